package welsara;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The mute cache's map (player uuid to the record that mutes them, filled by
 * {@link PunishmentCache#refresh}) and the handling of chat and commands from the players in it.
 */
public final class PunishmentManager {
    @NotNull
    private final LitePlugin plugin;
    @NotNull
    private volatile Map entries = new ConcurrentHashMap();

    public PunishmentManager(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    public final Map getEntries() {
        return entries;
    }

    public final void setEntries(@NotNull Map entries) {
        this.entries = entries;
    }

    /**
     * Blocks a chat line ({@code chat}) or a muted command of a player the cache holds a mute for.
     * A command is muted when it starts with a configured prefix or is a configured alias.
     * Returns whether the event was blocked.
     */
    public final boolean handleMessage(@NotNull Object event, @NotNull String message, @Nullable PlayerSession session, boolean chat) {
        if (session == null || session.isConsole()) {
            return false;
        }
        PunishmentCache cache = (PunishmentCache) plugin.getModule(PunishmentCache.class);
        PunishmentRecord record = cache.getCachedEntry(session.getUniqueId(), session.getIp(), session.getServerName());
        if (record == null) {
            return false;
        }
        if (!chat) {
            PluginConfig config = ((WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class)).getConfig();
            String command = message.startsWith("/") ? message.substring(1) : message;
            boolean muted = config.getAliases().contains(command.split(" ", 2)[0].toLowerCase());
            for (Object prefix : (Collection) config.getPrefixes()) {
                muted |= command.regionMatches(true, 0, (String) prefix, 0, ((String) prefix).length());
            }
            if (!muted) {
                return false;
            }
        }
        handle(event, session, message, record);
        return true;
    }

    /** Bit 8: a command line, not chat. */
    public static boolean handleMessage$default(PunishmentManager manager, Object event, String message, PlayerSession session, boolean chat, int mask, Object marker) {
        if ((mask & 8) != 0) {
            chat = false;
        }
        return manager.handleMessage(event, message, session, chat);
    }

    /** Cancels the host's event and tells the player about the mute. */
    public final void handle(@NotNull Object event, @NotNull PlayerSession user, @Nullable String message, @NotNull PunishmentRecord record) {
        cancel(event);
        PunishmentCache cache = (PunishmentCache) plugin.getModule(PunishmentCache.class);
        PunishmentCache.sendPunishmentMessage$default(cache, new NoOpDatabase(plugin), user, record, 0, 4, null);
    }

    /** {@code setCancelled(true)} (BungeeCord, Bukkit), or a denied result (Velocity). */
    private static void cancel(Object event) {
        try {
            for (Method method : event.getClass().getMethods()) {
                if (method.getName().equals("setCancelled") && method.getParameterCount() == 1 && method.getParameterTypes()[0] == boolean.class) {
                    method.invoke(event, true);
                    return;
                }
            }
            for (Method method : event.getClass().getMethods()) {
                if (method.getName().equals("setResult") && method.getParameterCount() == 1) {
                    method.invoke(event, method.getParameterTypes()[0].getMethod("denied").invoke(null));
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot cancel " + event.getClass().getName(), e);
        }
    }
}
