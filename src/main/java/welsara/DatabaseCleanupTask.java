/*
 * Runs StorageManager.refreshVersions on a new connection and closes that connection whether the
 * call succeeds or throws. It then writes a severe log line through the owning plugin's logger.
 * SQLExceptions the StorageManager marks as ignorable are swallowed; others leave run undeclared.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import kotlin.io.CloseableKt;

public final class DatabaseCleanupTask implements Runnable {
    final StorageManager database;
    private static String[] lookupStrings;
    static {
        initLookupStrings();
    }

    public DatabaseCleanupTask(StorageManager database) {
        this.database = database;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            StorageManager database = this.database;
            try {
                // Lets the SQLException handler below compile.
                if (false) {
                    throw (SQLException) null;
                }
                // The connection is used as a Closeable and closed by closeFinally, which attaches
                // a close failure to an earlier throwable instead of hiding it.
                PunishmentDatabase pool = database.createConnection(false);
                Closeable closeable = (Closeable) pool;
                Throwable thrown = null;
                try {
                    database.refreshVersions(pool, true);
                } catch (Throwable e) {
                    thrown = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(closeable, thrown);
                }
            } catch (SQLException e) {
                // Non-ignorable errors are rethrown. Ignorable ones fall through to the log line,
                // so the severe message is written after success and after an ignored error alike;
                // that line assumes database is an Extension.
                if (!database.isIgnorableError((Throwable) e)) {
                    throw e;
                }
            }
            ((Extension) this.database).plugin.getLogger().severe(lookupStrings[0]);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static final void initLookupStrings() {
        lookupStrings = new String[]{StringDecoder.decode("", 1623430001)};
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
