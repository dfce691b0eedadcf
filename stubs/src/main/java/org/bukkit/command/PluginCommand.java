// Stand-in for org.bukkit.command.PluginCommand of the Bukkit API: a command a plug-in declares
// in its plugin.yml. Its executor is the plug-in itself.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private final CommandExecutor executor;
    private TabCompleter completer;

    PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
        this.executor = owner;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!owningPlugin.isEnabled()) {
            return false;
        }
        return executor.onCommand(sender, this, commandLabel, args);
    }
}
