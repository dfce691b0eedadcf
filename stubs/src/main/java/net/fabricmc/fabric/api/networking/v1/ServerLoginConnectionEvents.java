// Stand-in for the Fabric API's ServerLoginConnectionEvents: QUERY_START is fired when a player's
// login starts, before the server lets the player in.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

public final class ServerLoginConnectionEvents {
    private ServerLoginConnectionEvents() {
    }

    public static final Event<QueryStart> QUERY_START = EventFactory.createArrayBacked(QueryStart.class,
            callbacks -> (handler, server, sender, synchronizer) -> {
                for (QueryStart callback : callbacks) {
                    callback.onLoginStart(handler, server, sender, synchronizer);
                }
            });

    @FunctionalInterface
    public interface QueryStart {
        void onLoginStart(class_3248 handler, MinecraftServer server, PacketSender sender, ServerLoginNetworking.LoginSynchronizer synchronizer);
    }
}
