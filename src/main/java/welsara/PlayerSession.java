package welsara;

import java.util.UUID;

/**
 * A command sender of the host (a player or the console), wrapped by the front end:
 * {@link SenderWrapper} on BungeeCord.
 */
public interface PlayerSession {
    PlayerSession[] EMPTY_ARRAY = new PlayerSession[0];

    UUID DEFAULT_UUID = new UUID(0L, 0L);

    void dispatch(String command);

    String getDisplayName();

    Object getSender();

    String getIp();

    String getName();

    String getServerName();

    UUID getUniqueId();

    String getUuidString();

    boolean hasPermission(String permission);

    boolean isConsole();

    boolean isOnline();

    boolean isPlayer();

    void kick(String reason);

    void sendMessage(String message);

    void sendPlainMessage(String message);

    void sendPluginMessage(String channel, byte[] data);
}
