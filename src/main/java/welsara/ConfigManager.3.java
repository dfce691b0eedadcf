package welsara;
import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ConfigManager extends Extension {
    public static final DatabaseDialects DIALECTS;
    private ConnectionPool pool;
    private AtomicBoolean closing = new AtomicBoolean();
    private SyncTask syncTask;
    private HashMap cache;
    private boolean active;
    private final AtomicBoolean connected;
    private boolean initialized;
    private long lastUpdate;
    private long lastCleanup;
    private int failedAttempts;
    private String currentVersion;
    private static final String DRIVER_NAME;
    private static final String POOL_NAME;
    private static String[] strings;

    /**
     * Creates or updates the schema in one JDBC batch and then verifies it. If openConnection
     * returns null, nothing runs and nothing is logged. Any throwable, checked ones included, is
     * rethrown unchecked through sneakyThrow.
     */
    public final void runSchemaUpdate(long startTime, boolean createTables, boolean createIndexes, boolean migrate) {
        try {
            PluginConfig config = getSettings().getConfig();
            Connection connection = openConnection();
            if (connection != null) {
                AutoCloseable connectionResource = connection;
                Throwable connectionError = null;
                // The three nested try blocks close the database wrapper, then the statement, then
                // the connection, the reverse of opening. A failure in the body is passed to each
                // close helper as the primary error.
                try {
                    AutoCloseable statementResource = connection.createStatement();
                    Throwable statementError = null;
                    try {
                        Statement statement = (Statement) statementResource;
                        Closeable databaseResource = new SqlDatabase(this.plugin, connection);
                        Throwable databaseError = null;
                        try {
                            SqlDatabase database = (SqlDatabase) databaseResource;
                            ChecksumCalculator ac = database.createConnectionInfo();
                            boolean remote = ConfigManager.DIALECTS.isRemote(config.getStorageType());
                            if (createTables) {
                                Iterable<Query> tables = Query.ALL_TABLES.getTables();
                                // Statements are gathered first and then added to the batch, so a
                                // failure while building one table adds nothing from this block.
                                Collection<CharSequence> statements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tables, 10));
                                for (Query table : tables) {
                                    statements.add(database.buildCreateTable(table, ac));
                                }
                                for (CharSequence sql : statements) {
                                    statement.addBatch(sql.toString());
                                }
                            }
                            if (createIndexes) {
                                // Masking with 0xff reads the transport value as an unsigned byte,
                                // so the length is always 0 to 255; for example -1 becomes 255.
                                int length = database.getDebugLogger().getConfig().getTransport() & 0xff;
                                String[] columns = new String[6];
                                columns[0] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[143])
                                        ? strings[142] + strings[144] : strings[142] + strings[145];
                                columns[1] = strings[146] + strings[148] + strings[147];
                                String suffix = ac.getContext().getSuffix();
                                // The collation suffix is added only when the dialect supports
                                // collation. Otherwise the column has the same length but no
                                // suffix.
                                columns[2] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[149] + strings[151] + length + ')' + suffix + strings[150]
                                        : strings[149] + strings[152] + length + ')' + strings[150];
                                suffix = ac.getContext().getSuffix();
                                columns[3] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[153] + strings[155] + 36 + ')' + suffix + strings[154]
                                        : strings[153] + strings[156] + 36 + ')' + strings[154];
                                suffix = ac.getContext().getSuffix();
                                columns[4] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[157] + strings[159] + 45 + ')' + suffix + strings[158]
                                        : strings[157] + strings[160] + 45 + ')' + strings[158];
                                columns[5] = strings[162] + strings[161] + ')';
                                statement.addBatch(TextTemplate.of(ac.buildTable(Query.HISTORY, columns)).toString());
                            }
                            // These two tables are built only when migrate is requested and the
                            // storage type is remote. Embedded storage never gets them, whatever
                            // migrate says.
                            if (migrate && remote) {
                                String[] serverColumns = new String[5];
                                serverColumns[0] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[164])
                                        ? strings[163] + strings[165] : strings[163] + strings[166];
                                String suffix = ac.getContext().getSuffix();
                                serverColumns[1] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[167] + strings[170] + 32 + ')' + suffix + strings[168] + strings[169]
                                        : strings[167] + strings[171] + 32 + ')' + strings[168] + strings[169];
                                suffix = ac.getContext().getSuffix();
                                serverColumns[2] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[172] + strings[175] + 32 + ')' + suffix + strings[173] + strings[174]
                                        : strings[172] + strings[176] + 32 + ')' + strings[173] + strings[174];
                                serverColumns[3] = strings[177] + strings[179] + strings[178];
                                serverColumns[4] = strings[181] + strings[180] + ')';
                                statement.addBatch(TextTemplate.of(ac.buildTable(Query.BANS, serverColumns)).toString());

                                String[] mutesColumns = new String[5];
                                mutesColumns[0] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[183])
                                        ? strings[182] + strings[184] : strings[182] + strings[185];
                                mutesColumns[1] = strings[186] + strings[187] + ac.getContext().getPort() + strings[188];
                                suffix = ac.getContext().getSuffix();
                                mutesColumns[2] = DIALECTS.supportsCollation(ac.getContext().getType())
                                        ? strings[189] + strings[192] + 4096 + ')' + suffix + strings[190] + strings[191]
                                        : strings[189] + strings[193] + 4096 + ')' + strings[190] + strings[191];
                                mutesColumns[3] = strings[194] + strings[196] + strings[195];
                                mutesColumns[4] = strings[198] + strings[197] + ')';
                                statement.addBatch(TextTemplate.of(ac.buildTable(Query.MUTES, mutesColumns)).toString());
                            }
                            // The player and account tables are added on every call, whatever the
                            // flags.
                            String[] playerColumns = new String[6];
                            playerColumns[0] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[200])
                                    ? strings[199] + strings[201] : strings[199] + strings[202];
                            String suffix = ac.getContext().getSuffix();
                            playerColumns[1] = DIALECTS.supportsCollation(ac.getContext().getType())
                                    ? strings[203] + strings[206] + 128 + ')' + suffix + strings[204] + strings[205]
                                    : strings[203] + strings[207] + 128 + ')' + strings[204] + strings[205];
                            suffix = ac.getContext().getSuffix();
                            playerColumns[2] = DIALECTS.supportsCollation(ac.getContext().getType())
                                    ? strings[208] + strings[211] + 128 + ')' + suffix + strings[209] + strings[210]
                                    : strings[208] + strings[212] + 128 + ')' + strings[209] + strings[210];
                            suffix = ac.getContext().getSuffix();
                            playerColumns[3] = DIALECTS.supportsCollation(ac.getContext().getType())
                                    ? strings[213] + strings[216] + 64 + ')' + suffix + strings[214] + strings[215]
                                    : strings[213] + strings[217] + 64 + ')' + strings[214] + strings[215];
                            String type = ac.getContext().getType();
                            playerColumns[4] = !Preconditions2.equalsNullSafe(type, strings[220]) && !Preconditions2.equalsNullSafe(type, strings[221])
                                    ? strings[218] + strings[223] + ac.getContext().getPort() + strings[224] + strings[219]
                                    : strings[218] + strings[222] + strings[219];
                            playerColumns[5] = strings[226] + strings[225] + ')';
                            statement.addBatch(TextTemplate.of(ac.buildTable(Query.PLAYERS, playerColumns)).toString());

                            String[] accountColumns = new String[4];
                            accountColumns[0] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[228])
                                    ? strings[227] + strings[229] : strings[227] + strings[230];
                            accountColumns[1] = Preconditions2.equalsNullSafe(ac.getContext().getType(), strings[232])
                                    ? strings[231] + strings[233]
                                    : strings[231] + strings[234] + 16 + strings[235];
                            type = ac.getContext().getType();
                            accountColumns[2] = !Preconditions2.equalsNullSafe(type, strings[238]) && !Preconditions2.equalsNullSafe(type, strings[239])
                                    ? strings[236] + strings[241] + ac.getContext().getPort() + strings[242] + strings[237]
                                    : strings[236] + strings[240] + strings[237];
                            accountColumns[3] = strings[244] + strings[243] + ')';
                            statement.addBatch(TextTemplate.of(ac.buildTable(Query.ACCOUNTS, accountColumns)).toString());

                            // A failed batch is logged and not rethrown, so verification, the
                            // state refresh and the timing log still run against whatever the
                            // batch created.
                            try {
                                executeBatch(statement);
                            } catch (Exception e) {
                                logError(e);
                            }
                            boolean verified = verifyAndSave$default(this, database, ac, false, false, 12, null);
                            refreshState();
                            // Activation is deferred by 200 units of runLater's delay, so the flag
                            // flips only after the rest of this method has finished.
                            database.getPlugin().runLater(() -> setActive(verified), 200L);
                            syncTask = null;
                            // The server identity check runs only for remote storage in
                            // multi-server mode.
                            if (remote && config.isMultiServer()) {
                                checkSchemaVersion$default(this, database, 0L, true, 2, null);
                            }
                            // Nanoseconds divided twice by 1000 gives milliseconds; for example
                            // 2,500,000 ns logs as 2.5.
                            String elapsed = NumberFormats.formatPrimary((System.nanoTime() - startTime) / 1000.0 / 1000.0);
                            this.plugin.getLogger().info(strings[245] + elapsed + strings[246]);
                        } catch (Throwable e) {
                            databaseError = e;
                            throw e;
                        } finally {
                            Closeables2.closeQuietly(databaseResource, databaseError);
                        }
                    } catch (Throwable e) {
                        statementError = e;
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(statementResource, statementError);
                    }
                } catch (Throwable e) {
                    connectionError = e;
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(connectionResource, connectionError);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Each set mask bit replaces one argument with its default. Bit 1 sets startTime to now, and
     * bits 2, 4 and 8 set createTables, createIndexes and migrate to true. A mask of 15 uses all
     * defaults. The marker is ignored.
     */
    public static void runSchemaUpdate$default(ConfigManager manager, long startTime, boolean createTables, boolean createIndexes, boolean migrate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            startTime = System.nanoTime();
        }
        if ((mask & 2) != 0) {
            createTables = true;
        }
        if ((mask & 4) != 0) {
            createIndexes = true;
        }
        if ((mask & 8) != 0) {
            migrate = true;
        }
        manager.runSchemaUpdate(startTime, createTables, createIndexes, migrate);
    }

    /**
     * With ignoreTimeout set, this returns the raw current epoch millis. Otherwise the configured
     * timeout is added to either the zone-shifted time or the plain current time.
     */
    public final long getTimestamp(boolean ignoreTimeout) {
        long currentTime = System.currentTimeMillis();
        if (ignoreTimeout) {
            return currentTime;
        } else {
            long timeout = this.getSettings().getConfig().getTimeoutMs();
            if (this.getSettings().getConfig().isSslEnabled()) {
                // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so an unknown
                // currentVersion gives a zero shift rather than an error.
                TimeZone tz = TimeZone.getTimeZone(this.currentVersion);
                long timeZoneOffset = Calendar.getInstance(tz).getTimeInMillis();
                // getOffset includes daylight saving at that instant. For a zone at UTC+1 the
                // result is one hour (3,600,000 ms) ahead of the epoch value.
                timeZoneOffset += tz.getOffset(timeZoneOffset);
                return timeout + timeZoneOffset;
            } else {
                return currentTime + timeout;
            }
        }
    }

    /**
     * Mask bit 1 restores the default ignoreTimeout of false, so the timeout is applied.
     */
    public static long getTimestamp$default(ConfigManager manager, boolean ignoreTimeout, int mask, Object marker) {
        if ((mask & 1) != 0) {
            ignoreTimeout = false;
        }
        return manager.getTimestamp(ignoreTimeout);
    }

    /**
     * Looks up this server's row by name. If none exists, it inserts one. If the stored UUID
     * differs from the configured one, it rewrites the row and every enabled table's references to
     * the new UUID.
     */
    public final void checkSchemaVersion(@NotNull Database2 database, long delay, boolean trusted) {
        PluginConfig config = getSettings().getConfig();
        String serverUuid = config.getServerUuid();
        String serverName = config.getServerName();
        CharSequence keyColumn = strings[350];
        String selectSql = TextTemplate.normalize(strings[351] + keyColumn + strings[352] + Query.BANS);
        CharSequence selectWhere = strings[353];
        CharSequence[] selectParts = new CharSequence[2];
        selectParts[0] = TextTemplate.of(selectSql);
        selectParts[1] = selectWhere;
        // This check and the select run before the try block, so an empty part or a failing query
        // propagates to the caller instead of being logged.
        for (CharSequence part : selectParts) {
            if (!(part.length() > 0)) {
                throw new IllegalArgumentException(strings[354]);
            }
        }
        PreparedQuery select = database.prepareStatement(TextTemplate.of(TextTemplate.normalize(TextTemplate.unwrap(selectSql) + strings[355] + selectWhere)));
        select.bind(serverName);
        ResultSet set = QueryHelper.query(select);
        try {
            if (!set.next()) {
                CharSequence columns = strings[356];
                // The number of placeholders is derived from the commas in the column list.
                int commas = 0;
                for (int i = 0; i < columns.length(); i++) {
                    if (columns.charAt(i) == ',') {
                        commas++;
                    }
                }
                // one placeholder per column, joined by commas
                String placeholders = strings[357];
                if (commas > 0) {
                    // After the loop, dropLast removes the final character, i.e. the trailing
                    // separator left by the last append.
                    StringBuilder builder = new StringBuilder(commas * 2);
                    Iterable range = new IntRange(0, commas);
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        ((IntIterator) iterator).nextInt();
                        builder.append(strings[358]);
                    }
                    placeholders = StringsKt.dropLast(builder.toString(), 1);
                }
                PreparedQuery insert = database.prepareStatement(TextTemplate.of(TextTemplate.normalize(strings[359] + Query.BANS + '(' + columns + strings[360] + placeholders + ')')));
                // Binding order is UUID, then name, and it must match the order of the columns in
                // the insert.
                for (String value : new String[]{serverUuid, serverName}) {
                    insert.bind(value);
                }
                QueryHelper.query(insert);
            } else {
                String storedUuid = set.getString(strings[361]);
                // A matching UUID, including any case equalsNullSafe treats as equal, leaves all
                // tables untouched.
                if (!Preconditions2.equalsNullSafe(serverUuid, storedUuid)) {
                    getSettings().logLines((Object) (strings[362] + storedUuid + strings[363] + serverUuid + '"'));
                    String updateSql = TextTemplate.withClause(TextTemplate.normalize(strings[364] + Query.BANS), strings[365]);
                    CharSequence updateWhere = strings[366];
                    CharSequence[] updateParts = new CharSequence[2];
                    updateParts[0] = TextTemplate.of(updateSql);
                    updateParts[1] = updateWhere;
                    for (CharSequence part : updateParts) {
                        if (!(part.length() > 0)) {
                            throw new IllegalArgumentException(strings[367]);
                        }
                    }
                    PreparedQuery update = database.prepareStatement(TextTemplate.of(TextTemplate.normalize(TextTemplate.unwrap(updateSql) + strings[368] + updateWhere)));
                    // The new UUID is bound first and the server name second, to match the
                    // update's placeholder order.
                    for (String value : new String[]{serverUuid, serverName}) {
                        update.bind(value);
                    }
                    QueryHelper.query(update);
                    // Only enabled tables are rewritten. Each gets two updates, both bound as new
                    // UUID then stored UUID, so their clauses must keep that placeholder order.
                    for (Query table : Query.values()) {
                        if (table.isEnabled()) {
                            String firstSql = TextTemplate.withClause(TextTemplate.normalize(strings[369] + table), strings[370]);
                            CharSequence firstWhere = strings[371];
                            CharSequence[] firstParts = new CharSequence[2];
                            firstParts[0] = TextTemplate.of(firstSql);
                            firstParts[1] = firstWhere;
                            for (CharSequence part : firstParts) {
                                if (!(part.length() > 0)) {
                                    throw new IllegalArgumentException(strings[372]);
                                }
                            }
                            PreparedQuery first = database.prepareStatement(TextTemplate.of(TextTemplate.normalize(TextTemplate.unwrap(firstSql) + strings[373] + firstWhere)));
                            for (String value : new String[]{serverUuid, storedUuid}) {
                                first.bind(value);
                            }
                            QueryHelper.query(first);

                            String secondSql = TextTemplate.withClause(TextTemplate.normalize(strings[374] + table), strings[375]);
                            CharSequence secondWhere = strings[376];
                            CharSequence[] secondParts = new CharSequence[2];
                            secondParts[0] = TextTemplate.of(secondSql);
                            secondParts[1] = secondWhere;
                            for (CharSequence part : secondParts) {
                                if (!(part.length() > 0)) {
                                    throw new IllegalArgumentException(strings[377]);
                                }
                            }
                            PreparedQuery second = database.prepareStatement(TextTemplate.of(TextTemplate.normalize(TextTemplate.unwrap(secondSql) + strings[378] + secondWhere)));
                            for (String value : new String[]{serverUuid, storedUuid}) {
                                second.bind(value);
                            }
                            QueryHelper.query(second);
                        }
                    }
                }
            }
            // A non-positive delay refreshes versions immediately on the calling thread. Otherwise
            // the refresh is scheduled through runLater.
            if (delay <= 0L) {
                refreshVersions(database, trusted);
            } else {
                this.plugin.runLater(() -> refreshVersions(database, trusted), delay);
            }
        } catch (Exception e) {
            // Exceptions from the lookup and rewrite are logged and never rethrown, so the version
            // refresh is skipped when one occurs.
            if (e instanceof SQLException) {
                logError(e);
            } else {
                PluginSettings.logThrowable$default(getSettings(), e, 0, 2, null);
            }
        }
    }
}
