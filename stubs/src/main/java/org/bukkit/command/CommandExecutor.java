// Stand-in for org.bukkit.command.CommandExecutor of the Bukkit API.
package org.bukkit.command;

public interface CommandExecutor {
    /** Runs the command; false makes the server show the command's usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
