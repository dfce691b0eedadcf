// Stand-in for com.comphenix.protocol.events.PacketEvent of ProtocolLib: a packet on its way to or
// from a player.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

public class PacketEvent {
    private final PacketContainer packet;
    private final Player player;

    private PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket() {
        return packet;
    }

    /** The player, or null when none is known yet. */
    public Player getPlayer() {
        return player;
    }
}
