// Stand-in for org.bukkit.OfflinePlayer of the Bukkit API: a player known to the server, online or not.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    /** The player's name, or null when the server has never seen the player. */
    String getName();

    UUID getUniqueId();

    boolean isOnline();
}
