// Stand-in for Velocity's Command: the type of every command registered with the CommandManager.
package com.velocitypowered.api.command;

public interface Command {
}
