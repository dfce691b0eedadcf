package welsara;

import org.jetbrains.annotations.NotNull;

public final class NoOpTask extends PunishmentExecutor {
    public NoOpTask(@NotNull LitePlugin plugin) {
        super(plugin);
    }
}
