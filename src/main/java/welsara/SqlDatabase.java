/*
 * Stores and reads punishment and history rows over one JDBC Connection. Most methods assemble SQL
 * from fixed pieces and stringTable entries, prepare it with parseQuery into a StatementBinder,
 * bind values by position and run it through QueryHelper, so each bind sequence must follow the
 * placeholder order of its text. save writes punishment rows and readRecord turns them back into
 * PunishmentRecord objects, while history rows of name, uuid, ip and date pass through
 * applyFilter, hasEntry and readEntry. setupTables creates missing tables, moves legacy rows and
 * queues schema changes, and many interface methods hand their work to DatabaseQueriesKt with this
 * object as receiver.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

public class SqlDatabase implements PunishmentDatabase {
    /**
     * Shared helper for chaining binder functions. findRecords starts from empty() and extends the
     * chain with compose, countRows combines of() with compose(), and listNames, findEntry and
     * findNames use resolve or normalize to turn a parsed identifier column into query text. It is
     * created once in the static initializer, so every instance shares it.
     */
    public static final Pipeline pipeline;
    private final LitePlugin plugin;
    private final Connection connection;
    private final PunishmentCache punishmentCache;
    private final WelsaRaPlugin core;
    private final WelsaRaPlugin2 config;
    /**
     * Function that runs autoCommit, and so QueryHelper.withAutoCommit, on the binder it receives.
     * It is built once from pipeline.of in the static initializer, and getFormatter hands out this
     * one instance.
     */
    private static final Function1 pendingResult;
    public static final int FLAG_A;
    public static final int SHORT_TIMEOUT_MS;
    public static final int FLAG_B;
    /**
     * Static, so all instances share it. The static initializer sets it to 64, and afterwards only
     * setCounter changes it.
     */
    private static int counter;
    /**
     * SQL fragments, column labels and log or exception text, looked up by fixed index across the
     * class. It is null until initStrings runs in the static initializer, and methods index it up
     * to position 558, so the array must be at least that long.
     */
    private static String[] stringTable;

    static {
        FLAG_B = 64;
        SHORT_TIMEOUT_MS = 28800000;
        FLAG_A = 72000000;
        // Fills stringTable before pipeline and pendingResult are built. Static initialization
        // finishes before any instance exists, so every method that indexes the table sees it
        // filled.
        initStrings();
        pipeline = new Pipeline(null);
        // The cast is needed because Function1 is used as a raw type here, so the lambda's
        // parameter is a plain Object.
        pendingResult = pipeline.of(binder -> autoCommit((StatementBinder) binder));
        counter = 64;
    }

    /**
     * Looks up the cache, core and config modules once and keeps them for the object's life. Only
     * the cache reference is checked for null later, in logEvent; core and config are dereferenced
     * directly by the query methods, so those two lookups must succeed.
     */
    public SqlDatabase(@NotNull LitePlugin plugin, @NotNull Connection connection) {
        this.plugin = plugin;
        this.connection = connection;
        punishmentCache = (PunishmentCache) this.plugin.getModule(PunishmentCache.class);
        core = (WelsaRaPlugin) this.plugin.getModule(WelsaRaPlugin.class);
        config = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
    }

    @Override
    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    public final WelsaRaPlugin getCore() {
        return this.core;
    }

    /** The schema of this connection. */
    public final String getSchema() throws SQLException {
        return this.connection.getSchema();
    }

    public final WelsaRaPlugin2 getDebugLogger() {
        return this.config;
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        return this.connection.getMetaData();
    }

    @Override
    public boolean isClosed() {
        try {
            return this.connection.isClosed();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception itself, so an SQLException from the driver
            // reaches the caller unwrapped even though isClosed declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long getTotalCount() {
        // Each enabled table costs one separate count query through DatabaseQueriesKt.countRows.
        // With no enabled tables the loop does not run and 0 is returned; the running total is a
        // long, so large per-table counts are added without int overflow.
        Iterable tables = (Iterable) Table.Companion.getEnabled();
        long total = 0L;
        for (Table query : (Iterable<Table>) tables) {
            total = total + DatabaseQueriesKt.countRows(this, query, null, false, 6, null);
        }
        return total;
    }

    /**
     * Builds the column list and the matching placeholder list for save's insert, returned as a
     * Pair of (columns, placeholders). Mutes get one extra column, stringTable[511], appended
     * after a comma, and that column is bound last in save.
     */
    public final Pair prepareInClause(@NotNull PunishmentRecord record, boolean flag) {
        StringBuilder builder;
        String list = stringTable[2] + (record.getCategory() == Category.MUTE ? "," + stringTable[511] : "");
        int n = 0;
        // Counting commas in the joined list gives the column count minus one; the count assumes
        // no column text itself contains a comma.
        for (char ch : list.toCharArray()) {
            if (ch != ',') continue;
            ++n;
        }
        // one more column than separating commas
        n = n + 1;
        // The capacity is only a size hint; the builder grows if stringTable[3] is longer than two
        // characters.
        builder = new StringBuilder((n + 1) * 2);
        // When flag is set, columns from the eleventh on (column > 9) get stringTable[3] instead of a
        // plain placeholder.
        for (int column = 0; column < n; ++column) {
            if (flag && column > 9) {
                builder.append(stringTable[3]);
                continue;
            }
            builder.append('?').append(',');
        }
        // Dropping the last character removes the trailing separator. With three columns and flag
        // false the loop yields "?,?,?," and the result is "?,?,?". With flag set and more than
        // ten columns, the character dropped is the last one of stringTable[3], because that was
        // appended last.
        return new Pair(list, builder.substring(0, builder.length() - 1));
    }

    @Override
    public void save(@NotNull PunishmentRecord record) {
        // The flag for prepareInClause is true only when the configured driver name equals
        // stringTable[4], which switches columns from the eleventh on to the stringTable[3]
        // placeholder text.
        Pair pair = this.prepareInClause(record, RuntimeChecks.equalsNullSafe((Object) this.config.getConfig().getDriverName(), (Object) stringTable[4]));
        String text = (String) pair.getFirst();
        String stmt = (String) pair.getSecond();
        if (this.config.isLevelEnabled(1)) {
            this.config.debug((Object) (stringTable[5] + record.getCategory() + stringTable[6] + ScopeName.Companion.format(record.getServerScope())));
        }
        if (this.config.isLevelEnabled(1)) {
            this.config.debug((Object) (stringTable[7] + record));
        }
        // The statement names the category's own table, so bans and mutes go to separate tables
        // through the same code.
        StatementBinder statement = this.parseQuery((CharSequence) (stringTable[8] + (Object) record.getCategory().getTable() + '(' + text + stringTable[9] + stmt + ')'));
        String uuid = record.getUuid();
        String ip = record.getIp();
        CharSequence reason = record.getReason();
        String executorUuid = record.getExecutorUuid();
        String executorName = record.getExecutorName();
        // The take limits 36, 45, 2048, 36 and 128 equal the VARCHAR sizes buildCreateTable gives
        // uuid, ip, reason, banned_by_uuid and banned_by_name, so an overlong value is cut instead
        // of being rejected by the database. A null uuid, ip, executor uuid or executor name stays
        // null; reason must not be null because toString is called on it.
        for (String string : new String[]{uuid != null ? StringsKt.take(uuid, 36) : null, ip != null ? StringsKt.take(ip, 45) : null, StringsKt.take(reason.toString(), 2048), executorUuid != null ? StringsKt.take(executorUuid, 36) : null, executorName != null ? StringsKt.take(executorName, 128) : null}) {
            statement.setString(string);
        }
        // After the five strings come time and until, then the template, the two formatted scopes
        // and the four flags: fourteen values in all, fifteen for a mute. That order must match
        // the column order in stringTable[2].
        for (long l : new long[]{record.getTime(), record.getUntil()}) {
            statement.setLong(l);
        }
        StatementBinder bound = statement.setLong(record.getTemplate());
        for (String string : new String[]{ScopeName.Companion.format(record.getServerScope()), ScopeName.Companion.format(record.getServerOrigin())}) {
            bound.setString(string);
        }
        for (boolean bl : new boolean[]{record.isSilent(), record.isIpBan(), record.isIpBanWildcard(), record.isActive()}) {
            bound.setBoolean(bl);
        }
        // The mute-only value is set after every other value, matching the column that
        // prepareInClause appends last for mutes.
        if (record.getCategory() == Category.MUTE) {
            statement.setString(record.getExtraColumnValue());
        }
        QueryHelper.update(bound);
    }

    @Override
    public HistoryEntry updateEntry(@NotNull HistoryEntry entry, boolean update) {
        // Delegates to DatabaseQueriesKt.insertRecord with the entry's name, uuid and ip and
        // returns the same entry object, so callers can keep using it.
        DatabaseQueriesKt.insertRecord(this, entry.getName(), entry.getUuid(), entry.getIp(), update, false, 16, null);
        return entry;
    }

    @Override
    public void applyFilter(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean update, boolean legacy) {
        // Nulls are replaced by fixed defaults before any check or query, and insertEntry
        // substitutes the same defaults when it calls hasEntry, so both see the same stored
        // values.
        String systemName = name != null ? name : stringTable[10];
        String clientIp = ip != null ? ip : stringTable[11];
        SqlDatabase plugin = this;
        // The name length is compared with the configured transport limit through
        // compareUnsignedByte; a positive result throws before any query runs. This check sits
        // outside the try block, so the exception reaches the caller instead of being logged.
        if (!(UnsignedBytesKt.compareUnsignedByte(systemName.length(), plugin.getDebugLogger().getConfig().getTransport()) <= 0)) {
            String exception = stringTable[12] + systemName + stringTable[13] + (Object) ByteMath.format(plugin.getDebugLogger().getConfig().getTransport());
            throw new IllegalArgumentException(exception.toString());
        }
        // 36 matches the uuid column size; a longer uuid is rejected here rather than truncated.
        if (uuid != null && uuid.length() > 36) {
            String exception = stringTable[14] + uuid + stringTable[15];
            throw new IllegalArgumentException(exception.toString());
        }
        try {
            // An existing history row is never inserted again. When update is set, a real IP (no '#')
            // with a known uuid updates the stored row instead.
            if (this.hasEntry(systemName, uuid, clientIp)) {
                if (update && !StringsKt.contains((CharSequence) clientIp, '#', false) && uuid != null) {
                    Table query = Table.HISTORY;
                    String string = SqlText.concatTagged(SqlText.normalize(stringTable[16] + query), (CharSequence) stringTable[17]);
                    CharSequence charSequence = stringTable[18];
                    SqlDatabase self = this;
                    // Both the base statement text and the condition fragment must be non-empty;
                    // an empty part throws IllegalArgumentException with stringTable[19] before
                    // anything is prepared. The same guard precedes each statement assembled this
                    // way in this class.
                    CharSequence[] parts = new CharSequence[]{SqlText.of(string), charSequence};
                    for (CharSequence part : parts) {
                        if (part.length() > 0) continue;
                        String exception = stringTable[19];
                        throw new IllegalArgumentException(exception.toString());
                    }
                    StatementBinder stmt = self.parseQuery(SqlText.of(SqlText.concatTaggedAlt(SqlText.concatTaggedAlt(SqlText.normalize((Object) SqlText.resolve(string) + stringTable[20] + charSequence), (CharSequence) stringTable[21]), (CharSequence) stringTable[22])));
                    // The bind order (IP, uuid, name) must follow the placeholder order in the
                    // update text.
                    for (String value : new String[]{clientIp, uuid, systemName}) {
                        stmt.setString(value);
                    }
                    QueryHelper.update(stmt);
                }
                // A known row ends the method whether or not it was updated, so the legacy
                // statement and the insert below only run for new rows.
                return;
            }
            // In compatibility mode with legacy set, an extra statement keyed by name and uuid
            // runs before the insert.
            if (this.config.getConfig().isLegacyMode() && legacy) {
                Table query = Table.HISTORY;
                String string = SqlText.normalize(stringTable[23] + query);
                CharSequence charSequence = stringTable[24];
                SqlDatabase self = this;
                CharSequence[] parts = new CharSequence[]{SqlText.of(string), charSequence};
                for (CharSequence part : parts) {
                    if (part.length() > 0) continue;
                    String exception = stringTable[25];
                    throw new IllegalArgumentException(exception.toString());
                }
                StatementBinder stmt = self.parseQuery(SqlText.of(SqlText.concatSuffixed(SqlText.normalize((Object) SqlText.resolve(string) + stringTable[26] + charSequence), (CharSequence) stringTable[27])));
                // Binds name then uuid, the order of the two placeholders in the legacy statement.
                for (String value : new String[]{systemName, uuid}) {
                    stmt.setString(value);
                }
                QueryHelper.update(stmt);
            }
            Table query = Table.HISTORY;
            CharSequence charSequence = stringTable[28];
            SqlDatabase self = this;
            int commaCount = 0;
            for (int index = 0; index < charSequence.length(); index++) {
                if (charSequence.charAt(index) != ',') continue;
                ++commaCount;
            }
            String string = stringTable[29];
            // With two commas in stringTable[28], IntRange(0, 2) is inclusive and gives three
            // iterations, so three copies of stringTable[30] are joined and dropLast removes the
            // final character. With no comma, stringTable[29] is used unchanged as the placeholder
            // text.
            if (commaCount > 0) {
                StringBuilder placeholders = new StringBuilder(commaCount * 2);
                Iterator iterator = ((Iterable) new IntRange(0, commaCount)).iterator();
                while (iterator.hasNext()) {
                    ((IntIterator) iterator).nextInt();
                    placeholders.append(stringTable[30]);
                }
                string = StringsKt.dropLast(placeholders.toString(), 1);
            }
            StatementBinder stmt = self.parseQuery(SqlText.of(SqlText.normalize(stringTable[31] + query + '(' + charSequence + stringTable[32] + (CharSequence) string + ')')));
            // Three values are bound, so the column list in stringTable[28] must name exactly
            // three columns, in the order name, uuid, ip.
            for (String value : new String[]{systemName, uuid, clientIp}) {
                stmt.setString(value);
            }
            QueryHelper.query(stmt);
            if (this.config.isLevelEnabled(1)) {
                this.config.debug((Object) (stringTable[33] + systemName + ':' + uuid + ':' + clientIp + ']'));
            }
        }
        catch (SQLException e) {
            String message = e.getMessage();
            if (message != null ? StringsKt.contains((CharSequence) message, (CharSequence) stringTable[34], false) : false) {
                return;
            }
            this.getSettings().logError((Throwable) e);
        }
    }

    @Override
    public void close() {
        try {
            this.connection.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Statement createStatement() throws SQLException {
        return this.connection.createStatement();
    }

    @Override
    public int countMatches(@NotNull QueryContext query, @NotNull Category category) {
        try {
            // Reads the first column of the first row. No row gives 0, and JDBC getInt also
            // returns 0 when that column is SQL NULL.
            ResultSet rs = query.select(category, (CharSequence) stringTable[35]);
            Integer n = rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
            return n != null ? n.intValue() : 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List findRecords(@Nullable String uuid, @Nullable String ip, @NotNull Category category, @Nullable String server, boolean active, int limit) {
        // The Ref holds the binder chain that each branch below extends; it starts from
        // pipeline.empty() so a single compose adds the branch's binds.
        Ref.ObjectRef extraFilter = new Ref.ObjectRef();
        extraFilter.element = pipeline.empty();
        // The cache time is later concatenated into the SQL text as a number rather than bound, so
        // only this config value decides it.
        long cacheTtl = this.config.getConfig().getCacheTtl();
        String sourceText = stringTable[36];
        // An IP without '#' joins on the IP. With a positive cache time, the join is
        // also limited by that time and binds both uuid and ip. Otherwise only the uuid is
        // bound.
        if (ip != null && !StringsKt.contains((CharSequence) ip, '#', false)) {
            String tableField = stringTable[37];
            String field = stringTable[38];
            if (cacheTtl > 0L) {
                sourceText = sourceText + stringTable[39] + tableField + stringTable[40] + cacheTtl + stringTable[41] + field + stringTable[42];
                extraFilter.element = pipeline.compose((Function1) extraFilter.element, binder -> addParamsThenCommit(uuid, ip, (StatementBinder) binder));
            } else {
                // Without a positive cache time the join still binds uuid, ip and ip, through
                // addParamsTriple, only without the commit step that addParamsThenCommit adds.
                sourceText = sourceText + stringTable[43] + tableField + stringTable[44];
                extraFilter.element = pipeline.compose((Function1) extraFilter.element, binder -> addParamsTriple(uuid, ip, (StatementBinder) binder));
            }
        } else {
            extraFilter.element = pipeline.compose((Function1) extraFilter.element, binder -> addParams(uuid, (StatementBinder) binder));
        }
        String querySource = sourceText;
        // ServerFilter supplies the server condition; RequestTask receives it together with the
        // active flag, limit, binder chain and source text and runs the select, and readAll turns
        // the result set into records.
        ServerFilter serverClause = new ServerFilter(this.getPlugin(), server);
        return this.readAll(QueryContext.select$default((QueryContext) new RequestTask(this, active, limit, extraFilter, querySource, Mode.DEFAULT, serverClause), category, null, 2, null), category);
    }

    @Override
    public List listRecords(@NotNull String date, @NotNull Category category, @NotNull String orderBy, int n) {
        QueryContext.QueryContextFactory factory = QueryContext.DEFAULT;
        Mode mode = Mode.DATED;
        // Builds a DATED-mode context from date, orderBy and n, leaving the factory's other
        // arguments to their defaults, then selects the category's rows and converts them through
        // readAll.
        return this.readAll(QueryContext.select$default(QueryContext.QueryContextFactory.create$default(factory, this, date, orderBy, mode, false, null, false, (Number) Integer.valueOf(n), null, 184, null), category, null, 2, null), category);
    }

    @Override
    public boolean columnExists(@NotNull Table table, @NotNull String name, boolean byQuery) throws SQLException {
        boolean next;
        // With byQuery the column is probed by running a query; true when it returns any row.
        // Otherwise the JDBC metadata is asked instead.
        if (byQuery) {
            next = QueryHelper.query(this.parseQuery((CharSequence) (stringTable[45] + table + stringTable[46] + name + stringTable[47]))).next();
        } else {
            DatabaseMetaData meta = this.getMetaData();
            String tableName = Table.toTableName$default(table, null, false, 3, null);
            StorageManager settings = this.getSettings();
            // For the driver named by stringTable[48] the column name is upper-cased with
            // Locale.ENGLISH, which keeps the result independent of the JVM's default locale,
            // where for example Turkish rules change the letter I.
            next = meta.getColumns(null, null, tableName,
                    RuntimeChecks.equalsNullSafe((Object) ((WelsaRaPlugin2) settings.plugin.getModule(WelsaRaPlugin2.class)).getConfig().getDriverName(), (Object) stringTable[48]) ? name.toUpperCase(Locale.ENGLISH) : name)
                    .next();
        }
        return next;
    }

    @Override
    public boolean isTableReady(@NotNull Table table) throws SQLException {
        // Converts the table to its name and checks it through isValidName.
        return this.isValidName(Table.toTableName$default(table, null, false, 3, null));
    }

    @Override
    public boolean isValidName(@NotNull String name) throws SQLException {
        // JDBC getTables treats the name as a pattern in which '_' and '%' match any character, so
        // a name with '_' can also match another table. The result is true when any table matches,
        // with no catalog or schema restriction.
        return this.getMetaData().getTables(null, null, name, null).next();
    }

    @Override
    public List listNames(@Nullable String account, int n) {
        try {
            // A null account or one containing '#' returns an empty list without touching the
            // database.
            if (account == null || StringsKt.contains((CharSequence) account, '#', false)) {
                return CollectionsKt.emptyList();
            }
            ParsedIdentifier parsed = IdentifierValidator.INSTANCE.parseIdentifier(account);
            String identifierClause = parsed.getColumn();
            // The parsed identifier's column is turned into the comparison text; the wildcard
            // branch below may replace it.
            String singleParam = pipeline.resolve(this, identifierClause);
            // a wildcard search switches to a LIKE match
            if (parsed.getKind() == 2 && StringsKt.contains((CharSequence) account, (CharSequence) stringTable[49], false)) {
                // A wildcard search such as "a*b" becomes "a%b", and the comparison switches to
                // stringTable[50] so the pattern is matched rather than compared exactly.
                account = StringsKt.replace(account, '*', '%', false);
                singleParam = stringTable[50];
            }
            Table query = Table.HISTORY;
            CharSequence table = this.core.getKickTemplate();
            String sql = SqlText.normalize(stringTable[51] + table + stringTable[52] + query);
            SqlDatabase plugin = this;
            CharSequence[] parts = new CharSequence[]{SqlText.of(sql), singleParam};
            for (CharSequence charSequence : parts) {
                if (charSequence.length() > 0) continue;
                String exception = stringTable[53];
                throw new IllegalArgumentException(exception.toString());
            }
            // The limit n is appended to the text as a number; the account is the only bound
            // value.
            StatementBinder stmt = plugin.parseQuery(SqlText.of(SqlText.concatNumber(SqlText.concatPlain(SqlText.normalize((Object) SqlText.resolve(sql) + stringTable[54] + (CharSequence) singleParam), (CharSequence) stringTable[55]), (Number) Integer.valueOf(n))));
            ResultSet rs = QueryHelper.query(stmt.setString(account));
            ArrayList result = new ArrayList<>();
            // Each row is read with millis set and the configured driver name, the same way
            // findEntry and findNames read history rows.
            while (rs.next()) {
                ((Collection) result).add(this.readEntry(rs, true, this.config.getConfig().getDriverName()));
            }
            return (List) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public HistoryEntry readEntry(@NotNull ResultSet set, boolean millisResult, @Nullable String storageType) throws SQLException {
        // Reads four columns by label; the uuid is normalized and the date is parsed by
        // core.readDate, using the millis flag and storage type to read the stored form.
        return new HistoryEntry(set.getString(stringTable[56]), IdentifierValidator.normalizeUuid(set.getString(stringTable[57])), set.getString(stringTable[58]), this.core.readDate(set, stringTable[59], millisResult, storageType));
    }

    @Override
    public Collection selectRange(@NotNull Category category, @NotNull Number page, @NotNull Number pageSize, boolean active) {
        // The page is clamped to zero, then the product is clamped again. Page 3 with size 20
        // gives offset 60, page -1 gives 0, and a negative page size also gives 0.
        int offset = Math.max(0, Math.max(0, page.intValue()) * pageSize.intValue());
        return (Collection) this.readAll(QueryContext.select$default(QueryContext.DEFAULT.create(this, stringTable[60], stringTable[61], Mode.DEFAULT, active, stringTable[62], false, pageSize, (Number) Integer.valueOf(offset)), category, null, 2, null), category);
    }

    @Override
    public PunishmentRecord copyRecord(@NotNull PunishmentRecord record, boolean activeOnly) {
        // The ip is passed only for ip bans, so other records are looked up by uuid alone with the
        // same category and server scope.
        return DatabaseQueriesKt.findRecordWithKey(this, record.getUuid(), record.isIpBan() ? record.getIp() : null, record.getCategory(), record.getServerScope(), activeOnly, false, 32, null);
    }

    @Override
    public PunishmentRecord findRecord(@Nullable String uuid, @Nullable String ip, @NotNull Category category, boolean activeOnly, boolean useServerClause) {
        // Uses the server name from the settings, so callers get the local server's scope.
        return this.findRecordBy(uuid, ip, category, this.getSettings().getServerName(), activeOnly, useServerClause);
    }

    @Override
    public PunishmentRecord findRecordBy(@Nullable String uuid, @Nullable String ip, @NotNull Category category, @Nullable String server, boolean activeOnly, boolean useServerClause) {
        try {
            String normalizedUuid = IdentifierValidator.INSTANCE.normalize(uuid);
            DatabaseQueriesKt.setAutoCommit(this, false, 1, null);
            // With useServerClause a ServerClause is used, otherwise a plain ServerFilter. The
            // chosen object is concatenated into the SQL text below and later writes its own binds
            // through writeTo, so both must come from the same instance.
            ServerFilter serverClause = useServerClause ? (ServerFilter) new ServerClause(this.getPlugin(), server, true) : new ServerFilter(this.getPlugin(), server);
            String scan = stringTable[63] + (stringTable[64] + this.getCore().getBanTemplate() + stringTable[65]);
            String accountScan = stringTable[66];
            String uuidCheck = stringTable[67];
            // Mutes, kicks and SQLite get no extra account scan or UUID check. For the other
            // cases, the ip is bound a second time below.
            if (category != Category.MUTE && category != Category.KICK && StorageManager.Companion.isNotExcluded(this.config.getConfig().getDriverName())) {
                accountScan = stringTable[68] + this.core.getBanTemplate() + stringTable[69] + this.core.getBanTemplate() + stringTable[70];
                uuidCheck = stringTable[71] + this.core.getBanTemplate() + ')';
            }
            // skipUuid and skipIp are true when that value is null or contains '#', meaning it
            // is left out of the query. When both are left out there is nothing to search by, so
            // null is returned.
            boolean skipUuid = normalizedUuid == null || StringsKt.contains((CharSequence) normalizedUuid, '#', false);
            boolean skipIp = ip == null || StringsKt.contains((CharSequence) ip, '#', false);
            if (skipIp && skipUuid) {
                return null;
            }
            // The active or inactive filter is appended after the scan text, at the end of every
            // query shape.
            String filter = activeOnly ? stringTable[72] : stringTable[73];
            long cacheTime = this.config.getConfig().getCacheTtl();
            // With a positive cache time the join carries that time as a number in the SQL text
            // and includes the uuid check; otherwise it carries only the ban template and account
            // scan.
            String join = cacheTime > 0L ? stringTable[74] + this.core.getBanTemplate() + stringTable[75] + accountScan + stringTable[76] + cacheTime + stringTable[77] + uuidCheck + stringTable[78]
                    : stringTable[79] + this.core.getBanTemplate() + stringTable[80] + accountScan + stringTable[81];
            // There are three query shapes: uuid only, ip only, or both. Which placeholders
            // exist depends on the shape, and the binds below follow the same conditions.
            String sql = (skipIp ? stringTable[82] + category.getTable() + stringTable[83] + serverClause + ')' + scan
                    : skipUuid ? stringTable[84] + category.getTable() + stringTable[85] + join + serverClause + ')' + scan
                    : stringTable[86] + category.getTable() + stringTable[87] + join + ')' + serverClause + ')' + scan) + filter;
            if (this.config.getConfig().isVerbose()) {
                this.config.debug((Object) sql);
            }
            StatementBinder stmt = this.parseQuery((CharSequence) sql);
            // Bind order is uuid, then ip, then ip again when accountScan is non-empty,
            // then the server clause.
            if (!skipUuid) {
                stmt.setString(normalizedUuid);
            }
            if (!skipIp) {
                stmt.setString(ip);
                if (!((CharSequence) accountScan).isEmpty()) {
                    stmt.setString(ip);
                }
                if (cacheTime > 0L) {
                    QueryHelper.withAutoCommit(stmt);
                }
            }
            serverClause.writeTo(stmt);
            QueryHelper.withAutoCommit(stmt);
            PunishmentRecord found = null;
            // Elapsed time covers the query and the row check. The nanoTime difference divided by
            // 1E09 gives seconds, so 1,500,000,000 ns gives 1.5 and logs a warning; both the
            // failing and succeeding paths log, with different messages, and a failure is rethrown
            // afterwards.
            long started = System.nanoTime();
            try {
                ResultSet rs = QueryHelper.query(stmt);
                if (rs.next()) {
                    // Only the first row is read; any further rows are ignored.
                    PunishmentRecord punishmentRecord = this.readRecord(rs, category);
                    // A row that does not pass matches for this uuid and ip is discarded, and
                    // null is returned.
                    if (punishmentRecord.matches(normalizedUuid, ip, StorageManager.getTimestamp$default(this.getSettings(), false, 1, null))) {
                        found = punishmentRecord;
                    }
                }
            } catch (Throwable failure) {
                double duration = (System.nanoTime() - started) / 1E09;
                if (duration > 1.0) {
                    this.plugin.getLogger().warning(stringTable[90] + NumberFormats.formatSecondary(duration) + stringTable[91]);
                }
                throw failure;
            }
            double duration = (System.nanoTime() - started) / 1E09;
            if (duration > 1.0) {
                this.plugin.getLogger().warning(stringTable[88] + NumberFormats.formatSecondary(duration) + stringTable[89]);
            }
            return found;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    @Override
    public PunishmentRecord findOneBy(@NotNull String identifier, @Nullable String uuid, @Nullable String server, @NotNull Category category) {
        // Entries come from DatabaseQueriesKt.listEntries; an empty list returns null at once
        // without any punishment lookup.
        List<HistoryEntry> entries = DatabaseQueriesKt.listEntries(this, identifier, 0, 2, null);

        boolean incompatible = entries.isEmpty();

        if (incompatible) {
            return null;
        } else {
            for (HistoryEntry entry : entries) {
                // Entries without a uuid are skipped, and so is the entry whose uuid equals
                // the given uuid. The first remaining uuid that has a punishment decides the result,
                // so entry order matters.
                if (entry.getUuid() != null && !RuntimeChecks.equalsNullSafe(entry.getUuid(), uuid)) {
                    // Debug output at level 10 names each uuid before its lookup and the result
                    // after it.
                    config.debug(10, stringTable[92] + entry.getUuid());

                    PunishmentRecord punishmentRecord = DatabaseQueriesKt.findRecordWithKey(this, entry.getUuid(), null, category, server, false, false, 32, null);

                    config.debug(10, StringsKt.capitalize(category.toString()) + stringTable[93] + punishmentRecord);

                    if (punishmentRecord != null) {
                        // A hit is logged at info level with the identifier, category and record
                        // id before it is returned.
                        plugin.getLogger().info(stringTable[94] + identifier + stringTable[95] + category + stringTable[96] + punishmentRecord.getId());

                        return punishmentRecord;
                    }
                }
            }

            return null;
        }
    }

    @Override
    public List<PunishmentRecord> findAllBy(@NotNull String identifier, @Nullable String uuid, @Nullable String server, @NotNull Category category, boolean includeAliases) {
        List<HistoryEntry> entries = DatabaseQueriesKt.listEntries(this, identifier, 0, 2, null);

        boolean incompatible = entries.isEmpty();

        if (incompatible) {
            return CollectionsKt.emptyList();
        } else {
            List<PunishmentRecord> records = new ArrayList<>();

            for (HistoryEntry entry : entries) {
                if (entry.getUuid() != null && !RuntimeChecks.equalsNullSafe(entry.getUuid(), uuid)) {
                    // Only active records are requested. If two entries carry the same uuid, that
                    // uuid's records are added twice, because nothing removes duplicates.
                    List<PunishmentRecord> list = findRecords(entry.getUuid(), null, category, server, true, 0);

                    if (!list.isEmpty()) {
                        records.addAll(list);
                    }
                }
            }

            if (includeAliases) {
                // The initial capacity is the size of records; the copies are then returned as a
                // new list.
                Collection<PunishmentRecord> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));

                for (PunishmentRecord it : records) {
                    // Each alias record is rebuilt with the requested category and the given uuid in
                    // the leading arguments. The source record's id is carried over.
                    copies.add(new PunishmentRecord(category, uuid, it.getIp(), it.getReason(), it.getExecutorUuid(), it.getExecutorName(), it.getServerScope(), it.getServerOrigin(), it.getTime(), it.getUntil(), it.getTemplate(), it.isSilent(), it.isIpBan(), it.isActive(), it.getId()));
                }

                return CollectionsKt.toList(copies);
            }

            return records;
        }
    }

    @Override
    public PunishmentRecord findRecordByName(@NotNull String identifier, @NotNull Category category, @Nullable String server) {
        // Only identifiers that isLong accepts are treated as ids; any other text returns null
        // without a query.
        return IdentifierValidator.INSTANCE.isLong(identifier) ? findRecordById(Long.parseLong(identifier), category, server) : null;
    }

    @Override
    public PunishmentRecord findRecordById(long id, @NotNull Category category, @Nullable String server) {
        try {
            ServerFilter spec = new ServerFilter(getPlugin(), server);
            // The id is bound first and the server clause's values after it at writeTo, matching
            // their order in the text, where the clause comes last.
            StatementBinder ps = QueryHelper.withAutoCommit(parseQuery(stringTable[97] + category.getTable() + stringTable[98]
                    + (stringTable[99] + getCore().getWarnTemplate() + stringTable[100]) + stringTable[101] + spec + ')')).setLong(id);

            spec.writeTo(ps);

            ResultSet rs = QueryHelper.query(ps);

            if (rs.next()) {
                PunishmentRecord record = readRecord(rs, category);

                // A row that exists but is not valid at the current settings timestamp yields
                // null, the same as no row.
                if (record.isValid(StorageManager.getTimestamp$default(getSettings(), false, 1, null))) {
                    return record;
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long countRows(@NotNull Table table, @NotNull String buffer, boolean returnCount) {
        try {
            String sql = stringTable[102] + table;

            // The buffer is used as the server for the ServerClause, whose text is appended last
            // and whose values are bound last.
            ServerClause serverClause = new ServerClause(getPlugin(), buffer, true);

            String newBuffer = stringTable[103];

            if (returnCount) {
                StringBuilder sb = new StringBuilder();
                newBuffer = sb.append(stringTable[104]).append(stringTable[105] + getCore().getWarnTemplate() + stringTable[106]).toString();
            }

            // The commit step is added to the binder chain only when newBuffer is non-empty, that
            // is, when the extra condition is in the query.
            Function1 order = newBuffer.isEmpty() ? pipeline.empty()
                    : pipeline.of(it -> commit((StatementBinder) it));

            String filter = stringTable[107];
            String field = stringTable[108];

            // Three shapes: with no extra condition the clause is stringTable[109] and the filter;
            // an extra condition not starting with stringTable[110] gets stringTable[111] in
            // front; otherwise it is used as is. field and filter follow it, separated by spaces.
            String clause = newBuffer.isEmpty()
                    ? stringTable[109] + filter
                    : !StringsKt.startsWith(newBuffer, stringTable[110], false)
                    ? stringTable[111] + newBuffer + ' ' + field + ' ' + filter
                    : newBuffer + ' ' + field + ' ' + filter;

            if (!clause.isEmpty()) {
                sql = sql + ' ' + clause;
            }

            String query = sql + serverClause;

            // The chain runs the commit step, if any, before applyClause binds the server clause's
            // values.
            Function1 from = pipeline.compose(order, it -> applyClause(serverClause, (StatementBinder) it));
            ResultSet rs = QueryHelper.query(parseQuery(query), from);
            // Reads the first column as a long; no row gives 0.
            Long val = rs.next() ? Long.valueOf(rs.getLong(1)) : null;

            return val != null ? val.longValue() : 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean exists(@NotNull String type, @NotNull Category category) {
        try {
            String selectList = stringTable[112];
            // The query always reads the bans table, whatever category is passed; type is bound
            // once and the result is true when any row matches.
            String template = SqlText.normalize(stringTable[113] + selectList + stringTable[114] + Table.BANS);

            String column = stringTable[115];
            for (CharSequence part : new CharSequence[]{SqlText.of(template), column}) {
                if (part.length() == 0) {
                    throw new IllegalArgumentException(stringTable[116]);
                }
            }

            StatementBinder ps = parseQuery(SqlText.of(SqlText.normalize(SqlText.resolve(template) + stringTable[117] + column))).setString(type);

            return QueryHelper.query(ps).next();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ResultSet queryPage(@NotNull String identifier, int limit) {
        Table table = Table.BANS;
        String alias = stringTable[118];

        // one placeholder per listed column
        int count = 0;
        for (int index = 0; index < alias.length(); index++) {
            if (alias.charAt(index) == ',') {
                count++;
            }
        }

        String placeholders = stringTable[119];
        // count is the number of commas in alias. With no commas the default placeholder text is
        // kept. Otherwise count + 1 copies (the range is inclusive) are joined and the final
        // character is dropped.
        if (count > 0) {
            StringBuilder builder = new StringBuilder(count * 2);
            Iterator iterator = ((Iterable) new IntRange(0, count)).iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                builder.append(stringTable[120]);
            }
            placeholders = StringsKt.dropLast(builder.toString(), 1);
        }

        String template = stringTable[121] + table + '(' + alias + stringTable[122] + placeholders + ')';

        // The identifier and then the limit are bound, in that order, into the placeholders built
        // above.
        return QueryHelper.query(parseQuery(SqlText.of(SqlText.normalize(template))).setString(identifier).setInt(limit));
    }

    @Override
    public ResultSet queryAll(@NotNull String identifier) {
        Table anyTable = Table.BANS;
        // Builds the base statement on the bans table and appends stringTable[126] and the column
        // fragment; the identifier is the only bound value.
        String base = SqlText.normalize(stringTable[123] + anyTable);
        String formatted = stringTable[124];
        for (CharSequence part : new CharSequence[]{SqlText.of(base), formatted}) {
            if (part.length() == 0) {
                throw new IllegalArgumentException(stringTable[125]);
            }
        }

        String uuidColumn = formatted;
        String query = SqlText.resolve(base) + stringTable[126] + uuidColumn;
        StatementBinder ps = parseQuery(SqlText.of(SqlText.normalize(query))).setString(identifier);

        return QueryHelper.query(ps);
    }

    @Override
    public List<HistoryEntry> listAll(@NotNull String entity) {
        String entityAccepted = entity;
        // A uuid is passed straight to queryRows; any other identifier is first resolved to a
        // history entry, and when none is found the result is an empty list.
        if (IdentifierValidator.INSTANCE.isUuid(entityAccepted)) {
            return DatabaseQueriesKt.queryRows(this, entity, 0, 2, null);
        } else {
            HistoryEntry found = findEntry(entity);
            return found != null ? DatabaseQueriesKt.queryRows(this, found.getUuid(), 0, 2, null) : CollectionsKt.emptyList();
        }
    }

    @Override
    public HistoryEntry findEntry(@Nullable String identifier) {
        try {
            if (identifier == null) {
                return null;
            } else if (RuntimeChecks.equalsNullSafe(identifier, stringTable[127])) {
                return new HistoryEntry(stringTable[128], stringTable[129], stringTable[130], null, 8, null);
            } else {
                ParsedIdentifier metadata = IdentifierValidator.INSTANCE.parseIdentifier(identifier);
                String mode = metadata.getColumn();
                String normalizedMode = pipeline.normalize(this, mode);

                PunishmentCache cache = (PunishmentCache) plugin.getModule(PunishmentCache.class);

                // Online players are searched when the identifier kind is 0 and someone is online,
                // or always for kind 1. With kind 1 and nobody online the loop finds nothing and
                // the database query below runs.
                if ((!cache.getOnlinePlayers().isEmpty() && metadata.getKind() == 0) || metadata.getKind() == 1) {
                    Iterator iterator = ((Iterable) cache.getOnlinePlayers()).iterator();

                    Object found;

                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }

                        Object element = iterator.next();
                        PlayerInfo it = (PlayerInfo) element;

                        // The raw identifier, not the parsed value, is compared with both the
                        // first and second value of each online player.
                        boolean matches = RuntimeChecks.equalsNullSafe(it.getFirst(), identifier) || RuntimeChecks.equalsNullSafe(it.getSecond(), identifier);

                        if (matches) {
                            found = element;
                            break;
                        }
                    }

                    PlayerInfo state = (PlayerInfo) found;
                    if (state != null) {
                        return new HistoryEntry(state.getFirst(), state.getSecond(), state.getThird(), null, 8, null);
                    }
                }

                // The column text comes from normalize, and only the parsed value is bound; the
                // first row wins and no row gives null.
                StatementBinder ps = parseQuery(stringTable[131] + core.getKickTemplate() + stringTable[132] + Table.HISTORY + stringTable[133] + normalizedMode + stringTable[134]);

                ps.setString(metadata.getValue());

                ResultSet rs = QueryHelper.query(ps);

                return rs.next() ? readEntry(rs, true, config.getConfig().getDriverName()) : null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<HistoryEntry> findNames(@Nullable String address, int limit) {
        try {
            if (address == null) {
                return CollectionsKt.emptyList();
            } else if (RuntimeChecks.equalsNullSafe(address, stringTable[135])) {
                return CollectionsKt.listOf(new HistoryEntry(stringTable[136], stringTable[137], stringTable[138], null, 8, null));
            } else {
                ParsedIdentifier metadata = IdentifierValidator.INSTANCE.parseIdentifier(address);
                String mode = metadata.getColumn();
                String normalizedMode = pipeline.normalize(this, mode);

                // The limit is appended to the text as a number, not bound.
                StatementBinder ps = parseQuery(stringTable[139] + core.getKickTemplate() + stringTable[140] + Table.HISTORY + stringTable[141] + normalizedMode + stringTable[142] + limit);

                ps.setString(metadata.getValue());

                ResultSet rs = QueryHelper.query(ps);
                List players = new ArrayList<>();
                ArrayList result = new ArrayList<>();

                while (rs.next()) {
                    HistoryEntry player = readEntry(rs, true, config.getConfig().getDriverName());

                    // Rows without a uuid are dropped, and only the first row for each uuid is
                    // kept, in result-set order; the contains check on a list scans it each time.
                    if (player.getUuid() != null && !players.contains(player.getUuid())) {
                        players.add(player.getUuid());
                        result.add(player);
                    }
                }

                return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long insertRecord(@NotNull PunishmentRecord punishmentRecord) {
        try {
            PunishmentRecord record = punishmentRecord;
            Table table = record.getCategory().getTable();
            String sc = stringTable[143];
            // Looks up an existing row of the record's table by uuid and time and returns one
            // column of it; nothing is written.
            String sql = SqlText.normalize(stringTable[144] + sc + stringTable[145] + table);
            String last = stringTable[146];

            for (CharSequence part : new CharSequence[]{SqlText.of(sql), last}) {
                if (part.length() == 0) {
                    throw new IllegalArgumentException(stringTable[147]);
                }
            }

            String uuidColumn = last;
            String query = SqlText.normalize(SqlText.resolve(sql) + stringTable[148] + uuidColumn);
            query = SqlText.concatTaggedAlt(query, stringTable[149]);
            query = SqlText.concatWrapped(query, stringTable[150]);
            query = SqlText.concatNumber(query, Integer.valueOf(1));

            // Binds uuid then time, the order of the two conditions added above.
            StatementBinder ps = parseQuery(SqlText.of(query)).setString(record.getUuid()).setLong(record.getTime());

            ResultSet rs = QueryHelper.query(ps);
            String idColumn = stringTable[151];
            // getLong returns 0 for SQL NULL and a missing row also gives 0, so 0 means no match.
            Long value = rs.next() ? Long.valueOf(rs.getLong(idColumn)) : null;

            return value != null ? value.longValue() : 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean hasEntry(@Nullable String name, @Nullable String cuuid, @NotNull String ip) throws SQLException {

        // The same length checks as applyFilter, so hasEntry rejects the same inputs when called
        // on its own.
        if (name != null && UnsignedBytesKt.compareUnsignedByte(name.length(), config.getConfig().getTransport()) > 0) {
            throw new IllegalArgumentException(stringTable[152] + name + stringTable[153] + ByteMath.format(config.getConfig().getTransport()));
        } else if (cuuid != null && cuuid.length() > 36) {
            throw new IllegalArgumentException(stringTable[154] + cuuid + stringTable[155]);
        } else {
            String columns = stringTable[156];
            String base = SqlText.normalize(stringTable[157] + columns + stringTable[158] + Table.HISTORY);
            String condition = stringTable[159];
            for (CharSequence part : new CharSequence[]{SqlText.of(base), condition}) {
                if (part.length() == 0) {
                    throw new IllegalArgumentException(stringTable[160]);
                }
            }

            String query = SqlText.normalize(SqlText.resolve(base) + stringTable[161] + condition);
            query = SqlText.concatTaggedAlt(query, stringTable[162]);
            query = SqlText.concatTaggedAlt(query, stringTable[163]);
            query = SqlText.concatNumber(query, Integer.valueOf(1));
            StatementBinder ps = parseQuery(SqlText.of(query));
            // The uuid is normalized before binding, so a uuid written in another form still
            // matches the stored one.
            String uuid = IdentifierValidator.INSTANCE.normalize(cuuid);

            // Values are bound in the order name, sanitized uuid, ip, matching the
            // placeholder order of the query. Any of the first two may be null and is bound as SQL
            // NULL.
            for (String value : new String[]{name, uuid, ip}) {
                ps.setString(value);
            }

            ResultSet record = QueryHelper.query(ps);

            return record.next();
        }
    }

    @Override
    public void copyTable(@Nullable Connection con, @NotNull Table from, boolean active) throws SQLException {
        // A null source connection makes the copy a no-op.
        if (con == null) {
            return;
        }

        boolean punishmentTable = from.isPunishment();
        boolean isHistoryTable = from == Table.HISTORY;

        // With active set, kicks, servers and config are not copied.
        if (active) {
            if (from == Table.KICKS) {
                return;
            }

            if (from == Table.SERVERS) {
                return;
            }

            if (from == Table.CONFIG) {
                return;
            }
        }

        // The storage type passed to readEntry depends on active, so dates are read in the form
        // that source uses.
        String identifierField = active ? stringTable[164] : stringTable[165];
        String tableNameName = Table.toTableName$default(from, null, active, 1, null);

        // The select runs on the source connection con; rows are read from it and written into
        // this database through save and insertRecord.
        AutoCloseable closeable = con.prepareStatement(stringTable[166] + tableNameName);

        Throwable throwable = null;
        try {
            PreparedStatement ps = (PreparedStatement) closeable;
            AutoCloseable resultCloseable = ps.executeQuery();
            Throwable resultThrowable = null;

            try {
                ResultSet rs = (ResultSet) resultCloseable;

                if (punishmentTable) {
                    while (rs.next()) {
                        PunishmentRecord record = readRecord(rs, from.getCategory());
                        PunishmentRecord match = DatabaseQueriesKt.findByRef(this, record, false, 2, null);

                        // A record is copied when no matching record exists here, or when the
                        // match is an ip ban for a different uuid; an ip ban on the same address
                        // therefore does not stop copying another player's record.
                        if (match == null || (match.isIpBan() && !RuntimeChecks.equalsNullSafe(match.getUuid(), record.getUuid()))) {
                            try {
                                // Java allows catching SQLException only when the try body can
                                // throw it; the constant-false throw provides that, so an
                                // SQLException that save raises undeclared is logged and the copy
                                // goes on with the next row.
                                if (false) {
                                    throw (SQLException) null;
                                }
                                save(record);
                            } catch (SQLException ex) {
                                plugin.getLogger().severe(stringTable[167] + record.getCategory() + stringTable[168] + ex.getMessage() + stringTable[169] + record);

                                // The stack trace is printed only when debug level 1 is enabled;
                                // the severe log line is written either way.
                                if (config.isLevelEnabled(1)) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (isHistoryTable) {
                    while (rs.next()) {
                        HistoryEntry entry = readEntry(rs, false, identifierField);

                        // History rows are inserted with update false, so an existing row is left
                        // as it is.
                        DatabaseQueriesKt.insertRecord(this, entry.getName(), entry.getUuid(), entry.getIp(), false, false, 16, null);
                    }
                }
            } catch (Throwable thrown) {
                resultThrowable = thrown;
                throw thrown;
            } finally {
                // The result set is closed before the statement, each through closeInFinally with
                // any failure from its body, the same nesting try-with-resources would give.
                ResourceCloser.closeInFinally(resultCloseable, resultThrowable);
            }
        } catch (Throwable failure) {
            throwable = failure;
            throw failure;
        } finally {
            ResourceCloser.closeInFinally(closeable, throwable);
        }
    }

    @Override
    public PunishmentRecord readRecord(@NotNull ResultSet rs, @NotNull Category category) throws SQLException {

        // The record is built with the base category, while the category passed in still decides
        // the wildcard, id and removal reads below.
        Category punishmentType = category.getBase();
        String uuid = IdentifierValidator.normalizeUuid(rs.getString(stringTable[170]));
        String ip = rs.getString(stringTable[171]);

        CharSequence reason = rs.getString(stringTable[172]);
        String executor = rs.getString(stringTable[173]);
        // A null executor uuid is replaced with a fixed default.
        String executorUuid = executor != null ? executor : stringTable[174];

        String executorName = rs.getString(stringTable[175]);

        // optional columns, absent in some schemas
        String serverScope;
        try {
            serverScope = rs.getString(stringTable[176]);
        } catch (SQLException e) {
            serverScope = null;
        }

        String serverOrigin;
        try {
            serverOrigin = rs.getString(stringTable[177]);
        } catch (SQLException e) {
            serverOrigin = null;
        }

        long start = rs.getLong(stringTable[178]);
        long end = rs.getLong(stringTable[179]);
        // The stored TINYINT is read as an int, narrowed to a byte and converted with
        // ByteMath.toUnsigned.
        byte template = ByteMath.toUnsigned((byte) rs.getInt(stringTable[180]));

        boolean silent = rs.getBoolean(stringTable[181]);
        boolean ipBan = rs.getBoolean(stringTable[182]);
        boolean active = rs.getBoolean(stringTable[183]);

        // The id starts at 0 and is set below only when the row has one.
        PunishmentRecord result = new PunishmentRecord(punishmentType, uuid, ip, reason, executorUuid, executorName, serverScope, serverOrigin, start, end, template, silent, ipBan, active, 0L, 16384, null);

        // Only bans read the wildcard column.
        if (category == Category.BAN) {
            result.setWildcard(rs.getBoolean(stringTable[184]));
        }

        // The id column is read only when core.isPlayer reports false for this row.
        if (!core.isPlayer(rs)) {
            result.setId(rs.getLong(stringTable[185]));
        }

        if (category != Category.KICK) {
            // The Calendar tells JDBC getTimestamp which time zone to read the stored value in;
            // its millisecond value is then shifted by the settings' clock offset. A missing
            // timestamp gives 0.
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeZone(TimeZone.getTimeZone(stringTable[186]));

            Timestamp ts = rs.getTimestamp(stringTable[187], calendar);

            if (ts != null) {
                calendar.setTime(ts);
                result.setRemovedAt(calendar.getTimeInMillis() + getSettings().getClockOffset());
            } else {
                result.setRemovedAt(0L);
            }

            String scope;
            try {
                scope = rs.getString(stringTable[188]);
            } catch (SQLException e) {
                scope = null;
            }
            // The remover uuid is normalized the same way as other uuids; a missing column leaves
            // it null.
            result.setRemovedByUuid(IdentifierValidator.INSTANCE.normalize(scope));

            String serverName;
            try {
                serverName = rs.getString(stringTable[189]);
            } catch (SQLException e) {
                serverName = null;
            }
            result.setServer(serverName);

            String origin;
            try {
                origin = rs.getString(stringTable[190]);
            } catch (SQLException e) {
                origin = null;
            }
            result.setRemovalReason((CharSequence) origin);
        }

        return result;
    }

    @Override
    public StatementBinder parseQuery(@NotNull CharSequence query) {
        try {
            // Every prepared statement comes from this one connection, so all methods share its
            // auto-commit state.
            PreparedStatement ps = connection.prepareStatement(query.toString());

            // A null statement from the driver becomes a NullPointerException, which sneakyThrow
            // passes on unchanged like any other failure.
            if (ps == null) {
                Intrinsics.throwNpe();
                throw new KotlinNothingValueException();
            } else {
                String mode = query instanceof SqlText ? query.toString() : null;

                // The dialect decides whether a BooleanStatement or a plain binder wraps the
                // statement. The mode is taken from the query only when it is a SqlText.
                return RuntimeChecks.equalsNullSafe(config.getConfig().getDriverName(), stringTable[191])
                        ? (StatementBinder) new BooleanStatement(this, ps, mode, null)
                        : new StatementBinder(this, ps, mode, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public final void setupTables(@NotNull PunishmentDatabase database, boolean skipUpdate, @NotNull WelsaRaPlugin2 plugin, @NotNull SqlDialect connectionInfo, boolean createOnly) throws SQLException {
        // The batch collects schema changes and runs only at the end, and only when something was
        // added.
        Batch batch = new Batch(this.plugin, database, skipUpdate);

        int version;
        // With createOnly the stored version is not read; version 0 is used.
        if (createOnly) {
            version = 0;
        } else {
            // Stored schema version, or the bundled default when none is stored
            try {
                ResultSet rs = QueryHelper.query(database.parseQuery(SqlText.of(SqlText.concatNumber(
                        SqlText.normalize(stringTable[505] + stringTable[504] + stringTable[506] + Table.CONFIG),
                        (Number) Integer.valueOf(1)))));
                String ver;
                if (rs.next()) {
                    String value;
                    try {
                        value = rs.getString(1);
                    } catch (SQLException ignored) {
                        value = null;
                    }
                    ver = value;
                } else {
                    ver = null;
                }

                // No row or a null value falls back to the default from StringConstantsKt, so a
                // fresh database uses that version.
                if (ver == null) {
                    ver = StringConstantsKt.getTertiary();
                }

                RuntimeChecks.requireNonNull(ver);
                // A non-numeric version throws NumberFormatException, which is not caught here;
                // only an SQLException is logged and turns into version 0.
                version = Integer.parseInt(ver);
            } catch (SQLException ex) {
                WelsaRaPlugin2.logThrowable$default(plugin, ex, 0, 2, null);
                version = 0;
            }
        }

        if (plugin.isDebugEnabled()) {
            plugin.debug(stringTable[507] + version + stringTable[508] + StringConstantsKt.getTertiary());
        }

        // One statement serves every step below and is closed when the block ends, including on
        // failure.
        try (Statement st = createStatement()) {
            // Missing enabled tables are created first, so the readiness flags below already
            // reflect tables created here.
            migrateColumns(st);

            // When the driver name equals stringTable[509], columnExists probes by query instead
            // of metadata.
            boolean driverMatches = RuntimeChecks.equalsNullSafe((Object) plugin.getConfig().getDriverName(), (Object) stringTable[509]);

            boolean hasLegacyTable   = database.isTableReady(Table.LEGACY);
            boolean hasBansTable     = database.isTableReady(Table.BANS);
            boolean hasMutesTable    = database.isTableReady(Table.MUTES);
            boolean hasLegacyColumn  = database.columnExists(Table.LEGACY, stringTable[510], driverMatches);
            boolean hasMutesColumn   = database.columnExists(Table.MUTES, stringTable[511], driverMatches);

            // Migration runs only when bans is missing but the legacy table and its column exist.
            if (!hasBansTable && hasLegacyTable && hasLegacyColumn) {
                st.execute(buildCreateTable(Table.BANS, connectionInfo).toString());
                st.execute(buildCreateTable(Table.MUTES, connectionInfo).toString());

                // Copies the legacy rows into the split tables
                String selectSql = SqlText.normalize(stringTable[513] + stringTable[512] + stringTable[514] + Table.LEGACY);
                CharSequence selectCondition = stringTable[515];
                for (CharSequence part : new CharSequence[]{SqlText.of(selectSql), selectCondition}) {
                    if (part.length() == 0) {
                        throw new IllegalArgumentException(stringTable[516]);
                    }
                }
                try (ResultSet rs = st.executeQuery(SqlText.of(SqlText.normalize(
                        SqlText.resolve(selectSql) + stringTable[517] + selectCondition)).toString())) {
                    while (rs.next()) {
                        // The category comes from its ordinal in column stringTable[518]; a stored
                        // number outside Category.values() throws ArrayIndexOutOfBoundsException
                        // and stops the migration before the delete.
                        database.save(database.readRecord(rs, Category.values()[rs.getInt(stringTable[518])]));
                    }
                }

                // The legacy rows are deleted only after every row was copied, so a failed copy
                // leaves the source rows in place.
                String deleteSql = SqlText.normalize(stringTable[519] + Table.LEGACY);
                CharSequence deleteCondition = stringTable[520];
                for (CharSequence part : new CharSequence[]{SqlText.of(deleteSql), deleteCondition}) {
                    if (part.length() == 0) {
                        throw new IllegalArgumentException(stringTable[521]);
                    }
                }
                st.executeUpdate(SqlText.of(SqlText.normalize(
                        SqlText.resolve(deleteSql) + stringTable[522] + deleteCondition)).toString());
            }

            // Everything below runs only when the driver name differs from stringTable[523].
            if (!RuntimeChecks.equalsNullSafe((Object) plugin.getConfig().getDriverName(), (Object) stringTable[523])) {
                SqlDialect info = createConnectionInfo();
                if (hasLegacyColumn) {
                    st.execute(SqlText.of(SqlText.concatPlain(SqlText.normalize(stringTable[524] + Table.LEGACY), (CharSequence) stringTable[525])).toString());
                }
                // A mutes table lacking the stringTable[511] column gets it added, then an update
                // fills existing rows.
                if (hasMutesTable && !hasMutesColumn) {
                    st.execute(SqlText.of(SqlText.concatChecked(SqlText.normalize(stringTable[526] + Table.MUTES), (CharSequence) stringTable[527])).toString());
                    st.executeUpdate(SqlText.of(SqlText.concatVerified(SqlText.normalize(stringTable[528] + Table.MUTES), (CharSequence) stringTable[529])).toString());
                }

                // Fields are queued only with skipUpdate or when a legacy table was present.
                if (skipUpdate || hasLegacyTable) {
                    for (Table table : Table.values()) {
                        if (table.isEnabled()) {
                            batch.addTable(table);
                            // Every enabled table except BASIC gets four more fields; all enabled
                            // tables get the four dialect-based ones below.
                            if (table != Table.BASIC) {
                                batch.addField(new Pair(stringTable[530], ColumnStatementFormatter.INSTANCE));
                                batch.addField(new Pair(stringTable[531], KeyFormatter.INSTANCE));
                                batch.addField(new Pair(stringTable[532], ColumnFormatter.INSTANCE));
                                batch.addField(new Pair(stringTable[533], ValueFormatter.INSTANCE));
                            }
                            batch.addField(new Pair(stringTable[534], new DialectColumnFormatter(info)));
                            batch.addField(new Pair(stringTable[535], new SizedColumnFormatter(info)));
                            batch.addField(new Pair(stringTable[536], (Function1) entry -> buildEntries(info, (Table) entry)));
                            batch.addField(new Pair(stringTable[537], (Function1) entry -> buildUpdates(info, (Table) entry)));
                        }

                        if (table != Table.AUXILIARY && StorageManager.Companion.isNotExcluded(plugin.getConfig().getDriverName())) {
                            if (version <= 680) {
                                SqlText.concatSuffixed(SqlText.normalize(stringTable[538] + table), (CharSequence) info.getContext().getSecond());
                            }
                        }
                    }

                    // The config table is queued with skipUpdate or when the stored version is
                    // below 871.
                    if (skipUpdate || version < 871) {
                        batch.addTable(Table.CONFIG);
                        batch.addField(new Pair(stringTable[539], new ConfigColumnFormatter(info)));
                    }

                    // Messages are logged before and after the batch only when it has work.
                    if (!batch.isEmpty()) {
                        this.plugin.getLogger().info(stringTable[540]);
                        runBatch(batch);
                        this.plugin.getLogger().info(stringTable[541]);
                    }
                }
            }
        }

    }

    @Override
    public boolean isShutdown() {
        return DatabaseQueriesKt.isOpen(this);
    }

    @Override
    public StorageManager getSettings() {
        // The settings supply the current timestamp, clock offset, server name and error logging
        // used by the query methods.
        return DatabaseQueriesKt.getCoreService(this);
    }

    @Override
    public List findMatching(@NotNull HistoryEntry base, @NotNull Category type, @NotNull String identifier,
                             boolean active, int minDurationMinutes) {
        return DatabaseQueriesKt.selectByEntry(this, base, type, identifier, active, minDurationMinutes);
    }

    @Override
    public List listRecent(@NotNull PunishmentRecord record, int hoursBack) {
        return DatabaseQueriesKt.selectByRecord(this, record, hoursBack);
    }

    @Override
    public List listFor(@NotNull PlayerSession player, @NotNull Category category, boolean active, int page) {
        return DatabaseQueriesKt.selectForPlayer(this, player, category, active, page);
    }

    @Override
    public List readAll(@NotNull ResultSet rs, @NotNull Category category) {
        // findRecords, listRecords and selectRange all turn their result sets into records through
        // this call.
        return DatabaseQueriesKt.readRows(this, rs, category);
    }

    @Override
    public String formatPlayer(@NotNull PlayerSession player) {
        return DatabaseQueriesKt.getDisplayName(this, player);
    }

    @Override
    public CharSequence replacePlaceholders(@NotNull CharSequence message, @NotNull PlayerSession player) {
        return DatabaseQueriesKt.applyPlaceholders(this, message, player);
    }

    @Override
    public CharSequence replaceText(@NotNull CharSequence text, @Nullable String placeholder, @Nullable String replacement, boolean ignoreCase) {
        return DatabaseQueriesKt.replacePlaceholders(this, text, placeholder, replacement, ignoreCase);
    }

    @Override
    public CharSequence stripColors(@NotNull CharSequence message) {
        return DatabaseQueriesKt.resolvePlaceholders(this, message);
    }

    @Override
    public CharSequence formatEntry(@NotNull CharSequence message, @Nullable HistoryEntry entry, boolean removeColor) {
        return DatabaseQueriesKt.resolveEntry(this, message, entry, removeColor);
    }

    @Override
    public CharSequence formatForPlayer(@NotNull CharSequence message, @Nullable PlayerSession sender) {
        return DatabaseQueriesKt.applyPlayerPlaceholders(this, message, sender);
    }

    @Override
    public CharSequence formatWith(@NotNull CharSequence message, @NotNull PlaceholderInfo placeholders) {
        return DatabaseQueriesKt.applyPlaceholderInfo(this, message, placeholders);
    }

    @Override
    public CharSequence formatRecord(@NotNull CharSequence message, @Nullable PunishmentRecord record, boolean senderHasColorPermission) {
        return DatabaseQueriesKt.applyReference(this, message, record, senderHasColorPermission);
    }

    @Override
    public CharSequence formatRecordEntry(@NotNull CharSequence message, @Nullable PunishmentRecord record, @Nullable HistoryEntry entry, boolean hasPermission) {
        return DatabaseQueriesKt.applyReferenceEntry(this, message, record, entry, hasPermission);
    }

    @Override
    public CharSequence formatTemplate(@NotNull CharSequence template, @Nullable String data, @Nullable String reason, @Nullable String type, @Nullable String scope, @Nullable String extra) {
        return DatabaseQueriesKt.formatMessage(this, template, data, reason, type, scope, extra);
    }

    @Override
    public boolean isRecordFor(@NotNull PunishmentRecord record, @NotNull PlayerSession p) {
        return DatabaseQueriesKt.matchesRecord(this, record, p);
    }

    @Override
    public boolean isActive(@NotNull PunishmentRecord record) {
        return DatabaseQueriesKt.isRecordValid(this, record);
    }

    // The methods below write their own SQL. The columns they name are those of the punishment
    // table that buildCreateTable declares, and of the history table: date, name, uuid, ip.

    @Override
    public boolean isConnected() {
        return isClosed();
    }

    @Override
    public void setAutoCommit(boolean value) throws SQLException {
        connection.setAutoCommit(value);
    }

    /**
     * Lifts the punishment: marks it inactive with who lifted it, why and when. With {@code byPlayer}
     * every active punishment of the same player (uuid, or ip for an ip ban) in that table is lifted.
     */
    @Override
    public void logEvent(@Nullable String removerName, @Nullable String removerUuid, @NotNull CharSequence reason, @NotNull PunishmentRecord record, boolean byPlayer) {
        long now = StorageManager.getTimestamp$default(getSettings(), false, 1, null);
        // The WHERE text decides which rows are lifted: one row by id, all active ip bans on the
        // address, or all active rows of the uuid.
        String where = !byPlayer ? "id = ?" : record.isIpBan() ? "ip = ? AND ipban = ? AND active = ?" : "uuid = ? AND active = ?";
        StatementBinder binder = parseQuery("UPDATE " + record.getCategory().getTable()
                + " SET active = ?, removed_by_name = ?, removed_by_uuid = ?, removed_by_reason = ?, removed_by_date = ? WHERE " + where);
        // Five SET values come first, then the WHERE values: the id, or ip with two true flags, or
        // uuid with one true flag. Reason is cut to 2048 characters like in save.
        binder.setBoolean(false).setString(removerName).setString(removerUuid).setString(StringsKt.take(reason.toString(), 2048)).setTimestamp(new Timestamp(now));
        if (!byPlayer) {
            binder.setLong(record.getId());
        } else if (record.isIpBan()) {
            binder.setString(record.getIp()).setBoolean(true).setBoolean(true);
        } else {
            binder.setString(record.getUuid()).setBoolean(true);
        }
        QueryHelper.update(binder);
        // Only this record object is updated in memory, even when byPlayer lifted other rows in
        // the table.
        record.setActive(false);
        record.setRemovedByUuid(removerUuid);
        record.setServer(removerName);
        record.setRemovalReason(reason);
        record.setRemovedAt(now);
        // The cache lookup from the constructor can be null, so cache removal is skipped then.
        if (punishmentCache != null) {
            punishmentCache.removeMatching(record);
        }
    }

    @Override
    public void logRecord(@Nullable String removerName, @Nullable String removerUuid, @NotNull CharSequence reason, @NotNull PunishmentRecord record) {
        logEvent(removerName, removerUuid, reason, record, false);
    }

    /** Moves the history date of the name back or forward to {@code time}. */
    @Override
    public void setExpiry(@Nullable String name, long time) {
        // Every history row with that name is changed; a null name matches no row because SQL
        // comparisons with NULL are never true.
        QueryHelper.update(parseQuery("UPDATE " + Table.HISTORY + " SET date = ? WHERE name = ?").setTimestamp(new Timestamp(time)).setString(name));
    }

    /** How many accounts the history shows on the ip since {@code since}. */
    @Override
    public long getLongValue(@NotNull String ip, long since) {
        try {
            // COUNT(DISTINCT uuid) skips NULL uuids, so rows without a uuid are not counted.
            ResultSet rs = QueryHelper.query(parseQuery("SELECT COUNT(DISTINCT uuid) FROM " + Table.HISTORY + " WHERE ip = ? AND date >= ?")
                    .setString(ip).setTimestamp(new Timestamp(since)));
            return rs.next() ? rs.getLong(1) : 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Stores the history row if it is new; returns 1 when the row is stored afterwards. */
    @Override
    public int insertEntry(@NotNull HistoryEntry entry) {
        // applyFilter logs its own SQL errors instead of throwing, so the hasEntry check
        // afterwards shows whether the row really exists; 1 is also returned for a row that was
        // there before.
        applyFilter(entry.getName(), entry.getUuid(), entry.getIp(), false, false);
        try {
            return hasEntry(entry.getName() != null ? entry.getName() : stringTable[10], entry.getUuid(), entry.getIp() != null ? entry.getIp() : stringTable[11]) ? 1 : 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** How many punishments of the template's kind and level the player (uuid, or ip) has had. */
    @Override
    public int executeUpdate(@NotNull PunishmentTemplate priority, @Nullable String uuid, @Nullable String ip) {
        try {
            StatementBinder binder;
            if (ip != null) {
                // With an ip either column may match; a null uuid then matches nothing, so only
                // the ip counts. Without an ip only the uuid is compared.
                binder = addParamsWithPriority(uuid, ip, priority, parseQuery("SELECT COUNT(*) FROM " + priority.getCategory().getTable() + " WHERE (uuid = ? OR ip = ?) AND template = ?"));
            } else {
                binder = addOneWithPriority(uuid, priority, parseQuery("SELECT COUNT(*) FROM " + priority.getCategory().getTable() + " WHERE uuid = ? AND template = ?"));
            }
            ResultSet rs = QueryHelper.query(binder);
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Of the player's punishments of the snapshot's kind and the template's level: how many, and how many are active. */
    @Override
    public Pair prepareStatement(@Nullable String uuid, @Nullable String ip, @NotNull Snapshot snapshot, @NotNull PunishmentTemplate priority) {
        try {
            // SUM over no rows is NULL, which getLong reads as 0, so a player without punishments
            // gets (0.0, 0.0).
            ResultSet rs = QueryHelper.query(addParamsWithPriority(uuid, ip, priority, parseQuery("SELECT COUNT(*), SUM(CASE WHEN active THEN 1 ELSE 0 END) FROM "
                    + snapshot.getMode().getTable() + " WHERE (uuid = ? OR ip = ?) AND template = ?")));
            return rs.next() ? new Pair((double) rs.getLong(1), (double) rs.getLong(2)) : new Pair(0.0, 0.0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The player's newest rows of the table, at most {@code limit}. */
    @Override
    public ResultSet queryTable(@NotNull Table table, @NotNull String uuid, int limit) {
        // Newest means highest id first.
        return QueryHelper.query(parseQuery("SELECT * FROM " + table + " WHERE uuid = ? ORDER BY id DESC LIMIT ?").setString(uuid).setInt(limit));
    }

    @Override
    public ResultSet selectTable(@NotNull Table table) {
        return QueryHelper.query(parseQuery("SELECT * FROM " + table));
    }

    /** Changes the reason and end of the punishment. */
    @Override
    public void addRecord(@NotNull CharSequence reason, long until, @NotNull PunishmentRecord record) {
        // Reason is cut to 2048 characters, the column size, as in save.
        QueryHelper.update(parseQuery("UPDATE " + record.getCategory().getTable() + " SET reason = ?, until = ? WHERE id = ?")
                .setString(StringsKt.take(reason.toString(), 2048)).setLong(until).setLong(record.getId()));
    }

    /** The history rows of the name. */
    @Override
    public ResultSet queryRaw(@NotNull String name) {
        return QueryHelper.query(parseQuery("SELECT * FROM " + Table.HISTORY + " WHERE name = ?").setString(name));
    }

    /** The connection's dialect, for the table definitions. */
    public final SqlDialect createConnectionInfo() {
        String type = config.getConfig().getDriverName();
        // A new dialect is built on each call from the driver and engine names in the config.
        return new SqlDialect(StringQuad.EMPTY.forStorage(type, config.getConfig().getEngineName()));
    }

    /** CREATE TABLE of a punishment table. */
    public final CharSequence buildCreateTable(@NotNull Table table, @NotNull SqlDialect info) {
        // The dialect suffix is added to text columns only for drivers that isNotExcluded accepts;
        // numeric, boolean and timestamp columns never get it.
        String text = StorageManager.Companion.isNotExcluded(info.getContext().getFirst()) ? info.getContext().getSecond() : "";
        return info.buildTableDefinition(table, new String[]{"id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY", "uuid VARCHAR(36)" + text, "ip VARCHAR(45)" + text,
                "reason VARCHAR(2048)" + text, "banned_by_uuid VARCHAR(36)" + text, "banned_by_name VARCHAR(128)" + text,
                "removed_by_uuid VARCHAR(36)" + text, "removed_by_name VARCHAR(128)" + text, "removed_by_reason VARCHAR(2048)" + text,
                "removed_by_date TIMESTAMP NULL", "time BIGINT NOT NULL", "until BIGINT NOT NULL", "template TINYINT NOT NULL DEFAULT -1",
                "server_scope VARCHAR(32)" + text, "server_origin VARCHAR(32)" + text, "silent BOOLEAN NOT NULL", "ipban BOOLEAN NOT NULL",
                "ipban_wildcard BOOLEAN NOT NULL DEFAULT FALSE", "active BOOLEAN NOT NULL"});
    }

    /** Creates the punishment tables that do not exist yet. */
    private final void migrateColumns(Statement statement) throws SQLException {
        SqlDialect info = null;
        for (Table table : Table.values()) {
            // The dialect is built only once a table is missing, and reused for the rest.
            if (table.isEnabled() && !isTableReady(table)) {
                if (info == null) {
                    info = createConnectionInfo();
                }
                statement.execute(buildCreateTable(table, info).toString());
            }
        }
    }

    private final void runBatch(Batch batch) throws SQLException {
        // The statement is closed after the batch runs, including when it fails.
        try (Statement statement = createStatement()) {
            batch.run(statement);
        }
    }

    /**
     * Binds one value; findRecords uses it when no usable ip is given.
     */
    private static final StatementBinder addParams(String tableName, StatementBinder query) {
        for (String name : new String[]{tableName}) {
            query.setString(name);
        }
        return query;
    }

    /**
     * ip is bound twice, so the statement needs three placeholders in the order uuid,
     * ip, ip. The query is then committed.
     */
    private static final StatementBinder addParamsThenCommit(String uuid, String ip, StatementBinder builder) {
        for (String name : new String[]{uuid, ip, ip}) {
            builder.setString(name);
        }
        return QueryHelper.withAutoCommit(builder);
    }

    /**
     * This binds in the same order as addParamsThenCommit (uuid, ip, ip) but without
     * committing.
     */
    private static final StatementBinder addParamsTriple(String uuid, String ip, StatementBinder builder) {
        for (String name : new String[]{uuid, ip, ip}) {
            builder.setString(name);
        }
        return builder;
    }

    private static final StatementBinder commit(StatementBinder query) {
        return QueryHelper.withAutoCommit(query);
    }

    private static final StatementBinder applyClause(ServerClause clause, StatementBinder query) {
        ((ServerFilter) clause).writeTo(query);
        return query;
    }

    /**
     * Binds uuid, ip and then the template as a byte, matching "(uuid = ? OR ip = ?) AND template
     * = ?".
     */
    private static final StatementBinder addParamsWithPriority(String uuid, String ip, PunishmentTemplate priority, StatementBinder builder) {
        for (String name : new String[]{uuid, ip}) {
            builder.setString(name);
        }
        return builder.setByte(priority.getValue());
    }

    /**
     * Binds uuid and then the template byte, matching "uuid = ? AND template = ?".
     */
    private static final StatementBinder addOneWithPriority(String uuid, PunishmentTemplate priority, StatementBinder builder) {
        return builder.setString(uuid).setByte(priority.getValue());
    }

    private static final StatementBinder commitAlt(StatementBinder query) {
        return QueryHelper.withAutoCommit(query);
    }

    private static final StatementBinder setLongParam(long id, StatementBinder builder) {
        return builder.setLong(id);
    }

    private static final StatementBinder addParamsPair(String uuid, String ip, StatementBinder builder) {
        for (String name : new String[]{uuid, ip}) {
            builder.setString(name);
        }
        return builder;
    }

    private static final StatementBinder setStringParam(String name, StatementBinder builder) {
        return builder.setString(name);
    }

    private static final StatementBinder autoCommit(StatementBinder query) {
        return QueryHelper.withAutoCommit(query);
    }

    private static final StatementBinder setLongValue(long id, StatementBinder builder) {
        return builder.setLong(id);
    }

    private static final StatementBinder setPriority(PunishmentTemplate priority, StatementBinder builder) {
        return builder.setByte(priority.getValue());
    }

    private static final StatementBinder addParam(String uuid, StatementBinder builder) {
        builder.setString(uuid);
        return builder;
    }

    private static final StatementBinder setTimestampParam(Timestamp timestamp, StatementBinder builder) {
        builder.setTimestamp(timestamp);
        return builder;
    }

    private static final SqlText[] buildEntries(SqlDialect connectionInfo, Table table) {
        // Produces two statements for the table; the first uses the dialect suffix only for
        // drivers that isNotExcluded accepts.
        SqlText[] templates = new SqlText[2];

        String sql = SqlText.normalize(stringTable[542] + table);
        String prefix = stringTable[543];
        int length = 32;
        String suffix = stringTable[544];
        String collation = connectionInfo.getContext().getSecond();
        templates[0] = SqlText.of(SqlText.concatChecked(sql,
                (CharSequence) (StorageManager.Companion.isNotExcluded(connectionInfo.getContext().getFirst())
                        ? prefix + stringTable[545] + length + ')' + collation + suffix
                        : prefix + stringTable[546] + length + ')' + suffix)));

        templates[1] = SqlText.of(SqlText.concatValidated(
                SqlText.concatVerified(SqlText.normalize(stringTable[547] + table), (CharSequence) stringTable[548]),
                (CharSequence) stringTable[549]));
        return templates;
    }

    private static final SqlText[] buildUpdates(SqlDialect connectionInfo, Table table) {
        SqlText[] templates = new SqlText[2];

        String sql = SqlText.normalize(stringTable[550] + table);
        String first = stringTable[551];
        String second = stringTable[552];
        templates[0] = SqlText.of(SqlText.concatChecked(sql, (CharSequence) (first + stringTable[553] + second)));

        String update = SqlText.concatVerified(SqlText.normalize(stringTable[554] + table), (CharSequence) stringTable[555]);
        CharSequence condition = stringTable[556];
        // The same non-empty guard as elsewhere: an empty part throws before the second statement
        // is built.
        for (CharSequence part : new CharSequence[]{SqlText.of(update), condition}) {
            if (part.length() == 0) {
                throw new IllegalArgumentException(stringTable[557]);
            }
        }
        templates[1] = SqlText.of(SqlText.normalize(SqlText.resolve(update) + stringTable[558] + condition));
        return templates;
    }

    private static final Table passThrough(Table query) {
        return query;
    }

    /**
     * Returns the shared pendingResult function built in the static initializer.
     */
    public static final Function1 getFormatter() {
        return pendingResult;
    }

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int counter) {
        SqlDatabase.counter = counter;
    }

	/**
	 * Methods use fixed positions in this array, so inserting or reordering entries shifts every
	 * later index.
	 */
	private static final  void initStrings() {
		stringTable = new String[]{
				StringDecoder.decode("", -382440878),
				StringDecoder.decode("", 516604543),
				StringDecoder.decode("", 1368624236), StringDecoder.decode("", 227579618), StringDecoder.decode("", 132115757), StringDecoder.decode("", 446373366),
				StringDecoder.decode("", -325227915),
				StringDecoder.decode("", 1913885794), StringDecoder.decode("", 1528849857), StringDecoder.decode("", -4949085), StringDecoder.decode("", -325679885),
				StringDecoder.decode("", -1152061093),
				StringDecoder.decode("", 1226871124), StringDecoder.decode("", 1385634628), StringDecoder.decode("", 687522806), StringDecoder.decode("", 232844341),
				StringDecoder.decode("", -794130964),
				StringDecoder.decode("", -317517287), StringDecoder.decode("", 1734455535), StringDecoder.decode("", -1967177420), StringDecoder.decode("", -236637203),
				StringDecoder.decode("", -1345392468),
				StringDecoder.decode("", -1524112190), StringDecoder.decode("", -1731792024), StringDecoder.decode("", -922125949), StringDecoder.decode("", -1155850998),
				StringDecoder.decode("", 1963371798),
				StringDecoder.decode("", -544801379), StringDecoder.decode("", -61193342), StringDecoder.decode("", -582555667), StringDecoder.decode("", 676807947),
				StringDecoder.decode("", -1689907368),
				StringDecoder.decode("", 150588556), StringDecoder.decode("", -1754535231), StringDecoder.decode("", 1053156848), StringDecoder.decode("", 1202500840),
				StringDecoder.decode("", -318322520),
				StringDecoder.decode("", 916752420), StringDecoder.decode("", -2035582885), StringDecoder.decode("", -1438100694), StringDecoder.decode("", -932965363),
				StringDecoder.decode("", 847325091),
				StringDecoder.decode("", -1159139559), StringDecoder.decode("", -164344924), StringDecoder.decode("", 1796008290), StringDecoder.decode("", 1591157681),
				StringDecoder.decode("", 729295305),
				StringDecoder.decode("", 1843063646), StringDecoder.decode("", -1423639376), StringDecoder.decode("", 435759163), StringDecoder.decode("", -1820206337),
				StringDecoder.decode("", 761782265),
				StringDecoder.decode("", -1709631562), StringDecoder.decode("", 1003064640), StringDecoder.decode("", 1762944220), StringDecoder.decode("", 1277502137),
				StringDecoder.decode("", 2119456437),
				StringDecoder.decode("", -150110719), StringDecoder.decode("", 1327229682), StringDecoder.decode("", 1301035226), StringDecoder.decode("", 35061645),
				StringDecoder.decode("", 1383991396),
				StringDecoder.decode("", -1032512844), StringDecoder.decode("", 625815556), StringDecoder.decode("", -1300728169), StringDecoder.decode("", 1576247716),
				StringDecoder.decode("", 2138082330),
				StringDecoder.decode("", -718873792), StringDecoder.decode("", 1167802050), StringDecoder.decode("", -1209830250), StringDecoder.decode("", -28835796),
				StringDecoder.decode("", -594864428),
				StringDecoder.decode("", 543159090), StringDecoder.decode("", 1837376153), StringDecoder.decode("", -1204842878), StringDecoder.decode("", -382372117),
				StringDecoder.decode("", 75988039),
				StringDecoder.decode("", 1336891429), StringDecoder.decode("", 1768777316), StringDecoder.decode("", 191765373), StringDecoder.decode("", -1665124118),
				StringDecoder.decode("", 1427249041),
				StringDecoder.decode("", 1210434835), StringDecoder.decode("", 5798698), StringDecoder.decode("", -1168003673), StringDecoder.decode("", -1252360535),
				StringDecoder.decode("", -17735811),
				StringDecoder.decode("", -168890496), StringDecoder.decode("", -203987541), StringDecoder.decode("", 276278956), StringDecoder.decode("", -302856398),
				StringDecoder.decode("", 2004921974),
				StringDecoder.decode("", 1330622815), StringDecoder.decode("", -1181707740), StringDecoder.decode("", 150555525), StringDecoder.decode("", 1894556414),
				StringDecoder.decode("", 1039892291),
				StringDecoder.decode("", 1892740785), StringDecoder.decode("", -152162507), StringDecoder.decode("", -1613184858), StringDecoder.decode("", 2016588253),
				StringDecoder.decode("", -1760182402),
				StringDecoder.decode("", -1253662862), StringDecoder.decode("", -261291523), StringDecoder.decode("", -625752462), StringDecoder.decode("", 484717013),
				StringDecoder.decode("", 1554322316),
				StringDecoder.decode("", -1937319259), StringDecoder.decode("", -848601181), StringDecoder.decode("", 2004078870), StringDecoder.decode("", -562170320),
				StringDecoder.decode("", -729259791),
				StringDecoder.decode("", -1405787378), StringDecoder.decode("", -469116941), StringDecoder.decode("", 631773572), StringDecoder.decode("", 1712773591),
				StringDecoder.decode("", -6212185),
				StringDecoder.decode("", 1719010142), StringDecoder.decode("", 1954346794), StringDecoder.decode("", -47291057), StringDecoder.decode("", 1027342012),
				StringDecoder.decode("", -139772489),
				StringDecoder.decode("", -20536970), StringDecoder.decode("", 1886687921), StringDecoder.decode("", -1873095496), StringDecoder.decode("", 397185461),
				StringDecoder.decode("", 1533684755),
				StringDecoder.decode("", 1908406053), StringDecoder.decode("", 1027217748), StringDecoder.decode("", 1502445654), StringDecoder.decode("", -1951077621),
				StringDecoder.decode("", 601813485),
				StringDecoder.decode("", 638755894), StringDecoder.decode("", -495207962), StringDecoder.decode("", 463328389), StringDecoder.decode("", 976327480),
				StringDecoder.decode("", 1380870913),
				StringDecoder.decode("", -1120626890), StringDecoder.decode("", 1151769388), StringDecoder.decode("", 1766402949), StringDecoder.decode("", 1103555273),
				StringDecoder.decode("", 121409543),
				StringDecoder.decode("", -507984807), StringDecoder.decode("", -1582165110), StringDecoder.decode("", 377625522), StringDecoder.decode("", -22177538),
				StringDecoder.decode("", -1248171333),
				StringDecoder.decode("", -382510379), StringDecoder.decode("", -1279121629), StringDecoder.decode("", 596743317), StringDecoder.decode("", -623298270),
				StringDecoder.decode("", -1261130384),
				StringDecoder.decode("", 361553413), StringDecoder.decode("", 742484821), StringDecoder.decode("", -578851334), StringDecoder.decode("", -816227826),
				StringDecoder.decode("", 1260306365),
				StringDecoder.decode("", -1841127010), StringDecoder.decode("", -721561705), StringDecoder.decode("", -1818708835), StringDecoder.decode("", 274065638),
				StringDecoder.decode("", 2145000790),
				StringDecoder.decode("", -396093072), StringDecoder.decode("", 1081179723), StringDecoder.decode("", 884446683), StringDecoder.decode("", -1107492834),
				StringDecoder.decode("", -1551731875),
				StringDecoder.decode("", 1751296865), StringDecoder.decode("", 1606869337), StringDecoder.decode("", -1552676458), StringDecoder.decode("", 596663066),
				StringDecoder.decode("", -780132091),
				StringDecoder.decode("", -475409160), StringDecoder.decode("", -1406567285), StringDecoder.decode("", -1438452444), StringDecoder.decode("", 1066359985),
				StringDecoder.decode("", 1022443477),
				StringDecoder.decode("", -56630418), StringDecoder.decode("", -1863291024), StringDecoder.decode("", 1318475978), StringDecoder.decode("", 1260799546),
				StringDecoder.decode("", 1989759967),
				StringDecoder.decode("", -1853343276), StringDecoder.decode("", 780179722), StringDecoder.decode("", -1105372482), StringDecoder.decode("", 1822205450),
				StringDecoder.decode("", 854192714),
				StringDecoder.decode("", -1638208506), StringDecoder.decode("", 1289795246), StringDecoder.decode("", -104998457), StringDecoder.decode("", 2011035224),
				StringDecoder.decode("", -51811576),
				StringDecoder.decode("", -1582133823), StringDecoder.decode("", 1277736755), StringDecoder.decode("", -826332702), StringDecoder.decode("", 2034342933),
				StringDecoder.decode("", 1594174933),
				StringDecoder.decode("", -836775897), StringDecoder.decode("", 1910648891), StringDecoder.decode("", 824341204), StringDecoder.decode("", -1044949966),
				StringDecoder.decode("", 1783656711),
				StringDecoder.decode("", -540693749), StringDecoder.decode("", 488984449), StringDecoder.decode("", -38175439), StringDecoder.decode("", 86342823),
				StringDecoder.decode("", 1681489924),
				StringDecoder.decode("", -253998521), StringDecoder.decode("", 1243104116), StringDecoder.decode("", -1097974370), StringDecoder.decode("", -1029903259),
				StringDecoder.decode("", -1407749487),
				StringDecoder.decode("", 313389971), StringDecoder.decode("", 1817127632), StringDecoder.decode("", -99689962), StringDecoder.decode("", -1725501770),
				StringDecoder.decode("", 1012605140),
				StringDecoder.decode("", -1043913754), StringDecoder.decode("", 517709054), StringDecoder.decode("", -1934477189), StringDecoder.decode("", -783383216),
				StringDecoder.decode("", -392249360),
				StringDecoder.decode("", 1586584394), StringDecoder.decode("", 1436393062), StringDecoder.decode("", -196994484), StringDecoder.decode("", 2076986988),
				StringDecoder.decode("", -385196490),
				StringDecoder.decode("", 1006209968), StringDecoder.decode("", -553732212), StringDecoder.decode("", -126250456), StringDecoder.decode("", -389666058),
				StringDecoder.decode("", -562369427),
				StringDecoder.decode("", -117266229), StringDecoder.decode("", -302975509), StringDecoder.decode("", 1307650943), StringDecoder.decode("", -962414283),
				StringDecoder.decode("", 238778837),
				StringDecoder.decode("", 498436763), StringDecoder.decode("", 1661971519), StringDecoder.decode("", -47447010), StringDecoder.decode("", 203549363),
				StringDecoder.decode("", 881182991),
				StringDecoder.decode("", 223765393), StringDecoder.decode("", 300462403), StringDecoder.decode("", -1883478890), StringDecoder.decode("", -1926906237),
				StringDecoder.decode("", 736680903),
				StringDecoder.decode("", -89994924), StringDecoder.decode("", -450256954), StringDecoder.decode("", -2121201252), StringDecoder.decode("", -1453641987),
				StringDecoder.decode("", -1040513144),
				StringDecoder.decode("", -938164636), StringDecoder.decode("", -734662999), StringDecoder.decode("", 2071874031), StringDecoder.decode("", 1933598131),
				StringDecoder.decode("", 1220651858),
				StringDecoder.decode("", 1870808448), StringDecoder.decode("", 286384952), StringDecoder.decode("", -1016702489), StringDecoder.decode("", -63991393),
				StringDecoder.decode("", 7742261),
				StringDecoder.decode("", 1142446117), StringDecoder.decode("", 1974330219), StringDecoder.decode("", 1126632427), StringDecoder.decode("", -1405580798),
				StringDecoder.decode("", -1871451260),
				StringDecoder.decode("", -2033060402), StringDecoder.decode("", 1621184645), StringDecoder.decode("", -1114547376), StringDecoder.decode("", -945405074),
				StringDecoder.decode("", -1116238369),
				StringDecoder.decode("", 2115032514), StringDecoder.decode("", 1807418789), StringDecoder.decode("", 816636798), StringDecoder.decode("", -1038994980),
				StringDecoder.decode("", 1711029380),
				StringDecoder.decode("", 585741700), StringDecoder.decode("", 607072435), StringDecoder.decode("", 426362160), StringDecoder.decode("", 76754803),
				StringDecoder.decode("", -920557938),
				StringDecoder.decode("", -1982866469), StringDecoder.decode("", 1397596456), StringDecoder.decode("", -1426273518), StringDecoder.decode("", -1256285314),
				StringDecoder.decode("", 1467294975),
				StringDecoder.decode("", -4961004), StringDecoder.decode("", -1845160694), StringDecoder.decode("", 1418539479), StringDecoder.decode("", 321642550),
				StringDecoder.decode("", -409569363),
				StringDecoder.decode("", -1525959947), StringDecoder.decode("", -693911571), StringDecoder.decode("", 1758485938), StringDecoder.decode("", -45726002),
				StringDecoder.decode("", 1557793591),
				StringDecoder.decode("", 1416019521), StringDecoder.decode("", -547785308), StringDecoder.decode("", -1147257388), StringDecoder.decode("", 670805197),
				StringDecoder.decode("", 2093151105),
				StringDecoder.decode("", 96262873), StringDecoder.decode("", -828167707), StringDecoder.decode("", 358089329), StringDecoder.decode("", -1992376476),
				StringDecoder.decode("", -7490954),
				StringDecoder.decode("", -1245794720), StringDecoder.decode("", 916824784), StringDecoder.decode("", -1150709405), StringDecoder.decode("", -1135321865),
				StringDecoder.decode("", 1357976590),
				StringDecoder.decode("", 1070412207), StringDecoder.decode("", -887188986), StringDecoder.decode("", -1388625997), StringDecoder.decode("", 2103515012),
				StringDecoder.decode("", -1429731809),
				StringDecoder.decode("", 1070711696), StringDecoder.decode("", -1343219719), StringDecoder.decode("", -1067056359), StringDecoder.decode("", -802910256),
				StringDecoder.decode("", -1828057207),
				StringDecoder.decode("", 1191146956), StringDecoder.decode("", -580510269), StringDecoder.decode("", -459438785), StringDecoder.decode("", 1398366850),
				StringDecoder.decode("", -494408981),
				StringDecoder.decode("", -964377428), StringDecoder.decode("", -30807821), StringDecoder.decode("", 1932736446), StringDecoder.decode("", 620208574),
				StringDecoder.decode("", -481295645),
				StringDecoder.decode("", 1256789464), StringDecoder.decode("", -1181436281), StringDecoder.decode("", 1316481442), StringDecoder.decode("", 1239788804),
				StringDecoder.decode("", 1656296344),
				StringDecoder.decode("", -542497608), StringDecoder.decode("", -1782145627), StringDecoder.decode("", 277056281), StringDecoder.decode("", 1307544574),
				StringDecoder.decode("", 999094045),
				StringDecoder.decode("", -1070282732), StringDecoder.decode("", 606116082), StringDecoder.decode("", 1543494298), StringDecoder.decode("", 2073326713),
				StringDecoder.decode("", 1053378740),
				StringDecoder.decode("", -666858212), StringDecoder.decode("", -1907267646), StringDecoder.decode("", 1340525214), StringDecoder.decode("", 550359710),
				StringDecoder.decode("", 1203839027),
				StringDecoder.decode("", 1652344128), StringDecoder.decode("", -46299896), StringDecoder.decode("", -496542777), StringDecoder.decode("", -2128415961),
				StringDecoder.decode("", -1600196438),
				StringDecoder.decode("", 1125415477), StringDecoder.decode("", 564050796), StringDecoder.decode("", 2079476026), StringDecoder.decode("", -1980322798),
				StringDecoder.decode("", -1795004158),
				StringDecoder.decode("", -679058009), StringDecoder.decode("", -1485376962), StringDecoder.decode("", 816743560), StringDecoder.decode("", 1479441173),
				StringDecoder.decode("", -1764038514),
				StringDecoder.decode("", 1900496724), StringDecoder.decode("", -1005875544), StringDecoder.decode("", -1572433018), StringDecoder.decode("", -273146149),
				StringDecoder.decode("", -2066601731),
				StringDecoder.decode("", 1194383234), StringDecoder.decode("", -1088027523), StringDecoder.decode("", 1783468830), StringDecoder.decode("", -2095123880),
				StringDecoder.decode("", -1527740535),
				StringDecoder.decode("", -2104523069), StringDecoder.decode("", 2080122308), StringDecoder.decode("", 2125769562), StringDecoder.decode("", 1735617663),
				StringDecoder.decode("", -1900107210),
				StringDecoder.decode("", 2055243466), StringDecoder.decode("", -490271353), StringDecoder.decode("", -919261460), StringDecoder.decode("", 2011241706),
				StringDecoder.decode("", 1906440325),
				StringDecoder.decode("", 1572984596), StringDecoder.decode("", 1102134392), StringDecoder.decode("", 824203766), StringDecoder.decode("", -1669224803),
				StringDecoder.decode("", 172489485),
				StringDecoder.decode("", -2020278694), StringDecoder.decode("", 751280298), StringDecoder.decode("", 596375271), StringDecoder.decode("", -1721531917),
				StringDecoder.decode("", -229160714),
				StringDecoder.decode("", -1988236720), StringDecoder.decode("", 509383460), StringDecoder.decode("", 1854283078), StringDecoder.decode("", 1062186413),
				StringDecoder.decode("", -1378436772),
				StringDecoder.decode("", 67353316), StringDecoder.decode("", -766726162), StringDecoder.decode("", 610663294), StringDecoder.decode("", 1120630318),
				StringDecoder.decode("", 956895944),
				StringDecoder.decode("", 114513612), StringDecoder.decode("", 655886068), StringDecoder.decode("", 1005673034), StringDecoder.decode("", -1266399568),
				StringDecoder.decode("", -1777740294),
				StringDecoder.decode("", 98078457), StringDecoder.decode("", 1717766765), StringDecoder.decode("", -1714366251), StringDecoder.decode("", -1421702195),
				StringDecoder.decode("", 414663016),
				StringDecoder.decode("", 1460428378), StringDecoder.decode("", -947208257), StringDecoder.decode("", 785703212), StringDecoder.decode("", -912428908),
				StringDecoder.decode("", 368079255),
				StringDecoder.decode("", -703104476), StringDecoder.decode("", -1746151689), StringDecoder.decode("", -1262387820), StringDecoder.decode("", 1649424152),
				StringDecoder.decode("", 1782741739),
				StringDecoder.decode("", -1863815538), StringDecoder.decode("", -1237683455), StringDecoder.decode("", 1963269810), StringDecoder.decode("", -971553411),
				StringDecoder.decode("", 357384008),
				StringDecoder.decode("", -1915082013), StringDecoder.decode("", -1453326762), StringDecoder.decode("", -442599347), StringDecoder.decode("", 1397705765),
				StringDecoder.decode("", -373362753),
				StringDecoder.decode("", 1524874443), StringDecoder.decode("", 1921670857), StringDecoder.decode("", -1538641369), StringDecoder.decode("", 2040602133),
				StringDecoder.decode("", -908779395),
				StringDecoder.decode("", -1240463278), StringDecoder.decode("", 1152419618), StringDecoder.decode("", -1619973157), StringDecoder.decode("", 1817545910),
				StringDecoder.decode("", -1631596599),
				StringDecoder.decode("", 174948011), StringDecoder.decode("", 1264384893), StringDecoder.decode("", -348137300), StringDecoder.decode("", 779805593),
				StringDecoder.decode("", -1658978257),
				StringDecoder.decode("", -452241702), StringDecoder.decode("", 1866820175), StringDecoder.decode("", 2102829782), StringDecoder.decode("", 711726719),
				StringDecoder.decode("", 655332676),
				StringDecoder.decode("", -2002052100), StringDecoder.decode("", -1062425225), StringDecoder.decode("", -1940953081), StringDecoder.decode("", 1215943154),
				StringDecoder.decode("", -594831612),
				StringDecoder.decode("", 703276246), StringDecoder.decode("", 2056682856), StringDecoder.decode("", -1970425956), StringDecoder.decode("", 1106408856),
				StringDecoder.decode("", -708025259),
				StringDecoder.decode("", 1518379245), StringDecoder.decode("", -1570780562), StringDecoder.decode("", -1950896381), StringDecoder.decode("", -285664679),
				StringDecoder.decode("", -554688066),
				StringDecoder.decode("", 396896697), StringDecoder.decode("", -1606490496), StringDecoder.decode("", -197627859), StringDecoder.decode("", 346487139),
				StringDecoder.decode("", 423796990),
				StringDecoder.decode("", -463706182), StringDecoder.decode("", -500905682), StringDecoder.decode("", -647181321), StringDecoder.decode("", -1180703259),
				StringDecoder.decode("", 1154677274),
				StringDecoder.decode("", 262212574), StringDecoder.decode("", 340518180), StringDecoder.decode("", 1320253716), StringDecoder.decode("", -602299466),
				StringDecoder.decode("", 163172322),
				StringDecoder.decode("", -1143947274), StringDecoder.decode("", 1523172183), StringDecoder.decode("", -172972966), StringDecoder.decode("", 285301375),
				StringDecoder.decode("", 2025050376),
				StringDecoder.decode("", 2016196889), StringDecoder.decode("", -669397184), StringDecoder.decode("", 1675990225), StringDecoder.decode("", -1324354415),
				StringDecoder.decode("", -1319313355),
				StringDecoder.decode("", 1881626813), StringDecoder.decode("", 1977877774), StringDecoder.decode("", -586539730), StringDecoder.decode("", -238471614),
				StringDecoder.decode("", -1705845957),
				StringDecoder.decode("", -1526602774), StringDecoder.decode("", -1292503397), StringDecoder.decode("", -1387219344), StringDecoder.decode("", 1125498676),
				StringDecoder.decode("", -1700998182),
				StringDecoder.decode("", 2055122743), StringDecoder.decode("", 1727763281), StringDecoder.decode("", 153099981), StringDecoder.decode("", 919452777),
				StringDecoder.decode("", -1301129782),
				StringDecoder.decode("", -1357520782), StringDecoder.decode("", -2055672554), StringDecoder.decode("", -1208790094), StringDecoder.decode("", -1295279386),
				StringDecoder.decode("", -491800706),
				StringDecoder.decode("", -1101625076), StringDecoder.decode("", 1590090710), StringDecoder.decode("", 231806062), StringDecoder.decode("", 1986278743),
				StringDecoder.decode("", -890414653),
				StringDecoder.decode("", -1508196699), StringDecoder.decode("", 757417743), StringDecoder.decode("", 976066626), StringDecoder.decode("", 1136255556),
				StringDecoder.decode("", 2112786929),
				StringDecoder.decode("", -327938015), StringDecoder.decode("", -595123010), StringDecoder.decode("", -245075441), StringDecoder.decode("", -1264892602),
				StringDecoder.decode("", -2072677060),
				StringDecoder.decode("", 875351835), StringDecoder.decode("", 1200012625), StringDecoder.decode("", 324838437), StringDecoder.decode("", -866551803),
				StringDecoder.decode("", -247392541),
				StringDecoder.decode("", -1772387460), StringDecoder.decode("", -1570668053), StringDecoder.decode("", 1664058756), StringDecoder.decode("", 299838409),
				StringDecoder.decode("", -1361289599),
				StringDecoder.decode("", 1732704572), StringDecoder.decode("", -1286568502), StringDecoder.decode("", 710093617), StringDecoder.decode("", -418278699),
				StringDecoder.decode("", 767168414),
				StringDecoder.decode("", -881883794), StringDecoder.decode("", 665355841), StringDecoder.decode("", -990974571), StringDecoder.decode("", -1691008398),
				StringDecoder.decode("", 428623288),
				StringDecoder.decode("", -477559918), StringDecoder.decode("", -1067330402), StringDecoder.decode("", 31411545), StringDecoder.decode("", 1208519491),
				StringDecoder.decode("", 1349085321),
				StringDecoder.decode("", 1401640812), StringDecoder.decode("", -464870242)
						};
	}

	/**
	 * T is inferred as an unchecked type at each call, so callers need no throws clause, and the
	 * cast is erased so the original exception is thrown unchanged. The return type lets callers
	 * write throw sneakyThrow(e) where a value is required.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
