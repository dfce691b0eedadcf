// Stand-in for org.bukkit.event.Listener of the Bukkit API: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
