// Stand-in for com.comphenix.protocol.events.PacketContainer of ProtocolLib: a packet and its fields.
// The stand-in keeps only the chat component fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

public class PacketContainer {
    private final StructureModifier<WrappedChatComponent> chatComponents = new StructureModifier<>();

    /** A packet of the type (the stand-in does not keep the type). */
    public PacketContainer(PacketType type) {
    }

    /** The packet's chat component fields, in order. */
    public StructureModifier<WrappedChatComponent> getChatComponents() {
        return chatComponents;
    }
}
