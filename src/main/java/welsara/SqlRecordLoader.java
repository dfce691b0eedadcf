/*
 * Imports records from an SQL source in two stages. loadPages reads the main rows in batches;
 * loadRecords, only when exportRecords is set, reads a second query in one pass. Paging builds
 * each query from fixed fragments, the batch size and a growing offset, stops at the first empty
 * page, and sleeps for the task's timeout between pages. Rows are inserted through
 * ImportTask.insertRecordWithDefaults. In the paged stage a failing row is logged and skipped,
 * while in the second stage an exception ends the whole load. Every statement and result set is
 * closed in finally blocks.
 */
package welsara;


import kotlin.jdk7.AutoCloseableKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class SqlRecordLoader extends ImportTask {
    private static String[] q;

    static {
        initStrings();
    }

    public SqlRecordLoader(@NotNull LitePlugin plugin) {
        super(plugin, q[0], null, 0, 0L, 28, null);
    }

    @Override
    public void load(@NotNull String name, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean exportRecords) throws InterruptedException, SQLException {
        // The paged stage always finishes before the second stage starts.
        this.loadPages(connection, database);
        this.loadRecords(exportRecords, connection, database);
    }

    // Reads the records page by page until a page yields no rows, pausing between pages.
    private final void loadPages(Connection connection, PunishmentDatabase database) throws InterruptedException, SQLException {
        // With a batch size of 100, pages are read at offsets 0, 100, 200 and so on. A short page
        // does not stop the loop; one more query must come back empty.
        int offset = 0;

        while (true) {
            AutoCloseable closeable = (AutoCloseable)connection.prepareStatement(SqlRecordLoader.q[1] + this.getBatchSize() + SqlRecordLoader.q[2] + offset);
            Throwable error = null;

            try {
                PreparedStatement statement = (PreparedStatement)closeable;
                RuntimeChecks.checkNotNull(statement);
                // The count includes rows whose insert failed, so a page made up only of failing
                // rows still advances paging.
                if (this.loadAndCount(statement, database) == 0) {
                    // Breaking out of the try still runs the finally block, which closes this last
                    // statement.
                    break;
                }
            } catch (Throwable thrown) {
                error = thrown;
                throw thrown;
            } finally {
                AutoCloseableKt.closeFinally(closeable, error);
            }

            offset += this.getBatchSize();
            // The pause follows every non-empty page, including the last one before the empty
            // query. An interrupt during the sleep propagates out of load.
            Thread.sleep(this.getTimeoutMillis());
        }

    }

    private final void loadRecords(boolean exportRecords, Connection connection, PunishmentDatabase database) throws SQLException {
        // Skipped entirely when exportRecords is false.
        if (exportRecords) {
            AutoCloseable closeable = (AutoCloseable)connection.prepareStatement(SqlRecordLoader.q[3]);
            Throwable error = null;

            try {
                PreparedStatement statement = (PreparedStatement)closeable;
                if (statement.execute()) {
                    ResultSet resultSet = statement.getResultSet();
                    AutoCloseable resultCloseable = (AutoCloseable)resultSet;
                    Throwable resultError = null;

                    try {
                        while (resultSet.next()) {
                            ResultSet row = resultSet;
                            // Compared with the paged stage, the first record argument is null and
                            // column 8 fills a later slot. There is no per-row catch, so one
                            // failing row stops the remaining rows.
                            ImportTask.insertRecordWithDefaults((ImportTask)this, database, null, row.getString(SqlRecordLoader.q[4]), row.getLong(SqlRecordLoader.q[5]), row.getLong(SqlRecordLoader.q[6]), row.getString(SqlRecordLoader.q[7]), null, null, row.getString(SqlRecordLoader.q[8]), null, null, 1728, null);
                        }
                    } catch (Throwable thrown) {
                        resultError = thrown;
                        throw thrown;
                    } finally {
                        AutoCloseableKt.closeFinally(resultCloseable, resultError);
                    }
                }
            } catch (Throwable thrown) {
                error = thrown;
                throw thrown;
            } finally {
                AutoCloseableKt.closeFinally(closeable, error);
            }

        }
    }

    /**
     * Runs the statement, inserts each row and returns how many rows were read. The result is 0
     * when the statement produced no result set or no rows.
     */
    private final int loadAndCount(PreparedStatement statement, PunishmentDatabase database) throws SQLException {
        int count = 0;
        if (statement.execute()) {
            ResultSet resultSet = statement.getResultSet();
            AutoCloseable closeable = (AutoCloseable)resultSet;
            Throwable error = null;

            try {
                while (resultSet.next()) {
                    ResultSet row = resultSet;
                    ++count;

                    try {
                        ImportTask.insertRecordWithDefaults((ImportTask)this, database, row.getString(SqlRecordLoader.q[9]), row.getString(SqlRecordLoader.q[10]), row.getLong(SqlRecordLoader.q[11]), row.getLong(SqlRecordLoader.q[12]), row.getString(SqlRecordLoader.q[13]), null, null, null, null, null, 1984, null);
                    } catch (Exception exception) {
                        // The warning names the row by the column in entry 15, and the exception
                        // goes to the error handler before the loop moves on.
                        this.getTaskLogger().warning(SqlRecordLoader.q[14] + row.getString(SqlRecordLoader.q[15]) + SqlRecordLoader.q[16]);
                        this.getErrorHandler().logError((Throwable)exception);
                    }
                }
            } catch (Throwable thrown) {
                error = thrown;
                throw thrown;
            } finally {
                AutoCloseableKt.closeFinally(closeable, error);
            }
        }

        return count;
    }

    private static final void initStrings() {
        q = new String[]{StringDecoder.decode("", -1360431090),
                StringDecoder.decode("", -1671364940),
                StringDecoder.decode("", 683806272),
                StringDecoder.decode("", 238653193),
                StringDecoder.decode("", -1340338229),
                StringDecoder.decode("", 2145344956),
                StringDecoder.decode("", 347894239),
                StringDecoder.decode("", 664311167),
                StringDecoder.decode("", 1714008058),
                StringDecoder.decode("", -549795329),
                StringDecoder.decode("", -2041811892),
                StringDecoder.decode("", 1766090549),
                StringDecoder.decode("", 1915664561),
                StringDecoder.decode("", 241491981),
                StringDecoder.decode("", -262733982),
                StringDecoder.decode("", 1919385385),
                StringDecoder.decode("", -1900832202)};
    }
}
