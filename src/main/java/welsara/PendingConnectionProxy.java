package welsara;

import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * A connection that is still logging in, seen as a player, so that the proxy's reconnect handler
 * can tell the server it would send the player to. Members a pending connection has no answer for
 * throw {@link UnsupportedOperationException}.
 */
final class PendingConnectionProxy implements ProxiedPlayer {
    private final LitePlugin plugin;
    private final PendingConnection connection;

    PendingConnectionProxy(LitePlugin plugin, PendingConnection connection) {
        this.plugin = plugin;
        this.connection = connection;
    }

    @Override
    public void addGroups(String... groups) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void chat(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearDialog() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(net.md_5.bungee.api.ServerConnectRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(net.md_5.bungee.api.config.ServerInfo target, net.md_5.bungee.api.event.ServerConnectEvent.Reason reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(net.md_5.bungee.api.config.ServerInfo target, net.md_5.bungee.api.Callback<Boolean> callback, net.md_5.bungee.api.event.ServerConnectEvent.Reason reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(net.md_5.bungee.api.config.ServerInfo target, net.md_5.bungee.api.Callback<Boolean> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void connect(net.md_5.bungee.api.config.ServerInfo target) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void disconnect(net.md_5.bungee.api.chat.BaseComponent... reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void disconnect(String reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void disconnect(net.md_5.bungee.api.chat.BaseComponent reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.net.InetSocketAddress getAddress() {
        return connection.getAddress();
    }

    @Override
    public net.md_5.bungee.api.connection.ProxiedPlayer.ChatMode getChatMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getClientBrand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDisplayName() {
        return connection.getName();
    }

    @Override
    public java.util.Collection<String> getGroups() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.util.Locale getLocale() {
        throw new UnsupportedOperationException();
    }

    @Override
    public net.md_5.bungee.api.connection.ProxiedPlayer.MainHand getMainHand() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.util.Map<String, String> getModList() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return connection.getName();
    }

    @Override
    public net.md_5.bungee.api.connection.PendingConnection getPendingConnection() {
        return connection;
    }

    @Override
    public java.util.Collection<String> getPermissions() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPing() {
        throw new UnsupportedOperationException();
    }

    @Override
    public net.md_5.bungee.api.config.ServerInfo getReconnectServer() {
        return null;
    }

    @Override
    public net.md_5.bungee.api.score.Scoreboard getScoreboard() {
        throw new UnsupportedOperationException();
    }

    @Override
    public net.md_5.bungee.api.connection.Server getServer() {
        return null;
    }

    @Override
    public net.md_5.bungee.api.SkinConfiguration getSkinParts() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.net.SocketAddress getSocketAddress() {
        return connection.getSocketAddress();
    }

    @Override
    public String getUUID() {
        return connection.getUUID();
    }

    @Override
    public java.util.UUID getUniqueId() {
        return connection.getUniqueId();
    }

    @Override
    public byte getViewDistance() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasChatColors() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasPermission(String permission) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public boolean isForgeUser() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeGroups(String... groups) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resetTabHeader() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.util.concurrent.CompletableFuture<byte[]> retrieveCookie(String cookie) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendData(String channel, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(java.util.UUID sender, net.md_5.bungee.api.chat.BaseComponent... message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(java.util.UUID sender, net.md_5.bungee.api.chat.BaseComponent message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(net.md_5.bungee.api.ChatMessageType type, net.md_5.bungee.api.chat.BaseComponent... message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(net.md_5.bungee.api.ChatMessageType type, net.md_5.bungee.api.chat.BaseComponent message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessage(net.md_5.bungee.api.chat.BaseComponent message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendMessages(String... messages) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendServerLinks(java.util.List<net.md_5.bungee.api.ServerLink> links) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sendTitle(net.md_5.bungee.api.Title title) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDisplayName(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPermission(String permission, boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setReconnectServer(net.md_5.bungee.api.config.ServerInfo server) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTabHeader(net.md_5.bungee.api.chat.BaseComponent[] header, net.md_5.bungee.api.chat.BaseComponent[] footer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTabHeader(net.md_5.bungee.api.chat.BaseComponent header, net.md_5.bungee.api.chat.BaseComponent footer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showDialog(net.md_5.bungee.api.dialog.Dialog dialog) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void storeCookie(String cookie, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transfer(String host, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    public net.md_5.bungee.api.connection.Connection.Unsafe unsafe() {
        throw new UnsupportedOperationException();
    }
}
