/*
 * Wraps ProtocolLib calls: it registers and removes packet listeners, checks a player's
 * implementation class name, and reads the client's protocol version.
 */
package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftProtocolVersion;

import kotlin.text.StringsKt;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtocolLibHelper {

    /**
     * A null listener is a no-op; a non-null one must implement PacketListener or the cast throws
     * ClassCastException.
     */
    public static final void addListener(@NotNull Extension extension, @Nullable Object packetListener) {
        if (packetListener == null) return;
        ProtocolLibrary.getProtocolManager().addPacketListener((PacketListener) packetListener);
    }

    public static final void removeListener(@NotNull Extension extension, @Nullable Object packetListener) {
        if (packetListener == null) return;
        ProtocolLibrary.getProtocolManager().removePacketListener((PacketListener) packetListener);
    }

    public static final boolean isMatchingPlayerClass(@NotNull Player player) {
        // Matches when the runtime class's simple name is longer than eight characters and starts,
        // case-sensitively, with strings[0].
        return player.getClass().getSimpleName().length() > 8 && StringsKt.startsWith(player.getClass().getSimpleName(), strings[0], false);
    }

    /**
     * A null player counts as matching.
     */
    public static final boolean isNullOrMatchingPlayerClass(@Nullable Player player) {
        if (player == null) {
            return true;
        }

        return isMatchingPlayerClass(player);
    }

    public static final int getClientVersion(@NotNull Player player) {
        int current = MinecraftProtocolVersion.getCurrentVersion();
        int playerVersion = ProtocolLibrary.getProtocolManager().getProtocolVersion(player);
        // A reported version of zero or below is replaced by the server's current protocol
        // version.
        if (playerVersion <= 0) {
            return current;
        }
        return playerVersion;

    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -676588331)
        };
    }

    static {
        initStrings();
    }
}
