/*
 * Imports ban records from another database over a JDBC connection into the plugin's punishment
 * database. `load` first runs one query and turns every row into a record through
 * `insertRecordWithDefaults`. When `includeIpBans` is set, it then runs a second query and builds
 * each IP record itself. It hands each of those to `addEntry` with the task's success and failure
 * counters. Statements and result sets are closed on both the normal and the failing path through
 * Kotlin's `closeFinally`.
 */
package welsara;


import kotlin.jdk7.AutoCloseableKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class BanLoader extends ImportTask {
    /**
     * Filled once by the static initializer before any constructor or `load` can read it; indexes
     * 0 to 13 are the task label, the two queries, column names and fixed record values.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public BanLoader(@NotNull LitePlugin plugin) {
        super(plugin, strings[0], null, 0, 0L, 28, null);
    }

    @Override
    public void load(
            @NotNull String str,
            @NotNull Connection connection,
            @NotNull PunishmentDatabase database,
            boolean includeIpBans
    ) throws SQLException {
        // The statement and its result set are closed in the nested finally blocks, so an
        // exception in any row still releases both before it propagates.
        PreparedStatement prepareStatement = connection.prepareStatement(strings[1]);

        Throwable error = null;
        try {
            boolean success = prepareStatement.execute();

            // `execute` returns false when the query gives no result set; then the loop is skipped
            // and no ban rows are imported.
            if (success) {
                ResultSet resultSet = prepareStatement.getResultSet();

                Throwable resultError = null;
                try {
                    while (resultSet.next()) {
                        String targetName = resultSet.getString(strings[2]);
                        String reason = resultSet.getString(strings[3]);
                        String operatorName = resultSet.getString(strings[4]);
                        // Both stored times are multiplied by 1000 before insertion, e.g. a value
                        // of 1700000000 becomes 1700000000000.
                        long start = resultSet.getLong(strings[5]) * 1000;
                        long end = resultSet.getLong(strings[6]) * 1000;

                        // A null reason throws here, which stops the whole import at that row;
                        // earlier rows stay inserted.
                        RuntimeChecks.checkNotNull((Object) reason);
                        ImportTask.insertRecordWithDefaults(this, database, targetName, reason, start, end, operatorName, null, null, null, null, null, 1984, null);
                    }
                } catch (Throwable e) {
                    resultError = e;
                    throw e;
                } finally {
                    // Closes the result set; if a row failed, an exception raised by the close is
                    // attached to the original error instead of replacing it.
                    AutoCloseableKt.closeFinally(resultSet, resultError);
                }
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            AutoCloseableKt.closeFinally(prepareStatement, error);
        }

        if (includeIpBans) {
            // Taken once before the loop, so every imported IP record gets the same start time.
            long now = StorageManager.getTimestamp$default(getErrorHandler(), false, 1, null);
            PreparedStatement ipBanStatement = connection.prepareStatement(strings[7]);

            Throwable ipBanError = null;
            try {
                boolean success = ipBanStatement.execute();

                if (success) {
                    ResultSet resultSet = ipBanStatement.getResultSet();

                    Throwable ipResultError = null;
                    try {
                        while (resultSet.next()) {
                            String name = resultSet.getString(strings[8]);
                            String ip = resultSet.getString(strings[9]);
                            // The end time is fixed at -1 for every IP row instead of being read
                            // from the result.
                            long end = -1;

                            String operatorName = strings[10];
                            // May be null when the name cannot be resolved; the record is still
                            // added, but the session update below is skipped.
                            String uuid = resolveName(name);

                            addEntry(
                                    database,
                                    new PunishmentRecord(
                                            Category.IMPORTED,
                                            uuid,
                                            ip,
                                            strings[11],
                                            resolveName(operatorName),
                                            operatorName,
                                            strings[12],
                                            null,
                                            now,
                                            end,
                                            (byte) 0,
                                            false,
                                            true,
                                            false,
                                            0L,
                                            27648,
                                            null
                                    ),
                                    getSuccessCounter(),
                                    getFailureCounter()
                            );

                            if (uuid != null) {
                                LitePlugin plugin = getContext();
                                RuntimeChecks.checkNotNull((Object) name);
                                // Runs synchronously inside the row loop, so a failure here also
                                // aborts the remaining IP rows.
                                new SessionUpdateTask(plugin, name, uuid, strings[13]).run();
                            }
                        }
                    } catch (Throwable e) {
                        ipResultError = e;
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(resultSet, ipResultError);
                    }
                }
            } catch (Throwable e) {
                ipBanError = e;
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(ipBanStatement, ipBanError);
            }
        }
    }

  
    private static final void initStrings() {
        String[] strings2 = new String[14];
    
        strings2[0] = StringDecoder.decode("", 589851109);
        strings2[1] = StringDecoder.decode("", 1188758906);
        strings2[2] = StringDecoder.decode("", -288342412);
        strings2[3] = StringDecoder.decode("", -794155716);
        strings2[4] = StringDecoder.decode("", -370109859);
        strings2[5] = StringDecoder.decode("", -309439097);
        strings2[6] = StringDecoder.decode("", -2137060416);
        strings2[7] = StringDecoder.decode("", -1401505732);
        strings2[8] = StringDecoder.decode("", -126374379);
        strings2[9] = StringDecoder.decode("", -1373737208);
        strings2[10] = StringDecoder.decode("", 457330243);
        strings2[11] = StringDecoder.decode("", 2044453004);
        strings2[12] = StringDecoder.decode("", -2010513037);
        strings2[13] = StringDecoder.decode("", 1977919304);
    
        strings = strings2;
    }
    

}
