package welsara;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * The Bukkit look-ups of players by UUID that the placeholders and the permission check of the
 * commands use ({@link BukkitPlatform#getHandler()}): the player's name, display name and permission.
 */
public final class PlatformContext {
    private final BukkitPlatform platform;

    public PlatformContext(HostPlatform platform) {
        this.platform = (BukkitPlatform) platform;
    }

    /** The name of the player, or null if the server does not know it. */
    public String getFormattedName(UUID uuid) {
        return ((OfflinePlayer) platform.lookupOfflinePlayer(uuid)).getName();
    }

    public String getFormattedName(String uuid) {
        return getFormattedName(UUID.fromString(uuid));
    }

    /** The display name of the player if online, else the name. */
    public String getDisplayName(UUID uuid) {
        Object player = platform.lookupOfflinePlayer(uuid);
        return player instanceof Player ? ((Player) player).getDisplayName() : getFormattedName(uuid);
    }

    public String getDisplayName(String uuid) {
        return getDisplayName(UUID.fromString(uuid));
    }

    /** Whether the player (an OfflinePlayer) is online and has the permission; the world is not used. */
    public boolean hasPermission(Object player, String world, String permission) {
        return player instanceof Player && ((Player) player).hasPermission(permission);
    }
}
