package welsara;

import org.jetbrains.annotations.NotNull;

public final class VelocityLoginHandler extends PunishmentExecutor {
    public VelocityLoginHandler(@NotNull LitePlugin plugin) {
        super(plugin);
    }
}
