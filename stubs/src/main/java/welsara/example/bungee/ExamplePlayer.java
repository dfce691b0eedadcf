// A stand-in for a player connected to the BungeeCord proxy, used by the example host:
// it prints what is sent to it and keeps its name, offline-style UUID, address, server
// and permissions in memory. Its PendingConnection and Server are small stand-ins too.
package welsara.example.bungee;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.ServerLink;
import net.md_5.bungee.api.SkinConfiguration;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.dialog.Dialog;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.score.Scoreboard;

public class ExamplePlayer implements ProxiedPlayer {

    private final ExampleProxy proxy;
    private final String name;
    private UUID uuid;
    private final InetSocketAddress address;
    private final PendingConnection pending = new Pending();
    private final Set<String> permissions = new HashSet<>();
    private String displayName;
    private Server server;
    private volatile boolean connected = true;

    public ExamplePlayer(ExampleProxy proxy, String name, String ip) {
        this.proxy = proxy;
        this.name = name;
        this.displayName = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.address = new InetSocketAddress(ip, 25565);
    }

    /** Puts the player on the given server (null: on none). */
    void setServer(ServerInfo info) {
        server = info == null ? null : new Connected(info);
    }

    /** The player left: it is no longer connected nor on the proxy. */
    void quit() {
        connected = false;
        proxy.removePlayer(this);
    }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public String getUUID() { return uuid.toString().replace("-", ""); }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public SocketAddress getSocketAddress() { return address; }
    @Override public Server getServer() { return server; }
    @Override public PendingConnection getPendingConnection() { return pending; }
    @Override public boolean isConnected() { return connected; }

    @Override public void sendMessage(String message) { proxy.out.println("[to " + name + "] " + message); }
    @Override public void sendMessages(String... messages) { for (String m : messages) sendMessage(m); }
    @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public void sendMessage(BaseComponent message) { sendMessage(message.toLegacyText()); }
    @Override public void sendMessage(ChatMessageType type, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(ChatMessageType type, BaseComponent message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent... message) { sendMessage(message); }
    @Override public void sendMessage(UUID sender, BaseComponent message) { sendMessage(message); }

    @Override
    public void disconnect(String reason) {
        proxy.out.println("[kick " + name + "] " + reason);
        quit();
    }

    @Override public void disconnect(BaseComponent... reason) { disconnect(BaseComponent.toLegacyText(reason)); }
    @Override public void disconnect(BaseComponent reason) { disconnect(reason.toLegacyText()); }

    @Override
    public void sendData(String channel, byte[] data) {
        proxy.out.println("[data " + name + "] " + channel + " " + data.length);
    }

    @Override
    public void connect(ServerInfo target) {
        setServer(target);
        proxy.out.println("[connect " + name + "] -> " + target.getName());
    }

    @Override public Collection<String> getGroups() { return Collections.emptySet(); }
    @Override public boolean hasPermission(String permission) { return permissions.contains(permission); }
    @Override public Collection<String> getPermissions() { return Collections.unmodifiableSet(permissions); }

    @Override
    public void setPermission(String permission, boolean value) {
        if (value) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    @Override public String toString() { return "ExamplePlayer(" + name + ")"; }

    @Override public void addGroups(String... groups) { throw new UnsupportedOperationException(); }
    @Override public void removeGroups(String... groups) { throw new UnsupportedOperationException(); }
    @Override public void connect(ServerInfo target, ServerConnectEvent.Reason reason) { throw new UnsupportedOperationException(); }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback) { throw new UnsupportedOperationException(); }
    @Override public void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) { throw new UnsupportedOperationException(); }
    @Override public void connect(ServerConnectRequest request) { throw new UnsupportedOperationException(); }
    @Override public int getPing() { throw new UnsupportedOperationException(); }
    @Override public void chat(String message) { throw new UnsupportedOperationException(); }
    @Override public ServerInfo getReconnectServer() { throw new UnsupportedOperationException(); }
    @Override public void setReconnectServer(ServerInfo server) { throw new UnsupportedOperationException(); }
    @Override public Locale getLocale() { throw new UnsupportedOperationException(); }
    @Override public byte getViewDistance() { throw new UnsupportedOperationException(); }
    @Override public ChatMode getChatMode() { throw new UnsupportedOperationException(); }
    @Override public boolean hasChatColors() { throw new UnsupportedOperationException(); }
    @Override public SkinConfiguration getSkinParts() { throw new UnsupportedOperationException(); }
    @Override public MainHand getMainHand() { throw new UnsupportedOperationException(); }
    @Override public void setTabHeader(BaseComponent header, BaseComponent footer) { throw new UnsupportedOperationException(); }
    @Override public void setTabHeader(BaseComponent[] header, BaseComponent[] footer) { throw new UnsupportedOperationException(); }
    @Override public void resetTabHeader() { throw new UnsupportedOperationException(); }
    @Override public void sendTitle(Title title) { throw new UnsupportedOperationException(); }
    @Override public boolean isForgeUser() { throw new UnsupportedOperationException(); }
    @Override public Map<String, String> getModList() { throw new UnsupportedOperationException(); }
    @Override public Scoreboard getScoreboard() { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { throw new UnsupportedOperationException(); }
    @Override public void storeCookie(String cookie, byte[] data) { throw new UnsupportedOperationException(); }
    @Override public void transfer(String host, int port) { throw new UnsupportedOperationException(); }
    @Override public String getClientBrand() { throw new UnsupportedOperationException(); }
    @Override public void clearDialog() { throw new UnsupportedOperationException(); }
    @Override public void showDialog(Dialog dialog) { throw new UnsupportedOperationException(); }
    @Override public void sendServerLinks(List<ServerLink> links) { throw new UnsupportedOperationException(); }
    @Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }

    /** The player's login connection, as seen by LoginEvent listeners. */
    private class Pending implements PendingConnection {
        @Override public String getName() { return name; }
        @Override public int getVersion() { return proxy.getProtocolVersion(); }
        @Override public InetSocketAddress getVirtualHost() { return null; }
        @Override public ListenerInfo getListener() { return proxy.getListener(); }
        @Override public String getUUID() { return ExamplePlayer.this.getUUID(); }
        @Override public UUID getUniqueId() { return uuid; }
        @Override public void setUniqueId(UUID id) { uuid = id; }
        @Override public boolean isOnlineMode() { return proxy.getConfig().isOnlineMode(); }
        @Override public boolean isLegacy() { return false; }
        @Override public boolean isTransferred() { return false; }
        @Override public InetSocketAddress getAddress() { return address; }
        @Override public SocketAddress getSocketAddress() { return address; }
        @Override public void disconnect(String reason) { ExamplePlayer.this.disconnect(reason); }
        @Override public void disconnect(BaseComponent... reason) { ExamplePlayer.this.disconnect(reason); }
        @Override public void disconnect(BaseComponent reason) { ExamplePlayer.this.disconnect(reason); }
        @Override public boolean isConnected() { return connected; }
        @Override public void setOnlineMode(boolean onlineMode) { throw new UnsupportedOperationException(); }
        @Override public CompletableFuture<byte[]> retrieveCookie(String cookie) { throw new UnsupportedOperationException(); }
        @Override public CompletableFuture<byte[]> sendData(String channel, byte[] data) { throw new UnsupportedOperationException(); }
        @Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }
    }

    /** The player's connection to the back-end server it is on. */
    private class Connected implements Server {
        private final ServerInfo info;

        Connected(ServerInfo info) {
            this.info = info;
        }

        @Override public ServerInfo getInfo() { return info; }
        @Override public InetSocketAddress getAddress() { return info.getAddress(); }
        @Override public SocketAddress getSocketAddress() { return info.getSocketAddress(); }
        @Override public boolean isConnected() { return connected && server == this; }
        @Override public void sendData(String channel, byte[] data) { throw new UnsupportedOperationException(); }
        @Override public void disconnect(String reason) { throw new UnsupportedOperationException(); }
        @Override public void disconnect(BaseComponent... reason) { throw new UnsupportedOperationException(); }
        @Override public void disconnect(BaseComponent reason) { throw new UnsupportedOperationException(); }
        @Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }
    }
}
