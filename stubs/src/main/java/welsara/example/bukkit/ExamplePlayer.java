// A stand-in for a player on the Bukkit server, used by the example host: it prints what is sent to
// it (messages, kicks, plug-in messages) and keeps its name, offline-style UUID, address and
// permissions (none) in memory. A kick makes it quit the server.
package welsara.example.bukkit;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ExamplePlayer implements Player {

    private final ExampleServer server;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private volatile boolean online;

    public ExamplePlayer(ExampleServer server, String name, String ip) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.address = new InetSocketAddress(ip, 25565);
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public boolean isOnline() { return online; }
    @Override public boolean hasPermission(String permission) { return false; }
    @Override public void sendMessage(String message) { server.out.println("[to " + name + "] " + message); }

    @Override
    public void kickPlayer(String message) {
        if (online) {
            server.out.println("[kick " + name + "] " + message);
            BukkitHost.quit(server, this);
        }
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel " + channel);
        }
        server.out.println("[plugin message " + name + "] " + channel + " (" + message.length + " bytes)");
    }

    @Override
    public EntityScheduler getScheduler() {
        return (plugin, run, retired, delay) -> server.runForEntity(this, plugin, run, retired, delay);
    }

    @Override
    public String toString() {
        return "ExamplePlayer{" + name + "}";
    }
}
