// Stand-in for com.comphenix.protocol.ProtocolManager of ProtocolLib: the members the plug-in calls.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketListener;
import java.util.Set;
import org.bukkit.entity.Player;

public interface ProtocolManager {
    void addPacketListener(PacketListener listener);

    void removePacketListener(PacketListener listener);

    /** The packet listeners added. */
    Set<PacketListener> getPacketListeners();

    /** The protocol version of the player's client. */
    int getProtocolVersion(Player player);
}
