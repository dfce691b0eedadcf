package welsara;
import java.io.Closeable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class ConfigManager extends Extension {
    public static final DatabaseTypes DATABASE_TYPES;

    private ConnectionPool pool;

    private AtomicBoolean running = new AtomicBoolean();

    private final Lazy connectionHolder = LazyKt.lazy(() -> createLogger(this));
    private HashMap cache;

    private final AtomicBoolean busy;

    private final AtomicBoolean running2;

    private boolean closing;

    /**
     * Set from the count read in updateVersion; while true, the setup notice is not sent.
     */
    private boolean stale;

    private byte dialect;

    private long lastRunTime;
    private int retryCount;

    /**
     * Taken from the existing row in updateVersion; it stays unset when a new row is inserted.
     */
    private String currentVersion;

    /**
     * updateVersion stores the difference between getTimestamp(true) and the database time here,
     * in milliseconds.
     */
    private int batchSize;

    private static final String driverName;
    private static final String DRIVER_NAME;
    private static final String TABLE_PREFIX;
    private static String[] strings;

    /**
     * Errors never leave this method. Ignorable SQL errors are dropped and every other failure is
     * logged. The second phase below runs even when the first one fails.
     */
    private static final void migrate(ConfigManager manager, boolean dryRun) {
        ConfigManager owner = manager;
        int attempt = 0;
        try {
            boolean forceNew = false;
            int unused1 = 0;
            try {
                Database2 connection = owner.createConnection(forceNew);
                Closeable closeableConn = (Closeable) connection;
                Throwable primary = null;

                try {
                    Database2 connCast = (Database2)closeableConn;
                    int unused2 = 0;
                    Database2 conn = connection;
                    int unused3 = 0;
                    if (conn.isSql()) {
                        Preconditions2.requireNonNullOrThrow(conn, strings[527]);
                        AutoCloseable statementCloseable = (AutoCloseable) ((SqlDatabase)conn).createStatement();
                        Throwable statementError = null;

                        try {
                            Statement statement = (Statement)statementCloseable;
                            int unused4 = 0;
                            if (!dryRun) {
                                ConfigManager target = owner;
                                int unused5 = 0;
                                // The lookup and statements run only while getRetryCount() is at
                                // most 674. The second phase does not check this.
                                if (target.getRetryCount() <= 674) {
                                    Ref.ObjectRef holder = new Ref.ObjectRef();
                                    // This value is kept when the storage type is not an alias or
                                    // when the lookup fails with an ignorable or logged SQL error.
                                    holder.element = strings[528];
                                    if (ConfigManager.DATABASE_TYPES.isAliasOfStorage(target.getSettings().getConfig().getStorageType())) {
                                        try {
                                            boolean forceNewConn = false;
                                            int unused6 = 0;

                                            try {
                                                Database2 connection2 = target.createConnection(forceNewConn);
                                                Closeable closeable2 = (Closeable)connection2;
                                                Throwable error2 = null;

                                                try {
                                                    Database2 connCast2 = (Database2)closeable2;
                                                    int unused7 = 0;
                                                    Database2 conn2 = connection2;
                                                    int unused8 = 0;
                                                    ResultSet rows = QueryHelper.query(conn2.parseQuery((CharSequence)strings[529]));
                                                    Ref.ObjectRef holder1 = holder;
                                                    int columnIndex = 1;
                                                    int unused10 = 0;
                                                    String value;
                                                    if (rows.next()) {
                                                        ResultSet rows1 = rows;
                                                        int unused11 = 0;

                                                        String column;
                                                        try {
                                                            // A failed column read is treated the same as an
                                                            // empty result.
                                                            column = rows1.getString(columnIndex);
                                                        } catch (SQLException readError) {
                                                            column = null;
                                                        }

                                                        value = column;
                                                    } else {
                                                        value = null;
                                                    }

                                                    String resolved = value;
                                                    if (resolved == null) {
                                                        // No row, or a null column, falls back to
                                                        // strings[530], so holder.value is never null here.
                                                        resolved = strings[530];
                                                    }

                                                    holder1.element = resolved;
                                                    Unit unit = Unit.INSTANCE;
                                                } catch (Throwable failure) {
                                                    error2 = failure;
                                                    throw failure;
                                                } finally {
                                                    CloseableKt.closeFinally(closeable2, error2);
                                               }

                                            } catch (SQLException sqlError) {
                                                // Only ignorable errors are dropped. Others go to
                                                // the catch below, which logs them and keeps
                                                // holder.value unchanged.
                                                if (!target.isIgnorableError((Throwable)sqlError)) {
                                                    throw sqlError;
                                                }

                                            }

                                        } catch (SQLException dbError) {
                                            target.logError((Throwable)dbError);
                                        }
                                    }

                                    String[] tableNames = new String[9];
                                    tableNames[0] = strings[531];
                                    tableNames[1] = strings[532];
                                    tableNames[2] = strings[533];
                                    tableNames[3] = strings[534];
                                    tableNames[4] = strings[535];
                                    tableNames[5] = strings[536];
                                    tableNames[6] = strings[537];
                                    tableNames[7] = strings[538];
                                    tableNames[8] = strings[539];
                                    String[] names1 = tableNames;

                                    String[] indexNames = new String[3];
                                    indexNames[0] = strings[540];
                                    indexNames[1] = strings[541];
                                    indexNames[2] = strings[542];
                                    String[] extra = indexNames;

                                    try {
                                        // Standard queries use the nine names in tableNames. Of
                                        // the other queries, only EXTENDED runs, with the three
                                        // names in indexNames, and the rest are skipped.
                                        for (Query query : Query.values()) {
                                            if (query.isStandard()) {
                                                runStatements(target, names1, statement, query, (String)holder.element);
                                            } else {
                                                Query query2 = query;
                                                int unused9 = 0;
                                                if ((query2 == Query.EXTENDED ? 1 : 0) != 0) {
                                                    runStatements(target, extra, statement, query, (String)holder.element);
                                                }
                                            }
                                        }
                                    } catch (SQLException sqlError3) {
                                        // The first SQLException ends the loop, so the remaining
                                        // queries are not run.
                                        WelsaRaPlugin2.handleError(target.getSettings(), sqlError3, 0, 2, null);
                                    }
                                }
                            }

                            Unit unit2 = Unit.INSTANCE;
                         } catch (Throwable failure2) {
                            statementError = failure2;
                            throw failure2;
                        } finally {
                            Closeables2.closeQuietly(statementCloseable, statementError);
                       }

                    }

                    Unit unit3 = Unit.INSTANCE;
                } catch (Throwable failure3) {
                    primary = failure3;
                    throw failure3;
                } finally {
                    CloseableKt.closeFinally(closeableConn, primary);
                }

            } catch (SQLException sqlError4) {
                if (!owner.isIgnorableError((Throwable)sqlError4)) {
                    throw sqlError4;
                }

            }

        } catch (Exception ex) {
            owner.logError((Throwable)ex);
        }

        // This runs for any storage type and retry count; only dryRun stops it. It opens its own
        // connection so that it does not depend on the first phase having succeeded.
        try {
            if (!dryRun) {
                boolean forceNew3 = false;
                int unused12 = 0;

                try {
                    if (false) {
                        throw (SQLException)null;
                    }

                    Database2 connection3 = owner.createConnection(forceNew3);
                    Closeable closeable3 = (Closeable)connection3;
                    Throwable primary2 = null;

                    try {
                        Database2 connCast3 = (Database2)closeable3;
                        int unused13 = 0;
                        Database2 conn3 = connection3;
                        int unused14 = 0;
                        conn3.applyFilter(strings[543], strings[544], strings[545], false, false);
                        Unit unit4 = Unit.INSTANCE;
                    } catch (Throwable failure4) {
                        primary2 = failure4;
                        throw failure4;
                    } finally {
                        CloseableKt.closeFinally(closeable3, primary2);
                    }

                } catch (SQLException sqlError5) {
                    // Ignorable errors are dropped here; any other error reaches the outer catch
                    // and is logged.
                    if (!owner.isIgnorableError((Throwable)sqlError5)) {
                        throw sqlError5;
                    }

                }

            }

        } catch (Throwable ex2) {
            owner.logError(ex2);
        }

    }

    /**
     * Delegates to refreshVersions with the same dryRun flag.
     */
    private static final void migrateConnection(ConfigManager manager, Database2 connection, boolean dryRun) {
        manager.refreshVersions(connection, dryRun);
    }

    private static final Unit updateVersion(ConfigManager manager, Database2 connection) {
        try {
            // When isConnected() reports true, nothing is read or written and the setup notice
            // below is skipped too.
            if (connection.isConnected())
                return Unit.INSTANCE;

            ResultSet rows = QueryHelper.query(connection.parseQuery((CharSequence)strings[546]));
            // The result of next() is not checked. An empty result makes getTimestamp throw, the
            // catch below logs it, and batchSize keeps its old value.
            rows.next();
            Timestamp timestamp = rows.getTimestamp(strings[547]);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(strings[548]));
            calendar.setTime((Date)timestamp);
            // Difference between the local clock and the database clock
            manager.batchSize = (int)(manager.getTimestamp(true) - calendar.getTimeInMillis());
            String primary = StringConstants2.getPrimary();
            String tertiary = StringConstants2.getTertiary();
            String fallback = strings[549];
            Query type = Query.CONFIG;
            CharSequence tableName = (CharSequence)strings[550];
            int unusedIdx = 0;
            ResultSet existing = QueryHelper.queryDefault(connection.parseQuery(TextTemplate.of(TextTemplate.concatNumber(TextTemplate.normalize(strings[551] + tableName + strings[552] + type), (Number)Integer.valueOf(1)))));

            if (existing.next()) {
                // A count above zero marks the setup as stale, which suppresses the notice at the
                // end.
                manager.stale = existing.getInt(strings[553]) > 0;
                manager.currentVersion = existing.getString(strings[554]);
                // The row is updated only when the stored value differs from tertiary. A null on
                // both sides counts as equal.
                if (!Preconditions2.equalsNullSafe((Object)tertiary, (Object)existing.getString(strings[555])))
                    QueryHelper.update(connection.parseQuery(TextTemplate.of(TextTemplate.concatChecked(TextTemplate.normalize(strings[556] + Query.CONFIG), (CharSequence)(strings[557] + primary + strings[558] + tertiary + '\'')))));
            } else {
                Query type2 = Query.CONFIG;
                CharSequence columns = (CharSequence) strings[559];
                Database2 conn = connection;
                int unused16 = 0;
                CharSequence columns2 = columns;
                // The character code of ','. The commas in the column list set how many
                // placeholders are built, so the two stay in step.
                int comma = 44;
                int unused17 = 0;
                CharSequence columns3 = columns2;
                int unused18 = 0;
                int commas = 0;
                for (int k = 0; k < columns3.length(); k++) {
                    char charAt = columns3.charAt(k);
                    int unused19 = 0;
                    if ((charAt == comma ? 1 : 0) != 0)
                        commas++;
                }

                int commaCount = commas;
                // Used as is when the column list has no comma.
                String placeholders = strings[560];
                if (commaCount > 0) {
                    // Capacity is only a sizing hint; the builder grows if the appended pieces are
                    // longer.
                    StringBuilder builder = new StringBuilder(commaCount * 2);
                    Iterable iterable = (Iterable)(new IntRange(0, commaCount));
                    int unused20 = 0;
                    Iterator iterator = iterable.iterator();

                    while (iterator.hasNext()) {
                        ((IntIterator)iterator).nextInt();
                        int unused21 = 0;
                        builder.append(strings[561]);
                    }

                    // Removes the last character of the joined pieces.
                    placeholders = StringsKt.dropLast(builder.toString(), 1);
                }

                Query type3 = type2;
                int unused22 = 0;
                StatementBinder insert = conn.parseQuery(TextTemplate.of(TextTemplate.normalize(strings[562] + type3 + '(' + columns + strings[563] + (CharSequence)placeholders + ')')));
                String[] names = new String[3];
                names[0] = primary;
                names[1] = tertiary;
                names[2] = fallback;
                String[] names1 = names;
                int unused23 = 0;
                StatementBinder insert2 = insert;
                StatementBinder insert3 = insert2;
                int unused24 = 0;
                String[] names2 = names1;
                int unused25 = 0;

                // Values are bound in this order: primary, tertiary, fallback. Their order has to
                // match the column order in strings[559].
                for (String name : names2) {
                    int unused26 = 0;
                    insert.setString(name);
                }

                QueryHelper.update(insert2);

            }


        } catch (Exception ex) {
            manager.logError((Throwable)ex);
        }
        // This is also reached after a logged exception, so the notice can be sent even when the
        // query above failed. It is sent only when the notify level is positive and the setup is
        // not stale.
        if (manager.getSettings().getConfig().getNotifyLevel() <= 0 || manager.stale) {
            return Unit.INSTANCE;
        } else {
            Player2 player = connection.getPlugin().getSender();
            CharSequence message = (CharSequence)Messages3.SETUP_NOTICE;
            int unusedPlayer = 0;
            ExecutableTask.HELPER.sendMessage(player, message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Delegates to createIndexes, and any SQLException it throws is passed on to the caller.
     */
    public static final void runStatements(ConfigManager manager, String[] names, Statement statement, Query query, String s) throws SQLException {
        manager.createIndexes(names, statement, query, s);
    }

    /**
     * Returns the manager's own flag, not a copy, so setting it changes this manager's state.
     */
    public static final AtomicBoolean getRunning(ConfigManager manager) {
        return manager.running;
    }

    public static final String getTableName() {
        return driverName;
    }

    public static final String getIdColumn() {
        return DRIVER_NAME;
    }

    public static final String getVersionTable() {
        return TABLE_PREFIX;
    }
}
