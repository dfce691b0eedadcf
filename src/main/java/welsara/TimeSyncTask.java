package welsara;


import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class TimeSyncTask extends ExecutableTask {

    public TimeSyncTask(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public void run() {
        getExecutor().execute((value) -> {
            Database2 db = (Database2) value;
            PunishmentCache punishmentCache = getPunishmentCache();
            ConfigManager configManager = db.getConfigManager();
            long now = ConfigManager.currentTime(db.getConfigManager(), false, 1, null);
            int minTimeDiff = 21600000;
            int maxTimeDiff = 32400000;

            // Next time lies 6 to 15 hours ahead, picked at random
            long newMillis = now + (minTimeDiff + new XorShiftRandom(0L, 1, null).nextInt(maxTimeDiff));

            configManager.setNextTime(newMillis);

            if (getPlayerService().getProperties().isRefreshEnabled()) {
                punishmentCache.refresh(db);
            }

            return Unit.INSTANCE;
        });
    }
}
