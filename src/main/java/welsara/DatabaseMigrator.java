package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot helper that copies the {@link Table} tables of a local database file into the
 * configured database and renames the file afterwards.
 */
public final class DatabaseMigrator {

    private static String[] messages;

    static {
        DatabaseMigrator.initMessages();
    }

    private DatabaseMigrator() {
    }

    public DatabaseMigrator(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns the thread-local provided by {@link ThreadLocals}.
     */
    public final ThreadLocal getThreadLocal() {
        return ExecutableTask.getCurrentSenderHolder();
    }

    /**
     * Migrates the local database file, if one exists.
     *
     * <p>When the configured host contains a colon or matches one of two stored values, the file
     * is looked up inside the plugin's data folder instead. If the file exists, a second
     * {@link StorageManager} opens it, every {@link Table} table is copied into {@code database},
     * and the file is renamed.</p>
     *
     * @param database the target database
     * @return {@code true} when the file existed and the migration ran, {@code false} otherwise
     * @throws IOException  on I/O failure
     * @throws SQLException on any JDBC failure that {@code database} does not handle
     */
    public final boolean migrateFlatFile(@NotNull StorageManager database) throws IOException, SQLException {
        PluginConfig config = database.getSettings().getConfig();
        String path = config.getHost();
        if (StringsKt.contains((CharSequence) path, ':', false)
                || RuntimeChecks.areEqual((Object) path, (Object) messages[0])
                || RuntimeChecks.areEqual((Object) path, (Object) messages[1])) {
            File file = database.plugin.getDataFolder();
            String fileName = messages[2];
            path = new File(file, fileName).getPath();
        }
        File legacyFile = new File(path);
        if (!legacyFile.exists()) {
            config.setServerName(messages[11]);
            config.setDriverName(messages[12]);
            return false;
        }
        ((Extension) database).plugin.getLogger().info(messages[3]);
        StorageManager copy = new StorageManager(database.plugin);
        copy.setActive(false);
        copy.setupPool(copy.getSettings());
        config.setServerName(messages[4]);
        config.setDriverName(messages[5]);
        database.setupPool(database.getSettings());
        StorageManager.runSchemaUpdate$default(database, 0L, false, false, false, 15, null);
        try {
            PunishmentDatabase target = database.createConnection(true);
            Closeable closeable = (Closeable) target;
            Throwable throwable = null;
            try {
                AutoCloseable resource = (AutoCloseable) copy.openConnection();
                Throwable resourceError = null;
                try {
                    Connection legacyConnection = (Connection) resource;
                    if (legacyConnection != null) {
                        for (Table query : Table.values()) {
                            target.copyTable(legacyConnection, query, true);
                        }
                        long total = target.getTotalCount();
                        PlayerSession recipient = target.getPlugin().getConsoleSession();
                        CharSequence message = (CharSequence) Lang.MIGRATED_ENTRIES.format(messages[6], Long.valueOf(total));
                        ExecutableTask.sendMessage(recipient, message);
                        legacyConnection.close();
                        copy.onUnload();
                        if (legacyFile.exists()) {
                            File file = legacyFile.getParentFile();
                            String backupName = legacyFile.getName() + messages[7];
                            File backup = new File(file, backupName);
                            if (legacyFile.renameTo(backup)) {
                                ((Extension) database).plugin.getLogger().info(messages[8] + legacyFile.getName() + messages[9] + backup.getName());
                            }
                        }
                        ((Extension) database).plugin.getLogger().info(messages[10]);
                    }
                } catch (Throwable e) {
                    resourceError = e;
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(resource, resourceError);
                }
            } catch (Throwable e) {
                throwable = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, throwable);
            }
        } catch (SQLException e) {
            if (!database.isIgnorableError((Throwable) e)) {
                throw e;
            }
        }
        return true;
    }

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", 1973993353),
                StringDecoder.decode("", -1096158794),
                StringDecoder.decode("", 330426670),
                StringDecoder.decode("", -467157776),
                StringDecoder.decode("", -733099695),
                StringDecoder.decode("", 1989155336),
                StringDecoder.decode("", -1375362696),
                StringDecoder.decode("", -1236268080),
                StringDecoder.decode("", 505556045),
                StringDecoder.decode("", 1957185832),
                StringDecoder.decode("", 1463821684),
                StringDecoder.decode("", -436691674),
                StringDecoder.decode("", -225759546)};
    }
}
