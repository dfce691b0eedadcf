// Stand-in for com.comphenix.protocol.events.PacketListener of ProtocolLib: a listener of packets.
package com.comphenix.protocol.events;

public interface PacketListener {
    /** Called before a packet is sent to a client; it may change the packet. */
    void onPacketSending(PacketEvent event);
}
