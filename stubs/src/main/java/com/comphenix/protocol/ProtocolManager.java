// Stand-in for com.comphenix.protocol.ProtocolManager of ProtocolLib: the members the plug-in calls.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketListener;
import org.bukkit.entity.Player;

public interface ProtocolManager {
    void addPacketListener(PacketListener listener);

    void removePacketListener(PacketListener listener);

    /** The protocol version of the player's client. */
    int getProtocolVersion(Player player);
}
