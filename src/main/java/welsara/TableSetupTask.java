/*
 * Sets up the enabled tables on a storage database that is not yet connected. `run` first checks
 * that the storage manager is ready. It then schedules a callback that refuses an already
 * connected database, calls `selectTable` for each enabled table, and sends the command's sender a
 * styled confirmation.
 */
package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class TableSetupTask extends ExecutableTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public TableSetupTask(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public void run() {
        PlayerSession sender = getCurrentSender();

        // Checked on the calling thread before scheduling, so a storage manager that is not ready
        // never queues the callback.
        if (!getErrorHandler().isReady()) {
            HELPER.fail(Lang.NOT_READY);
            // Ends this path if `fail` returns, so nothing is scheduled after the not-ready
            // message.
            throw new KotlinNothingValueException();
        }

        StorageManager storage = getErrorHandler();
        storage.scheduleTask(
                (value) -> {
                    PunishmentDatabase database = (PunishmentDatabase) value;
                    if (database.isConnected()) {
                        HELPER.fail(Lang.ALREADY_CONNECTED);
                        throw new KotlinNothingValueException();
                    }

                    // Tables are selected in the order `getEnabled` yields them, before the
                    // confirmation message is sent.
                    for (Table query : (Iterable<Table>) Table.Companion.getEnabled()) {
                        database.selectTable(query);
                    }

                    CommandSupport.sendMessage(TableSetupTask.this, StringHelpers.styled(Colors.PRIMARY, strings[0]));
                    return Unit.INSTANCE;
                }
        );
    }

    private static final void initStrings() {
        String[] strings2 = new String[1];

        strings2[0] = StringDecoder.decode("", -759581001);

        strings = strings2;
    }
}
