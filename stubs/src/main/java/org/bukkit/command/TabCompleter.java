// Stand-in for org.bukkit.command.TabCompleter of the Bukkit API.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    /** The completions of the last argument, or null for the server's default (player names). */
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
