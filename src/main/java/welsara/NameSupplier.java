package welsara;

import org.jetbrains.annotations.NotNull;

public final class NameSupplier extends PunishmentExecutor {
    public NameSupplier(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public String resolveName(@NotNull Object target) {
        return this.getErrorHandler().getIdentity();
    }
}
