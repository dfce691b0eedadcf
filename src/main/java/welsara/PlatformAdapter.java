package welsara;

import net.md_5.bungee.chat.ChatVersion;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_155;
import net.minecraft.class_2168;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

/**
 * Forwards platform calls from a {@link LitePlugin} to the running Minecraft server.
 */
public class PlatformAdapter {

    /**
     * Owning {@link LitePlugin} of this platform adapter.
     */
    protected final LitePlugin plugin;

    /**
     * Active server instance, assigned by {@link #setServer(MinecraftServer)}.
     */
    protected MinecraftServer server;

    /**
     * Shared text formatter used by {@link #getFormatter()}.
     */
    protected final TextComponents formatter;

    /** Constructs a new adapter wrapping the given plugin. */
    public PlatformAdapter(LitePlugin plugin) {
        this.formatter = ((FabricPlatform) plugin.getPlatform()).getSerializer();
        this.plugin = plugin;
    }

    /**
     * Disconnects the given player with a legacy-coded message.
     *
     * @param sender  player to disconnect
     * @param message legacy-coded message
     */
    public void disconnect(Object sender, String message) {
        ChatVersion encoding = this.getGameVersion() >= 770 ? ChatVersion.V1_21_5 : ChatVersion.V1_16;
        class_3244 conn = ((class_3222) sender).field_13987;
        conn.method_52396((class_2561) this.getFormatter().toComponent(TextTranslator.translate(message, encoding)));
    }

    public Object getServer() {
        return this.server.method_3739();
    }

    /**
     * Resolves the remote IP address of the given command source or connection.
     *
     * @param sender origin object
     * @return the IP string, which is {@code null} if it couldn't be resolved
     */
    public String getIp(Object sender) {
        if (sender instanceof class_2168) {
            class_3222 player = ((class_2168)sender).method_44023();
            if (player == null) return null;
            return this.getIp(player.field_13987);
        }
        InetSocketAddress addr;
        if (sender instanceof class_3244 && (addr = (InetSocketAddress)((class_3244)sender).method_48107()) != null) {
            InetAddress inetAddress = addr.getAddress();
            if (inetAddress != null) return inetAddress.getHostAddress();
        }
        if (sender instanceof class_2535) {
            SocketAddress remoteAddress = ((class_2535)sender).method_10755();
            if (remoteAddress instanceof InetSocketAddress) {
                InetAddress inetAddress = ((InetSocketAddress)remoteAddress).getAddress();
                if (inetAddress != null) return inetAddress.getHostAddress();
            }
        }
        return null;
    }

    /**
     * Returns the name of the given command source (a player's display name is its name).
     */
    public String getDisplayName(Object sender) {
        return sender instanceof class_2168 ? ((class_2168) sender).method_9214() : null;
    }

    public boolean isServerRunning() {
        return this.server.method_3828();
    }

    /**
     * Returns {@code true} when called from the owning server's thread.
     */
    public boolean isOnMainThread() {
        return this.server.method_18854();
    }

    /**
     * Returns the connected players, or an empty list when the server has no player manager.
     *
     * @return the connected players
     */
    public List getOnlinePlayers() {
        class_3324 manager = this.server.method_3760();
        if (manager == null) return Collections.emptyList();
        return manager.method_14571();
    }

    /**
     * Hands the given runnable to the owning server's executor.
     */
    public void runOnMainThread(Runnable runnable) {
        this.server.method_19537(runnable);
    }

    /**
     * Dispatches the given command.
     *
     * @param sender command sender
     * @param command command content
     */
    public void executeCommand(Object sender, String command) {
        this.server.method_3734().method_44252((class_2168) sender, command);
    }

    /**
     * Returns the version reported by the game, falling back to 770 when it cannot be looked up.
     */
    public int getGameVersion() {
        try {
            return class_155.method_31372();
        } catch (LinkageError e) {
            this.plugin.getLogger().warning(messages[0]);
            return 770;
        }
    }

    /**
     * Converts a player into its command source; any other object is returned unchanged.
     *
     * @param player player or command source
     * @return the command source, or the given object
     */
    public Object unwrapPlayer(Object player) {
        if (player instanceof class_3222) {
            return ((class_3222) player).method_64396();
        }
        return player;
    }

    /**
     * Hands the payload to {@link PacketSender} for the given player and channel.
     *
     * @param player receiving opaque platform handle
     * @param channel plugin-channel name
     * @param data payload bytes
     */
    public void sendPluginMessage(Object player, String channel, byte[] data) {
        PacketSender.sendPacket(player, channel, data);
    }

    /**
     * Drops the cached {@link PlayerSession} keyed by the sender's name,
     * returning the detached session.
     *
     * @param player departing player handle
     * @return the cached session, which is {@code null} if none was bound
     */
    public PlayerSession unloadUser(Object player) {
        player = this.unwrapPlayer(player);
        String name = player instanceof class_2168 ? ((class_2168)player).method_9214() : player.toString();
        return (PlayerSession) ((FabricPlugin)this.plugin).getLifecycleManager().cache.remove(name);
    }

    /**
     * Returns the cached {@link PlayerSession} for {@code player},
     * creating a new one when none is cached or the cached one wraps another object.
     *
     * @param player entity reference
     * @return in-memory representation for the entity
     */
    public PlayerSession getUser(Object player) {
        LifecycleManager manager = ((FabricPlugin) this.plugin).getLifecycleManager();
        Map users = manager.cache;
        player = this.unwrapPlayer(player);
        String name = player instanceof class_2168 ? ((class_2168)player).method_9214() : player.toString();
        PlayerSession data = (PlayerSession) users.get(name);
        if (data == null || data.getSender() != player) {
            data = new SourceSender((FabricPlugin) this.plugin, player);
            manager.trimCache();
            users.put(name, data);
        }
        return data;
    }

    /**
     * Assigns the server instance used by this adapter.
     */
    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Returns the shared {@link TextComponents}.
     */
    public TextComponents getFormatter() {
        return this.formatter;
    }

    private static String[] messages;

    static {
        PlatformAdapter.initMessages();
    }

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -1439726194)};
    }
}
