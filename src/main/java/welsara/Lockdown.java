package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The lockdown state ({@link WelsaRaPlugin#startLockdown}): joins to {@link #getServerName()} (or to
 * every server, when that name is the wildcard or this server's own name) are refused to players
 * without the bypass permission, with the lockdown reason as message. An entry without a reason is
 * the lifted state: it does not run. A stopped entry refuses nothing.
 */
public final class Lockdown {
    private final LitePlugin plugin;
    private final CharSequence reason;
    private final String serverName;
    private final boolean silent;
    private volatile boolean running;

    public Lockdown(@NotNull LitePlugin plugin, @Nullable CharSequence reason, @NotNull String serverName, boolean silent) {
        this.plugin = plugin;
        this.reason = reason;
        this.serverName = serverName;
        this.silent = silent;
    }

    public LitePlugin getPlugin() {
        return plugin;
    }

    @Nullable
    public CharSequence getReason() {
        return reason;
    }

    /** The locked server. */
    public String getServerName() {
        return serverName;
    }

    public boolean isSilent() {
        return silent;
    }

    /** The settings of this server, whose name the locked one is compared with. */
    public PluginConfig getParent() {
        return ((WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class)).getConfig();
    }

    public void start() {
        running = reason != null;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** The message for a player refused on {@code target} (the lockdown reason). */
    public String getMessage(@NotNull String target, boolean everywhere) {
        return reason == null ? "" : reason.toString();
    }

    /** Refuses the connection of the event; with {@code kick}, a player not yet on a server is disconnected with the message. */
    public void deny(@NotNull Object event, @NotNull String message, boolean kick) {
        if (!running) {
            return;
        }
        plugin.getPlatform().send(event, message, "", kick, "");
    }

    public static void denyWithDefaults(Lockdown lockdown, Object event, String message, boolean kick, int mask, Object marker) {
        if ((mask & 2) != 0) {
            message = "";
        }
        if ((mask & 4) != 0) {
            kick = true;
        }
        lockdown.deny(event, message, kick);
    }
}
