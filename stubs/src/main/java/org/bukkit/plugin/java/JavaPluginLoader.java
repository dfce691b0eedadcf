// Stand-in for org.bukkit.plugin.java.JavaPluginLoader of the Bukkit API: loads a plug-in jar in a
// class loader of its own, and enables and disables the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server server) {
        this.server = server;
    }

    /** Reads the plugin.yml of the jar. */
    public PluginDescriptionFile getPluginDescription(File file) throws IOException {
        try (JarFile jar = new JarFile(file)) {
            if (jar.getJarEntry("plugin.yml") == null) {
                throw new IOException(file + " has no plugin.yml");
            }
            try (InputStream stream = jar.getInputStream(jar.getJarEntry("plugin.yml"))) {
                return new PluginDescriptionFile(stream);
            }
        }
    }

    /** Loads the jar's main class in a new PluginClassLoader and builds the plug-in. */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description = getPluginDescription(file);
        File dataFolder = new File(file.getParentFile(), description.getName());
        return new PluginClassLoader(getClass().getClassLoader(), server, description, dataFolder, file).plugin;
    }

    /** Calls onEnable; an error there is logged. */
    public void enablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
        }
    }

    /** Calls onDisable and closes the plug-in's class loader. */
    public void disablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            plugin.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
        }
        try {
            ((PluginClassLoader) plugin.getClass().getClassLoader()).close();
        } catch (IOException e) {
            plugin.getLogger().log(Level.WARNING, "Could not close the class loader of " + plugin.getName(), e);
        }
    }
}
