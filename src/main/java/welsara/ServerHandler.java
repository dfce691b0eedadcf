package welsara;

import org.jetbrains.annotations.NotNull;

public final class ServerHandler extends PunishmentExecutor {
    public ServerHandler(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public String resolveName(@NotNull Object target) {
        return this.getErrorHandler().getIdentity();
    }
}
