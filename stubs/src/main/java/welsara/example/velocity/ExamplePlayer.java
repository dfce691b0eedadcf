// A stand-in for a player connected to the Velocity proxy, used by the example host: it prints what
// is sent to it and keeps its name, offline-style UUID, address and server in memory. Without a
// permissions plug-in on the proxy, a player has no permission.
package welsara.example.velocity;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

final class ExamplePlayer implements Player {

    private final ExampleProxy proxy;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private volatile RegisteredServer server;
    private volatile boolean active = true;

    ExamplePlayer(ExampleProxy proxy, String name, String ip) {
        this.proxy = proxy;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.address = new InetSocketAddress(ip, 25565);
    }

    /** Puts the player on the given server. */
    void setServer(RegisteredServer server) {
        this.server = server;
    }

    /** The player left: it is no longer active nor on the proxy. */
    void quit() {
        active = false;
        server = null;
        proxy.removePlayer(this);
    }

    @Override public String getUsername() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public InetSocketAddress getRemoteAddress() { return address; }
    @Override public boolean isActive() { return active; }
    @Override public boolean hasPermission(String permission) { return false; }

    @Override
    public Optional<ServerConnection> getCurrentServer() {
        RegisteredServer on = server;
        return on == null ? Optional.empty() : Optional.of(on::getServerInfo);
    }

    @Override
    public void sendMessage(Component message) {
        proxy.out.println("[to " + name + "] " + LegacyComponentSerializer.legacySection().serialize(message));
    }

    @Override
    public void disconnect(Component reason) {
        proxy.out.println("[kick " + name + "] " + LegacyComponentSerializer.legacySection().serialize(reason));
        quit();
    }

    @Override
    public boolean sendPluginMessage(ChannelIdentifier identifier, byte[] data) {
        proxy.out.println("[data " + name + "] " + identifier.getId() + " " + data.length);
        return true;
    }

    @Override public String toString() { return "ExamplePlayer(" + name + ")"; }
}
