// Stand-in for com.comphenix.protocol.events.PacketAdapter of ProtocolLib: a packet listener of a
// plug-in for some packet types, built from AdapterParameteters (sic, as in ProtocolLib). The
// stand-in sends no packets, so it keeps neither the types nor the options.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {
    protected final Plugin plugin;

    protected PacketAdapter(AdapterParameteters params) {
        this.plugin = params.plugin;
    }

    public static AdapterParameteters params(Plugin plugin, PacketType... types) {
        return new AdapterParameteters(plugin);
    }

    @Override
    public void onPacketSending(PacketEvent event) {
    }

    public static class AdapterParameteters {
        private final Plugin plugin;

        AdapterParameteters(Plugin plugin) {
            this.plugin = plugin;
        }

        /** The listener may be called off the main thread. */
        public AdapterParameteters optionAsync() {
            return this;
        }
    }
}
