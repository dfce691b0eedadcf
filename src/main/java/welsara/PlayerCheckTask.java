/*
 * Runs a cross-server check. When the database settings report active, it sends the sender two
 * notices and registers a pending report seeded with this server's identity. It then dispatches a
 * request to all destinations and schedules a delayed callback. The callback unregisters the
 * report and tells the sender how many entries the shared list holds, listing them when there are
 * more than one. The copy-on-write list is the state shared between the report and the callback
 * that runs later.
 */
package welsara;

import kotlin.collections.ArraysKt;


import kotlin.Unit;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public final class PlayerCheckTask extends ExecutableTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public PlayerCheckTask(@NotNull LitePlugin context) {
        super(context);
    }

    @Override
    public void run() {
        // The work runs inside the error handler's scheduled task, which supplies the database
        // handle the lambda casts.
        getErrorHandler().scheduleTask((db) -> {
            return schedule(this, (PunishmentDatabase) db);
        });
    }

    private static final void reportResults(ActionDispatcher dispatcher, PendingReport confirmation, CopyOnWriteArrayList confirmed, PlayerSession sender) {
        dispatcher.unregister(confirmation);
        int size = confirmed.size();
        // The list starts with the local identity, so a size of 1 means nothing beyond that entry
        // was added and the short message is sent instead.
        if (size > 1) {
            String str = StringHelpers.styled(Colors.SUBTLE, strings[1]) + Colors.NEUTRAL + size + Colors.SUBTLE + strings[2] + ArraysKt.joinToString(confirmed.toArray(new Object[0]), strings[3], "", "", -1, "...", null);
            ExecutableTask.HELPER.sendMessage(sender, str);
        } else {
            ExecutableTask.HELPER.sendMessage(sender, StringHelpers.styled(Colors.SUBTLE, strings[0]));
        }

    }

    private static final Unit schedule(PlayerCheckTask task, PunishmentDatabase db) {
        // When the settings are inactive nothing is sent or scheduled and only Unit is returned.
        if (db.getSettings().isActive()) {
            ActionDispatcher dispatcher = (ActionDispatcher) db.getPlugin().getModule(ActionDispatcher.class);
            String serverName = task.getSettingsModule().getConfig().getServerName();
            // The remainder of nanoTime by 1000, e.g. 123456789 gives 789, so ids are short and
            // can repeat.
            String requestId = String.valueOf(System.nanoTime() % 1000L);
            CopyOnWriteArrayList confirmed = new CopyOnWriteArrayList<>();
            confirmed.add(db.getSettings().getIdentity());
            CommandSupport.sendMessage(task, StringHelpers.styled(Colors.SUBTLE, strings[4]) + Colors.NEUTRAL + serverName + Colors.SUBTLE + '"');
            CommandSupport.sendMessage(task, StringHelpers.styled(Colors.SUBTLE, strings[5]));
            PendingReport confirmation = new PendingReport(requestId, confirmed);
            // Registered before the dispatch and unregistered only in reportResults, so the report
            // stays live for the whole wait.
            dispatcher.register(confirmation);
            ActionDispatcher.dispatch(dispatcher, Destination.ALL, db, requestId, 0L, 8, null);
            // Captured here so the delayed callback replies to the sender of this run.
            PlayerSession sender = task.getCurrentSender();
            // Waits delay × (retries + 1); for example, delay 20 and retries 2 give 60, in the
            // units scheduleAsync takes.
            db.getPlugin().scheduleAsync(() -> {
                reportResults(dispatcher, confirmation, confirmed, sender);
            }, task.getSettingsModule().getConfig().getDelay() * (task.getSettingsModule().getConfig().getRetries() + 1));
        }

        return Unit.INSTANCE;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -2084278463), StringDecoder.decode("", 368750088),
                StringDecoder.decode("",
                -545102969), StringDecoder.decode("", 1212378291),
                StringDecoder.decode("",
                1541628059),
                StringDecoder.decode("",
                139085086)};
    }
}
