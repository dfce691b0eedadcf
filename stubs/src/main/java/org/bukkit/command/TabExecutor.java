// Stand-in for org.bukkit.command.TabExecutor of the Bukkit API.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
