// Stand-in for org.bukkit.command.ConsoleCommandSender of the Bukkit API: the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
