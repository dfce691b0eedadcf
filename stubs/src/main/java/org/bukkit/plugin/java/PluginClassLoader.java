// Stand-in for the Bukkit API's org.bukkit.plugin.java.PluginClassLoader: the class loader of one
// plug-in jar. It loads the main class named in plugin.yml and builds the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

final class PluginClassLoader extends URLClassLoader {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    final JavaPlugin plugin;

    PluginClassLoader(ClassLoader parent, Server server, PluginDescriptionFile description, File dataFolder, File file)
            throws MalformedURLException, ReflectiveOperationException {
        super(new URL[]{file.toURI().toURL()}, parent);
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, this).asSubclass(JavaPlugin.class);
        plugin = main.getDeclaredConstructor().newInstance();
    }

    void initialize(JavaPlugin javaPlugin) {
        javaPlugin.init(server, description, dataFolder);
    }
}
