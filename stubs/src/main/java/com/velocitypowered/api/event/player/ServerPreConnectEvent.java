// Stand-in for Velocity's ServerPreConnectEvent: a player is about to connect to a server; a
// listener may deny it or send the player to another server.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.util.Objects;
import java.util.Optional;

public final class ServerPreConnectEvent {
    private final Player player;
    private ServerResult result;

    public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
        this.player = player;
        this.result = ServerResult.allowed(originalServer);
    }

    public Player getPlayer() {
        return player;
    }

    public ServerResult getResult() {
        return result;
    }

    public void setResult(ServerResult result) {
        this.result = Objects.requireNonNull(result);
    }

    /** Where the player goes: to a server, or nowhere (denied). */
    public static final class ServerResult {
        private final RegisteredServer server;

        private ServerResult(RegisteredServer server) {
            this.server = server;
        }

        public boolean isAllowed() {
            return server != null;
        }

        public Optional<RegisteredServer> getServer() {
            return Optional.ofNullable(server);
        }

        public static ServerResult allowed(RegisteredServer server) {
            return new ServerResult(Objects.requireNonNull(server));
        }

        public static ServerResult denied() {
            return new ServerResult(null);
        }
    }
}
