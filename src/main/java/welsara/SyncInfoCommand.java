/*
 * Handles a command that resolves a target from the first argument, opens a PunishmentDatabase
 * from the plugin's storage, and sends the SYNC_INFO message built from that target's history
 * entry. The database is closed after the message is sent, even when a step fails. SQL errors that
 * storage marks as ignorable are dropped, and any other throwable is rethrown unchanged through
 * sneakyThrow.
 */
package welsara;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class SyncInfoCommand extends BaseCommand {
    public SyncInfoCommand(@NotNull LitePlugin plugin) {
        super(StringDecoder.decode("", 1333828817), plugin);
    }

    @Override
    public void execute(@NotNull PlayerSession player, @NotNull String[] args) {
        try {
            // ArraysKt.first throws NoSuchElementException on an empty argument array; the outer
            // catch rethrows it as it is.
            String target = CommandSupport.resolveTarget(this, (String) ArraysKt.first(args));
            StorageManager storage = getErrorHandler();
            boolean readOnly = false;
            try {
                // Keeps the SQLException handler below valid; createConnection does not declare it
                if (false) {
                    throw (SQLException) null;
                }
                PunishmentDatabase database = storage.createConnection(readOnly);
                Closeable closeable = (Closeable) database;
                Throwable error = null;
                try {
                    HistoryEntry entry = CommandSupport.findEntry(database, target, false);
                    CommandSupport.sendMessage(this, DatabaseQueriesKt.resolveEntryWithDefaults(database, Lang.SYNC_INFO, entry, false, 2, null));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable failure) {
                    error = failure;
                    throw failure;
                } finally {
                    CloseableKt.closeFinally(closeable, error);
                }
            } catch (SQLException e) {
                // Ignorable SQL errors end the command silently with no message sent; all others
                // continue to the outer rethrow.
                if (!storage.isIgnorableError((Throwable) e)) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable leaves unwrapped even when it is
     * checked. The RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
