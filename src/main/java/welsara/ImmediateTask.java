package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * Sends a message to the player with the given UUID if the player is online here
 * ({@link WelsaRaPlugin#runNow}); with {@code sync} it goes through the plug-in's sync thread.
 */
public final class ImmediateTask extends ExecutableTask {
    private final String uuid;
    private final CharSequence message;
    private final boolean sync;

    public ImmediateTask(@NotNull LitePlugin plugin, @NotNull String uuid, @NotNull CharSequence message, boolean sync) {
        super(plugin);
        this.uuid = uuid;
        this.message = message;
        this.sync = sync;
    }

    @Override
    public void run() {
        PlayerSession player = getCoreModule().findByUuid(uuid);
        if (player == null) {
            return;
        }
        if (sync) {
            getCoreModule().sendMessage(player, message);
        } else {
            HELPER.sendMessage(player, message);
        }
    }
}
