/*
 * Imports records from the table named by getTableName. An outer query walks every row, and for
 * each row a second query on the same table, keyed by an integer column, supplies the uuid. The
 * name and two timestamps are read from the outer row and passed to insertRecordWithDefaults for
 * the target database. Statements and result sets are nested, and each is closed in its own
 * finally block with closeFinally, innermost first. A failure on any row therefore stops the
 * import and still releases everything opened so far.
 */
package welsara;

import kotlin.jdk7.AutoCloseableKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class ResultSetImporter extends ImportTask {
    private static String[] strings;

    static {
        loadStrings();
    }

    public ResultSetImporter(@NotNull LitePlugin plugin) {
        super(plugin, strings[0], strings[1], 0, 0L, 24, null);
    }

    @Override
    public void load(@NotNull String name, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean flag)
            throws SQLException {
        // The query text is split around the table name, so getTableName decides which table is
        // read.
        PreparedStatement statement = connection.prepareStatement(strings[2] + getTableName() + strings[3]);

        Throwable statementError = null;

        try {
            // execute returns false when the first result is an update count, and in that case
            // nothing is imported.
            if (statement.execute()) {
                ResultSet resultSet = statement.getResultSet();
                Throwable resultError = null;

                try {
                    while (resultSet.next()) {
                        // A fresh lookup is prepared for each outer row and closed at the end of
                        // that row, so only one lookup is open at a time.
                        PreparedStatement lookup = connection.prepareStatement(strings[4] + getTableName() + strings[5]);
                        Throwable lookupError = null;

                        try {
                            // Parameter 1 is bound to an integer column of the current outer row,
                            // which links the two queries.
                            lookup.setInt(1, resultSet.getInt(strings[6]));
                            lookup.execute();
                            ResultSet match = lookup.getResultSet();
                            // Rows without a match are skipped silently, so only rows whose key
                            // resolves to a uuid are inserted.
                            if (match != null && match.next()) {
                                // The uuid comes from the lookup row, while the name and both
                                // dates come from the outer row.
                                String uuid = match.getString(strings[7]);
                                String username = resultSet.getString(strings[8]);
                                WelsaRaPlugin welsaRa = this.getCoreModule();
                                // Each date is converted to epoch milliseconds with getTime. The
                                // name parameter is passed along to readDate for each column.
                                long moderatedAt = welsaRa.readDate(resultSet, strings[9], false,
                                        name).getTime();
                                long unpunishedAt = this.getCoreModule().readDate(resultSet, strings[10], false,
                                        name).getTime();
                                // The trailing arguments are left null for the helper to fill in.
                                ImportTask.insertRecordWithDefaults((ImportTask) this,
                                        database,
                                        uuid,
                                        username,
                                        moderatedAt,
                                        unpunishedAt,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        1984,
                                        null);
                            }
                        } catch (Throwable thrown) {
                            lookupError = thrown;
                            throw thrown;
                        } finally {
                            // Closing the lookup statement also closes match, as JDBC closes a
                            // statement's current result set. A close failure is attached to any
                            // pending error.
                            AutoCloseableKt.closeFinally((AutoCloseable) lookup, lookupError);
                        }
                    }
                } catch (Throwable thrown) {
                    resultError = thrown;
                    throw thrown;
                } finally {
                    AutoCloseableKt.closeFinally((AutoCloseable) resultSet, resultError);
                }
            }
        } catch (Throwable thrown) {
            statementError = thrown;
            throw thrown;
        } finally {
            AutoCloseableKt.closeFinally((AutoCloseable) statement, statementError);
        }
    }

    private static final void loadStrings() {
        strings = new String[]{StringDecoder.decode("", 653600459),
                StringDecoder.decode("", -774612628),
                StringDecoder.decode("", 749351743),
                StringDecoder.decode("", -636356486),
                StringDecoder.decode("", -20080791),
                StringDecoder.decode("", 88040164),
                StringDecoder.decode("", -1241402567),
                StringDecoder.decode("", 97511213),
                StringDecoder.decode("", 203280445),
                StringDecoder.decode("", -1625468887),
                StringDecoder.decode("", 1344979715)};
    }
}
