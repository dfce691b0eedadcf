// Stand-in for org.bukkit.entity.Player of the Bukkit API: the members the plug-in calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.messaging.PluginMessageRecipient;

public interface Player extends Entity, OfflinePlayer, PluginMessageRecipient {
    String getDisplayName();

    /** The address the player is connected from, or null. */
    InetSocketAddress getAddress();

    /** Disconnects the player with the given message. */
    void kickPlayer(String message);
}
