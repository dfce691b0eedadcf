/*
 * Schedules work on the storage manager that sets its stored timestamp to a random point ahead of
 * the current time. When the config enables refresh, the same work then refreshes the punishment
 * cache from that database.
 */
package welsara;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class TimeSyncTask extends ExecutableTask {

    public TimeSyncTask(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public void run() {
        getErrorHandler().scheduleTask((value) -> {
            PunishmentDatabase db = (PunishmentDatabase) value;
            PunishmentCache punishmentCache = getCacheModule();
            StorageManager storage = db.getSettings();
            long now = StorageManager.getTimestamp$default(db.getSettings(), false, 1, null);
            // 21600000 ms is 6 hours and 32400000 ms is 9 hours; their sum, 53999999 at most,
            // still fits in an int.
            int minTimeDiff = 21600000;
            int maxTimeDiff = 32400000;

            // Next time lies 6 to 15 hours ahead, picked at random
            long newMillis = now + (minTimeDiff + new XorShiftRandom(0L, 1, null).nextInt(maxTimeDiff));

            // `storage` and `db.getSettings()` are the same object read twice, so this updates the
            // source of `now`.
            storage.setTimestamp(newMillis);

            if (getSettingsModule().getConfig().isRefreshEnabled()) {
                punishmentCache.refresh(db);
            }

            return Unit.INSTANCE;
        });
    }
}
