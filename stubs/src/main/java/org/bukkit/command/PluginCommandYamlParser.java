// Stand-in for org.bukkit.command.PluginCommandYamlParser of the Bukkit API: makes the commands
// that a plug-in's plugin.yml declares.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommandYamlParser {
    private PluginCommandYamlParser() {
    }

    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        for (String name : plugin.getDescription().getCommands().keySet()) {
            commands.add(new PluginCommand(name, plugin));
        }
        return commands;
    }
}
