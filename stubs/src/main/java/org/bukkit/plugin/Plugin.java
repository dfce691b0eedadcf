// Stand-in for org.bukkit.plugin.Plugin of the Bukkit API: the members the plug-in and the example
// host call. Like the real one, a plug-in is the executor and tab completer of its own commands.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.TabExecutor;

public interface Plugin extends TabExecutor {
    Server getServer();

    PluginDescriptionFile getDescription();

    String getName();

    File getDataFolder();

    Logger getLogger();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
