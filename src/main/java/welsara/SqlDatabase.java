package welsara;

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

/**
 * Wraps one JDBC Connection. The plugin services used for options, debug output and date reading
 * are looked up once, in the constructor.
 */
public class SqlDatabase implements Database2 {
    public static final Pipeline pipeline;
    private final LitePlugin plugin;
    private final Connection connection;
    private final PunishmentCache eventBus;
    private final WelsaRaPlugin database;
    private final WelsaRaPlugin2 config;
    private static final Formatter pendingResult;
    public static final int FLAG_A;
    public static final int SHORT_TIMEOUT_MS;
    public static final int FLAG_B;
    private static int counter;
    private static String[] stringTable;

    static {
        FLAG_B = 64;
        // 28800000 ms is 8 hours.
        SHORT_TIMEOUT_MS = 28800000;
        FLAG_A = 72000000;
        // initStrings fills stringTable, which every SQL builder and bind step below reads. It
        // therefore runs first in the static initializer.
        initStrings();
        pipeline = new Pipeline(null);
        pendingResult = pipeline.compose(binder -> finishQuery((StatementBinder) binder));
        counter = 64;
    }

    public SqlDatabase(@NotNull LitePlugin plugin, @NotNull Connection connection) {
        this.plugin = plugin;
        this.connection = connection;
        eventBus = (PunishmentCache) this.plugin.getService(PunishmentCache.class);
        database = (WelsaRaPlugin) this.plugin.getService(WelsaRaPlugin.class);
        config = (WelsaRaPlugin2) this.plugin.getService(WelsaRaPlugin2.class);
    }

    @Override
    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    public final WelsaRaPlugin getMapper() {
        return this.database;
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
            throw rethrow$(thrown);
        }
    }

    @Override
    public long getTotalCount() {
        // The sum is a long, so row counts that add up past Integer.MAX_VALUE across all tables
        // still fit.
        Iterable tables = (Iterable) Query.TABLES.all();
        long total = 0L;
        for (Query query : (Iterable<Query>) tables) {
            total = total + DatabaseQueriesKt.countRows$default(this, query, null, false, 6, null);
        }
        return total;
    }

    /**
     * Returns the column list and a matching placeholder list. Column count is commas plus one, so
     * "a,b,c" has 2 commas, gives n = 3, and yields "?,?,?".
     */
    public final ValuePair prepareInClause(@NotNull PunishmentRecord record, boolean flag) {
        StringBuilder builder;
        String list = stringTable[2] + record.getExtraColumns();
        int n = 0;
        for (char ch : list.toCharArray()) {
            if (ch != ',') continue;
            ++n;
        }
        // one more column than separating commas
        n = n + 1;
        builder = new StringBuilder((n + 1) * 2);
        // When flag is set, columns from the eleventh on (n2 > 9) get stringTable[3] instead of a
        // plain placeholder.
        for (int n2 = 0; n2 < n; ++n2) {
            if (flag && n2 > 9) {
                builder.append(stringTable[3]);
                continue;
            }
            builder.append('?').append(',');
        }
        // Dropping the last character removes the trailing separator. The builder is never empty,
        // because n is at least 1.
        return QueryFactory.create(list, builder.substring(0, builder.length() - 1));
    }

    @Override
    public void save(@NotNull PunishmentRecord record) {
        ValuePair pair = this.prepareInClause(record, Preconditions2.equalsNullSafe((Object) this.config.getOptions().getDialect(), (Object) stringTable[4]));
        String text = (String) pair.getFirst();
        String stmt = (String) pair.getSecond();
        if (this.config.isDebugEnabled(1)) {
            this.config.debug((Object) (stringTable[5] + record.getCategory() + stringTable[6] + Pattern2.INSTANCE.format(record.getServerScope())));
        }
        if (this.config.isDebugEnabled(1)) {
            this.config.debug((Object) (stringTable[7] + record));
        }
        // Values must be bound in the same order as the column list from prepareInClause: five
        // strings, two longs, the template, two server strings, four booleans, then the extra mute
        // value.
        StatementBinder stmt2 = this.prepareStatement((CharSequence) (stringTable[8] + (Object) record.getCategory().getTable() + '(' + text + stringTable[9] + stmt + ')'));
        String uuid = record.getUuid();
        String ip = record.getIp();
        CharSequence reason = record.getReason();
        String executorUuid = record.getExecutorUuid();
        String executorName = record.getExecutorName();
        // The strings are cut to 36, 45, 2048, 36 and 128 characters. 45 is the longest textual
        // IPv6 form. Null uuid, ip and executor values stay null, but reason must not be null,
        // since toString is called on it.
        for (String string : new String[]{uuid != null ? UuidCache.truncate(uuid, 36) : null, ip != null ? UuidCache.truncate(ip, 45) : null, UuidCache.truncate(reason.toString(), 2048), executorUuid != null ? UuidCache.truncate(executorUuid, 36) : null, executorName != null ? UuidCache.truncate(executorName, 128) : null}) {
            stmt2.setString(string);
        }
        for (long l : new long[]{record.getTime(), record.getUntil()}) {
            stmt2.setLong(l);
        }
        StatementBinder bound = stmt2.setLong(record.getTemplate());
        for (String string : new String[]{Pattern2.INSTANCE.format(record.getServerScope()), Pattern2.INSTANCE.format(record.getServerOrigin())}) {
            bound.setString(string);
        }
        for (boolean bl : new boolean[]{record.isSilent(), record.isIpBan(), record.isIpBanWildcard(), record.isActive()}) {
            bound.setBoolean(bl);
        }
        // Only mutes bind an extra value. getExtraColumns must add a matching column for mutes and
        // none for other categories, or the placeholder and value counts differ.
        if (record.getCategory() == Category.MUTE) {
            stmt2.setString(record.getExtraColumnValue());
        }
        QueryHelper.update(bound);
    }

    @Override
    public Entry2 updateEntry(@NotNull Entry2 entry, boolean bl) {
        Entry2 quad = entry;
        DatabaseQueriesKt.insertRecord$default(this, quad.getName(), quad.getUuid(), quad.getIp(), bl, false, 16, null);
        return quad;
    }

    @Override
    public void applyFilter(@Nullable String name, @Nullable String account, @Nullable String oldIp, boolean bl, boolean bl2) {
        // A null name or IP is replaced with a stringTable default before the length checks and
        // binding.
        String systemName = name != null ? name : stringTable[10];
        String clientIp = oldIp != null ? oldIp : stringTable[11];
        SqlDatabase plugin = this;
        if (!(UnsignedBytesKt.compareInts(systemName.length(), plugin.getDebugLogger().getOptions().getMaxNameLength()) <= 0)) {
            String exception = stringTable[12] + systemName + stringTable[13] + (Object) ByteMath.format(plugin.getDebugLogger().getOptions().getMaxNameLength());
            throw new IllegalArgumentException(exception.toString());
        }
        // 36 characters is the length of a hyphenated UUID string.
        if (account != null && account.length() > 36) {
            String exception = stringTable[14] + account + stringTable[15];
            throw new IllegalArgumentException(exception.toString());
        }
        try {
            // An existing history row is never inserted again. When bl is set, a real IP (no '#')
            // with a known account updates the stored row instead.
            if (this.historyExists(systemName, account, clientIp)) {
                if (bl && !StringsKt.contains((CharSequence) clientIp, '#', false) && account != null) {
                    Query query = Query.HISTORY;
                    String string = TextTemplate.resolve(TextTemplate.normalize(stringTable[16] + query), (CharSequence) stringTable[17]);
                    CharSequence charSequence = stringTable[18];
                    SqlDatabase plugin2 = this;
                    CharSequence[] arrcharSequence2 = new CharSequence[]{TextTemplate.of(string), charSequence};
                    // Both SQL fragments must be non-empty before they are joined into one
                    // statement.
                    for (CharSequence charSequence2 : arrcharSequence2) {
                        if (charSequence2.length() > 0) continue;
                        String exception = stringTable[19];
                        throw new IllegalArgumentException(exception.toString());
                    }
                    StatementBinder stmt = plugin2.prepareStatement(TextTemplate.of(TextTemplate.normalize(TextTemplate.normalize(TextTemplate.normalize((Object) TextTemplate.resolve(string) + stringTable[20] + charSequence), (CharSequence) stringTable[21]), (CharSequence) stringTable[22])));
                    // The bind order (IP, account, name) must follow the placeholder order in the
                    // update text.
                    for (String string2 : new String[]{clientIp, account, systemName}) {
                        stmt.setString(string2);
                    }
                    QueryHelper.update(stmt);
                }
                return;
            }
            // In compatibility mode with bl2 set, an extra statement keyed by name and account
            // runs before the insert.
            if (this.config.getOptions().isCompatibilityMode() && bl2) {
                Query query = Query.HISTORY;
                String string = TextTemplate.normalize(stringTable[23] + query);
                CharSequence charSequence = stringTable[24];
                SqlDatabase plugin3 = this;
                CharSequence[] arrcharSequence3 = new CharSequence[]{TextTemplate.of(string), charSequence};
                for (CharSequence charSequence3 : arrcharSequence3) {
                    if (charSequence3.length() > 0) continue;
                    String exception = stringTable[25];
                    throw new IllegalArgumentException(exception.toString());
                }
                StatementBinder stmt = plugin3.prepareStatement(TextTemplate.of(TextTemplate.concatSuffixed(TextTemplate.normalize((Object) TextTemplate.resolve(string) + stringTable[26] + charSequence), (CharSequence) stringTable[27])));
                for (String string3 : new String[]{systemName, account}) {
                    stmt.setString(string3);
                }
                QueryHelper.update(stmt);
            }
            Query query = Query.HISTORY;
            CharSequence charSequence = stringTable[28];
            SqlDatabase plugin4 = this;
            // The number of commas in the column list decides how many placeholders are generated.
            // With none, the stringTable[29] default is used.
            int commaCount = 0;
            for (int index = 0; index < charSequence.length(); index++) {
                if (charSequence.charAt(index) != ',') continue;
                ++commaCount;
            }
            String string = stringTable[29];
            if (commaCount > 0) {
                StringBuilder placeholders = new StringBuilder(commaCount * 2);
                Iterator iterator = ((Iterable) new IntRange(0, commaCount)).iterator();
                while (iterator.hasNext()) {
                    ((IntIterator) iterator).nextInt();
                    placeholders.append(stringTable[30]);
                }
                string = StringsKt.dropLast(placeholders.toString(), 1);
            }
            StatementBinder stmt = plugin4.prepareStatement(TextTemplate.of(TextTemplate.normalize(stringTable[31] + query + '(' + charSequence + stringTable[32] + (CharSequence) string + ')')));
            // Exactly three values are bound, so the column list must name three columns in this
            // order.
            for (String string4 : new String[]{systemName, account, clientIp}) {
                stmt.setString(string4);
            }
            QueryHelper.query(stmt);
            if (this.config.isDebugEnabled(1)) {
                this.config.debug((Object) (stringTable[33] + systemName + ':' + account + ':' + clientIp + ']'));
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
            throw rethrow$(thrown);
        }
    }

    public final Statement createStatement() throws SQLException {
        return this.connection.createStatement();
    }

    @Override
    public int countMatches(@NotNull Entity query, @NotNull Category category) {
        try {
            ResultSet rs = query.select(category, (CharSequence) stringTable[35]);
            // An empty result counts as 0.
            Integer n = rs.next() ? Integer.valueOf(rs.getInt(1)) : null;
            return n != null ? n.intValue() : 0;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public List findRecords(@Nullable String name, @Nullable String account, @NotNull Category category, @Nullable String ip, boolean bl, int n) {
        DatabaseObjectProperty extraFilter = new DatabaseObjectProperty();
        // Binding steps are chained onto this holder. The order of composition fixes the order of
        // bound parameters.
        extraFilter.value = pipeline.newHolder();
        long cacheTtl = this.config.getOptions().getCacheTime();
        String sourceText = stringTable[36];
        // An account without '#' joins on the account. With a positive cache time, the join is
        // also limited by that time and binds both name and account. Otherwise only the name is
        // bound.
        if (account != null && !StringsKt.contains((CharSequence) account, '#', false)) {
            String tableField = stringTable[37];
            String field = stringTable[38];
            if (cacheTtl > 0L) {
                sourceText = sourceText + stringTable[39] + tableField + stringTable[40] + cacheTtl + stringTable[41] + field + stringTable[42];
                extraFilter.value = pipeline.compose((Formatter) extraFilter.value, binder -> filterByPair(name, account, (StatementBinder) binder));
            } else {
                sourceText = sourceText + stringTable[43] + tableField + stringTable[44];
                extraFilter.value = pipeline.compose((Formatter) extraFilter.value, binder -> filterByAccount(name, account, (StatementBinder) binder));
            }
        } else {
            extraFilter.value = pipeline.compose((Formatter) extraFilter.value, binder -> filterByName(name, (StatementBinder) binder));
        }
        String querySource = sourceText;
        FormattedText serverClause = new FormattedText(this.getPlugin(), ip);
        return this.listAll(Entity.select$default((Entity) new RequestTask(this, bl, n, extraFilter, querySource, Mode.DEFAULT, serverClause), category, null, 2, null), category);
    }

    @Override
    public List listRecords(@NotNull String date, @NotNull Category category, @NotNull String orderBy, int n) {
        EntityFactory factory = Entity.DEFAULT;
        Mode mode = Mode.DATED;
        return this.listAll(Entity.select$default(EntityFactory.create$default(factory, this, date, orderBy, mode, false, null, false, (Number) Integer.valueOf(n), null, 184, null), category, null, 2, null), category);
    }

    @Override
    public boolean columnExists(@NotNull Query table, @NotNull String name, boolean bl) throws SQLException {
        boolean next;
        if (bl) {
            next = QueryHelper.query(this.prepareStatement((CharSequence) (stringTable[45] + table + stringTable[46] + name + stringTable[47]))).next();
        } else {
            DatabaseMetaData meta = this.getMetaData();
            String tableName = Query.toTableName$default(table, null, false, 3, null);
            ConfigManager settings = this.getSettings();
            // Under the stringTable[48] dialect, column names are uppercased before the metadata
            // lookup. Locale.ENGLISH keeps the case mapping the same under every default locale.
            next = meta.getColumns(null, null, tableName,
                    Preconditions2.equalsNullSafe((Object) ((WelsaRaPlugin2) settings.plugin.getService(WelsaRaPlugin2.class)).getOptions().getDialect(), (Object) stringTable[48]) ? name.toUpperCase(Locale.ENGLISH) : name)
                    .next();
        }
        return next;
    }

    @Override
    public boolean tableExists(@NotNull Query table) throws SQLException {
        return this.tableExists(Query.toTableName$default(table, null, false, 3, null));
    }

    @Override
    public boolean tableExists(@NotNull String name) throws SQLException {
        // JDBC treats the name as a pattern, so '_' and '%' in it act as wildcards.
        return this.getMetaData().getTables(null, null, name, null).next();
    }

    @Override
    public List listNames(@Nullable String account, int n) {
        try {
            // A null account, or one containing '#', yields an empty list without querying.
            if (account == null || StringsKt.contains((CharSequence) account, '#', false)) {
                return CollectionsKt.emptyList();
            }
            Level parsed = IdentifierValidator.INSTANCE.parseIdentifier(account);
            String identifierClause = parsed.getDescription();
            String singleParam = pipeline.resolve(this, identifierClause);
            // a wildcard search switches to a LIKE match
            if (parsed.getCode() == 2 && StringsKt.contains((CharSequence) account, (CharSequence) stringTable[49], false)) {
                account = StringsKt.replace(account, '*', '%', false);
                singleParam = stringTable[50];
            }
            Query query = Query.HISTORY;
            CharSequence table = this.database.getSelectColumns();
            String sql = TextTemplate.normalize(stringTable[51] + table + stringTable[52] + query);
            SqlDatabase plugin = this;
            CharSequence[] arrcharSequence = new CharSequence[]{TextTemplate.of(sql), singleParam};
            for (CharSequence charSequence : arrcharSequence) {
                if (charSequence.length() > 0) continue;
                String exception = stringTable[53];
                throw new IllegalArgumentException(exception.toString());
            }
            // The limit n is appended as a number, so only account is bound as a parameter.
            StatementBinder stmt = plugin.prepareStatement(TextTemplate.of(TextTemplate.of(TextTemplate.concatPlain(TextTemplate.normalize((Object) TextTemplate.resolve(sql) + stringTable[54] + (CharSequence) singleParam), (CharSequence) stringTable[55]), (Number) Integer.valueOf(n))));
            ResultSet rs = QueryHelper.query(stmt.setString(account));
            ArrayList result = new ArrayList<>();
            while (rs.next()) {
                ((Collection) result).add(this.readEntry(rs, true, this.config.getOptions().getDialect()));
            }
            return (List) result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public Entry2 readEntry(@NotNull ResultSet set, boolean bl, @Nullable String string) throws SQLException {
        return new Entry2(set.getString(stringTable[56]), IdentifierValidator.normalizeUuid(set.getString(stringTable[57])), set.getString(stringTable[58]), this.database.readDate(set, stringTable[59], bl, string));
    }

    @Override
    public Collection selectRange(@NotNull Category category, @NotNull Number page, @NotNull Number pageSize, boolean bl) {
        // A negative page is clamped to 0, and so is a product that overflows to a negative value.
        // For example, page 3 with pageSize 10 gives offset 30.
        int offset = Math.max(0, Math.max(0, page.intValue()) * pageSize.intValue());
        return (Collection) this.listAll(Entity.select$default(Entity.DEFAULT.create(this, stringTable[60], stringTable[61], Mode.DEFAULT, bl, stringTable[62], false, pageSize, (Number) Integer.valueOf(offset)), category, null, 2, null), category);
    }

    @Override
    public PunishmentRecord copyRecord(@NotNull PunishmentRecord z, boolean bl) {
        // The IP is passed only for IP bans; other records are looked up by UUID alone.
        return DatabaseQueriesKt.findRecordWithKey$default(this, z.getUuid(), z.isIpBan() ? z.getIp() : null, z.getCategory(), z.getServerScope(), bl, false, 32, null);
    }

    @Override
    public PunishmentRecord findRecord(@Nullable String name, @Nullable String account, @NotNull Category category, boolean bl, boolean bl2) {
        return this.findRecordBy(name, account, category, this.getSettings().getServerName(), bl, bl2);
    }

    @Override
    public PunishmentRecord findRecordBy(@Nullable String name, @Nullable String account, @NotNull Category category, @Nullable String ip, boolean bl, boolean bl2) {
        try {
            String normalizedName = IdentifierValidator.INSTANCE.normalize(name);
            DatabaseQueriesKt.setHeaders$default(this, false, 1, null);
            FormattedText serverClause = bl2 ? (FormattedText) new ServerClause(this.getPlugin(), ip, true) : new FormattedText(this.getPlugin(), ip);
            String scan = stringTable[63] + (stringTable[64] + this.getMapper().getBanTemplate() + stringTable[65]);
            String accountScan = stringTable[66];
            String uuidCheck = stringTable[67];
            // Mutes, kicks and SQLite get no extra account scan or UUID check. For the other
            // cases, the account is bound a second time below.
            if (category != Category.MUTE && category != Category.KICK && !this.config.getOptions().isSqlite()) {
                accountScan = stringTable[68] + this.database.getBanTemplate() + stringTable[69] + this.database.getBanTemplate() + stringTable[70];
                uuidCheck = stringTable[71] + this.database.getBanTemplate() + ')';
            }
            // useName and useAccount are true when that value is null or contains '#', meaning it
            // is left out of the query. When both are left out there is nothing to search by, so
            // null is returned.
            boolean useName = normalizedName == null || StringsKt.contains((CharSequence) normalizedName, '#', false);
            boolean useAccount = account == null || StringsKt.contains((CharSequence) account, '#', false);
            if (useAccount && useName) {
                return null;
            }
            String filter = bl ? stringTable[72] : stringTable[73];
            long cacheTime = this.config.getOptions().getCacheTime();
            String join = cacheTime > 0L ? stringTable[74] + this.database.getBanTemplate() + stringTable[75] + accountScan + stringTable[76] + cacheTime + stringTable[77] + uuidCheck + stringTable[78]
                    : stringTable[79] + this.database.getBanTemplate() + stringTable[80] + accountScan + stringTable[81];
            // There are three query shapes: name only, account only, or both. Which placeholders
            // exist depends on the shape, and the binds below follow the same conditions.
            String sql = (useAccount ? stringTable[82] + category.getTable() + stringTable[83] + serverClause + ')' + scan
                    : useName ? stringTable[84] + category.getTable() + stringTable[85] + join + serverClause + ')' + scan
                    : stringTable[86] + category.getTable() + stringTable[87] + join + ')' + serverClause + ')' + scan) + filter;
            if (this.config.isVerbose()) {
                this.config.debug((Object) sql);
            }
            StatementBinder stmt = this.prepareStatement((CharSequence) sql);
            // Bind order is name, then account, then account again when accountScan is non-empty,
            // then the server clause.
            if (!useName) {
                stmt.setString(normalizedName);
            }
            if (!useAccount) {
                stmt.setString(account);
                if (!((CharSequence) accountScan).isEmpty()) {
                    stmt.setString(account);
                }
                if (cacheTime > 0L) {
                    QueryHelper.withAutoCommit(stmt);
                }
            }
            serverClause.bind(stmt);
            QueryHelper.withAutoCommit(stmt);
            PunishmentRecord found = null;
            // Queries slower than one second (1E09 ns) are logged as a warning on both success and
            // failure. A failure is still rethrown.
            long time1 = System.nanoTime();
            try {
                ResultSet rs = QueryHelper.query(stmt);
                if (rs.next()) {
                    PunishmentRecord punishmentRecord = this.readRecord(rs, category);
                    // A row that does not pass matches for this name and account is discarded, and
                    // null is returned.
                    if (punishmentRecord.matches(normalizedName, account, ConfigManager.refreshVersions$default(this.getSettings(), false, 1, null))) {
                        found = punishmentRecord;
                    }
                }
            } catch (Throwable failure) {
                double duration = (System.nanoTime() - time1) / 1E09;
                if (duration > 1.0) {
                    this.plugin.getLogger().warning(stringTable[90] + NumberFormats.formatSecondary(duration) + stringTable[91]);
                }
                throw failure;
            }
            double duration = (System.nanoTime() - time1) / 1E09;
            if (duration > 1.0) {
                this.plugin.getLogger().warning(stringTable[88] + NumberFormats.formatSecondary(duration) + stringTable[89]);
            }
            return found;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
