/*
 * Imports ban records from an SQL table into the punishment database. load runs one query built
 * around the task's table name and turns each row into a BAN record, converting times from seconds
 * to milliseconds. It saves a record only when the database has none for the resolved user yet,
 * and refreshes a session for each resolved user. When exportRecords is set, a second query over
 * the same table is read into BAN records that carry the row value in a different constructor slot
 * and are handed to addEntry. Each statement and result set is closed in a finally block, with
 * close errors attached to any earlier failure.
 */
package welsara;


import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class SqlRecordImporter extends ImportTask {
    /**
     * Filled by initStrings. Entries 0 and 1 go to the base constructor, 2 is an extra accepted
     * table name, and the rest are query fragments, column names and messages used in load.
     */
    private static String[] q;

    static {
        initStrings();
    }

    public SqlRecordImporter(@NotNull LitePlugin plugin) {
        super(plugin, q[0], q[1], 0, 0L, 24, null);
    }

    @Override
    public boolean matchesName(@NotNull String table) {
        // Accepts whatever the base class matches, plus the name in entry 2, ignoring case.
        return super.matchesName(table) || StringsKt.equals(table, q[2], true);
    }

    @Override
    public void load(@NotNull String name, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean exportRecords) throws SQLException {
        // The query text joins fragment 3, the table name and fragment 4, so the table name must
        // be valid SQL in that position.
        PreparedStatement statement = connection.prepareStatement(q[3] + this.getTableName() + q[4]);
        AutoCloseable closeable = (AutoCloseable)statement;
        Throwable error = null;

        try {
            // execute returns true only when the statement produced a result set; otherwise the
            // row loop is skipped and only the optional second query can run.
            if (statement.execute()) {
                ResultSet resultSet = statement.getResultSet();
                AutoCloseable resultCloseable = (AutoCloseable)resultSet;
                Throwable resultError = null;

                try {
                    while (resultSet.next()) {
                        String uuid = resultSet.getString(q[5]);
                        String banner = resultSet.getString(q[6]);
                        String reason = resultSet.getString(q[7]);
                        // Stored values are multiplied by 1000 to get milliseconds; for example,
                        // 90 becomes 90000.
                        long time = resultSet.getLong(q[8]) * 1000L;
                        long until = resultSet.getLong(q[9]) * 1000L;
                        // user may be null. The duplicate check and save still run for such a row,
                        // but the session update below is skipped.
                        String user = this.resolveName(uuid);
                        Category category = Category.BAN;
                        RuntimeChecks.checkNotNull(reason);
                        PunishmentRecord record = new PunishmentRecord(category, user, null, (CharSequence)reason, this.resolveName(banner), banner, q[10], null, time, until, (byte)0, false, false, false, 0L, 31744, null);
                        // Duplicates are judged by user alone. If any record already exists for
                        // this user, the row is logged with its uuid and skipped; only saved rows
                        // raise the success counter.
                        if (DatabaseQueriesKt.findRecord(database, user, (String)null, (Category)null, false, false, 30, (Object)null) == null) {
                            database.save(record);
                            this.getSuccessCounter().incrementAndGet();
                        } else {
                            this.getTaskLogger().warning(q[11] + uuid);
                        }

                        // The session refresh runs for every resolved user, whether the row was
                        // saved or skipped. It runs synchronously on this thread through run().
                        if (user != null) {
                            LitePlugin plugin = this.getContext();
                            RuntimeChecks.checkNotNull(uuid);
                            (new SessionUpdateTask(plugin, uuid, user, q[12])).run();
                        }
                    }
                } catch (Throwable thrown) {
                    resultError = thrown;
                    throw thrown;
                } finally {
                    AutoCloseableKt.closeFinally(resultCloseable, resultError);
                }
            }

            // The second pass runs only when exportRecords is true, and only after the first
            // result set has been closed.
            if (exportRecords) {
                this.getTaskLogger().info(q[13]);
                PreparedStatement ipBanStatement = connection.prepareStatement(q[14] + this.getTableName() + q[15]);
                AutoCloseable ipBanCloseable = (AutoCloseable)ipBanStatement;
                Throwable ipBanError = null;

                try {
                    if (ipBanStatement.execute()) {
                        ResultSet resultSet = ipBanStatement.getResultSet();
                        AutoCloseable resultCloseable = (AutoCloseable)resultSet;
                        Throwable resultError = null;

                        try {
                            while (resultSet.next()) {
                                String uuid = resultSet.getString(q[16]);
                                String banner = resultSet.getString(q[17]);
                                String reason = resultSet.getString(q[18]);
                                long time = resultSet.getLong(q[19]) * 1000L;
                                long until = resultSet.getLong(q[20]) * 1000L;
                                Category category = Category.BAN;
                                RuntimeChecks.checkNotNull(reason);
                                // Unlike the first pass, the row's uuid goes in the third argument
                                // with a null user and a true flag in the thirteenth position.
                                // Counting is left to addEntry, which receives both counters, and
                                // no duplicate check is made here.
                                PunishmentRecord record = new PunishmentRecord(category, null, uuid, (CharSequence)reason, this.resolveName(banner), banner, q[21], null, time, until, (byte)0, false, true, false, 0L, 27648, null);
                                this.addEntry(database, record, this.getSuccessCounter(), this.getFailureCounter());
                            }
                        } catch (Throwable thrown) {
                            resultError = thrown;
                            throw thrown;
                        } finally {
                            // Inner resources are closed before the statement that owns them,
                            // which is closed before the outer statement at the end.
                            AutoCloseableKt.closeFinally(resultCloseable, resultError);
                        }
                    }
                } catch (Throwable thrown) {
                    ipBanError = thrown;
                    throw thrown;
                } finally {
                    AutoCloseableKt.closeFinally(ipBanCloseable, ipBanError);
                }

            }
        } catch (Throwable thrown) {
            error = thrown;
            throw thrown;
        } finally {
            AutoCloseableKt.closeFinally(closeable, error);
        }

    }

    private static final void initStrings() {
        q = new String[]{StringDecoder.decode("", 1304054618),
                StringDecoder.decode("", 306419949),
                StringDecoder.decode("", 1110382483),
                StringDecoder.decode("", 1424472012),
                StringDecoder.decode("", 343755101),
                StringDecoder.decode("", -1721475706),
                StringDecoder.decode("", -128593520),
                StringDecoder.decode("", -2046525252),
                StringDecoder.decode("", -244981593),
                StringDecoder.decode("", 1532977069),
                StringDecoder.decode("", -919135732),
                StringDecoder.decode("", 504929778),
                StringDecoder.decode("", -999846975),
                StringDecoder.decode("", -439967020),
                StringDecoder.decode("", -833049040),
                StringDecoder.decode("", 277847409),
                StringDecoder.decode("", -2012348595),
                StringDecoder.decode("", -757646568),
                StringDecoder.decode("", -1615494811),
                StringDecoder.decode("", 1668583703),
                StringDecoder.decode("", -1321791534),
                StringDecoder.decode("", -1722782401)};
    }
}
