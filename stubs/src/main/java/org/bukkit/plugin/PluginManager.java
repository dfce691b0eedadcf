// Stand-in for org.bukkit.plugin.PluginManager of the Bukkit API: the members the plug-in and the
// example host call. The example host implements it.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** The plug-in of that name, or null. */
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    /** Registers the listener's @EventHandler methods for the plug-in. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls the event's registered handlers, in order of priority. */
    void callEvent(Event event);
}
