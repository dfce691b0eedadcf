package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Brings one player's mute cache entry up to date: reads the player's active mute (by uuid, or ip)
 * and stores it in the cache, or drops the player's entry when there is none.
 */
public final class UpdateTask extends ExecutableTask {
    @Nullable
    private final String id;
    @NotNull
    private final String uuid;
    @Nullable
    private final String ip;
    @Nullable
    private final String server;

    public UpdateTask(@NotNull LitePlugin plugin, @Nullable String id, @NotNull String uuid, @Nullable String ip, @Nullable String server) {
        super(plugin);
        this.id = id;
        this.uuid = uuid;
        this.ip = ip;
        this.server = server;
    }

    @Override
    public void run() {
        PunishmentCache cache = getCacheModule();
        try (PunishmentDatabase database = getErrorHandler().createConnection(false)) {
            String scope = server != null ? server : getErrorHandler().getServerName();
            PunishmentRecord record = database.findRecordBy(uuid, ip, Category.MUTE, scope, true, false);
            if (record != null) {
                cache.putEntry(uuid, record);
            } else if (IdentifierValidator.isUuid(uuid)) {
                cache.getCache().getEntries().remove(UUID.fromString(IdentifierValidator.normalizeUuid(uuid)));
            }
        } catch (java.io.IOException e) {
            getErrorHandler().logError(e);
        }
    }
}
