// Stand-in for com.comphenix.protocol.ProtocolLibrary of ProtocolLib: the holder of the protocol
// manager. The stand-in's manager keeps the packet listeners; as the stand-in server has no network,
// every client speaks the server's own protocol version.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftProtocolVersion;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import org.bukkit.entity.Player;

public final class ProtocolLibrary {
    private static final ProtocolManager MANAGER = new ProtocolManager() {
        private final Set<PacketListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public void addPacketListener(PacketListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removePacketListener(PacketListener listener) {
            listeners.remove(listener);
        }

        @Override
        public Set<PacketListener> getPacketListeners() {
            return Set.copyOf(listeners);
        }

        @Override
        public int getProtocolVersion(Player player) {
            return MinecraftProtocolVersion.getCurrentVersion();
        }
    };

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
