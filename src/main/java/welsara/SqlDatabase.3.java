package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDatabase implements Database2 {
    private final LitePlugin plugin;
    private final PunishmentCache eventBus;
    private static final Formatter pendingResult;
    public static final int PRIMARY_VALUE;
    public static final int SECONDARY_VALUE;
    public static final int TERTIARY_VALUE;
    private static int counter;
    private static String[] stringTable;

    /**
     * Brings the schema up to date. When createOnly is set, the stored version is not read and
     * counts as 0, so every version-gated step below runs. A non-numeric stored version escapes as
     * NumberFormatException, because only SQLException is caught.
     */
    public final void setupTables(@NotNull Database2 database, boolean skipUpdate, @NotNull WelsaRaPlugin2 plugin, @NotNull ChecksumCalculator connectionInfo, boolean createOnly) throws SQLException {
        Batch batch = new Batch(this.plugin, database, skipUpdate, null, 8, null);

        int version;
        if (createOnly) {
            version = 0;
        } else {
            // Stored schema version, or the bundled default when none is stored
            try {
                ResultSet rs = QueryHelper.executeQuery(database.prepare(TextTemplate.box(TextTemplate.limit(
                        TextTemplate.of(stringTable[505] + stringTable[504] + stringTable[506] + Table.CONFIG),
                        (Number) Integer.valueOf(1)))));
                String ver;
                if (rs.next()) {
                    String value;
                    try {
                        // A failed column read counts as a missing value, so it falls back to the
                        // bundled default below instead of aborting the version lookup.
                        value = rs.getString(1);
                    } catch (SQLException ignored) {
                        value = null;
                    }
                    ver = value;
                } else {
                    ver = null;
                }

                if (ver == null) {
                    ver = StringConstants2.getTertiary();
                }

                Preconditions2.requireNonNull(ver);
                version = Integer.parseInt(ver);
            } catch (SQLException ex) {
                WelsaRaPlugin2.logError(plugin, ex, 0, 2, null);
                version = 0;
            }
        }

        if (plugin.isDebugEnabled()) {
            plugin.debug(stringTable[507] + version + stringTable[508] + StringConstants2.getTertiary());
        }

        // The statement is closed when the block ends, including after a failed migration step.
        try (Statement st = createStatement()) {
            migrateColumns(st);

            boolean driverMatches = Preconditions2.equalsNullSafe((Object) plugin.getConfig().getDriver(), (Object) stringTable[509]);

            boolean hasLegacyTable   = database.tableExists(Table.LEGACY);
            boolean hasBansTable     = database.tableExists(Table.BANS);
            boolean hasMutesTable    = database.tableExists(Table.MUTES);
            boolean hasLegacyColumn  = database.columnExists(Table.LEGACY, stringTable[510], driverMatches);
            boolean hasMutesColumn   = database.columnExists(Table.MUTES, stringTable[511], driverMatches);

            // Only a database that has the legacy table with the marker column, but no bans table
            // yet, is split. A second run finds BANS present and skips the copy, so rows are not
            // duplicated.
            if (!hasBansTable && hasLegacyTable && hasLegacyColumn) {
                st.execute(buildCreate(Table.BANS, connectionInfo).toString());
                st.execute(buildCreate(Table.MUTES, connectionInfo).toString());

                // Copies the legacy rows into the split tables
                String selectSql = TextTemplate.of(stringTable[513] + stringTable[512] + stringTable[514] + Table.LEGACY);
                CharSequence selectCondition = stringTable[515];
                // Both halves must be non-empty before they are joined. Otherwise the query would
                // lose its condition or its table part.
                for (CharSequence part : new CharSequence[]{TextTemplate.box(selectSql), selectCondition}) {
                    if (part.length() == 0) {
                        throw new IllegalArgumentException(stringTable[516]);
                    }
                }
                try (ResultSet rs = st.executeQuery(TextTemplate.box(TextTemplate.of(
                        TextTemplate.text(selectSql) + stringTable[517] + selectCondition)).toString())) {
                    while (rs.next()) {
                        // The stored category number is used as an index into Category.values().
                        // Reordering or removing enum constants changes which category old rows
                        // map to. An out-of-range number throws and ends the migration.
                        database.saveRecord(database.readRecord(rs, Category.values()[rs.getInt(stringTable[518])]));
                    }
                }

                // The delete runs only after every selected row has been saved, so a failure while
                // copying leaves the legacy rows in place.
                String deleteSql = TextTemplate.of(stringTable[519] + Table.LEGACY);
                CharSequence deleteCondition = stringTable[520];
                // The same non-empty check as the select, because the condition is what limits the
                // delete.
                for (CharSequence part : new CharSequence[]{TextTemplate.box(deleteSql), deleteCondition}) {
                    if (part.length() == 0) {
                        throw new IllegalArgumentException(stringTable[521]);
                    }
                }
                st.executeUpdate(TextTemplate.box(TextTemplate.of(
                        TextTemplate.text(deleteSql) + stringTable[522] + deleteCondition)).toString());
            }

            // The column changes and the batch below are skipped entirely for this one driver.
            if (!Preconditions2.equalsNullSafe((Object) plugin.getConfig().getDriver(), (Object) stringTable[523])) {
                ChecksumCalculator info = createConnectionInfo();
                if (hasLegacyColumn) {
                    st.execute(TextTemplate.box(TextTemplate.alter(TextTemplate.of(stringTable[524] + Table.LEGACY), (CharSequence) stringTable[525])).toString());
                }
                // The column is added and then filled in one pass, only when the table exists
                // without it, so existing rows get a value too.
                if (hasMutesTable && !hasMutesColumn) {
                    st.execute(TextTemplate.box(TextTemplate.addColumn(TextTemplate.of(stringTable[526] + Table.MUTES), (CharSequence) stringTable[527])).toString());
                    st.executeUpdate(TextTemplate.box(TextTemplate.set(TextTemplate.of(stringTable[528] + Table.MUTES), (CharSequence) stringTable[529])).toString());
                }

                // The per-table batch is built only when an update is forced or the legacy table
                // is present.
                if (skipUpdate || hasLegacyTable) {
                    for (Table table : Table.values()) {
                        if (table.isEnabled()) {
                            batch.addTable(table);
                            // BASIC gets only the last four fields, while every other enabled
                            // table gets all eight.
                            if (table != Table.BASIC) {
                                batch.addField(QueryFactory.field(stringTable[530], StringHasher.INSTANCE));
                                batch.addField(QueryFactory.field(stringTable[531], KeyFormatter.INSTANCE));
                                batch.addField(QueryFactory.field(stringTable[532], ColumnFormatter.INSTANCE));
                                batch.addField(QueryFactory.field(stringTable[533], ValueFormatter.INSTANCE));
                            }
                            batch.addField(QueryFactory.field(stringTable[534], new PlaceholderFormatter(info)));
                            batch.addField(QueryFactory.field(stringTable[535], new MessageFormatter(info)));
                            // These formatters are handed a Table; anything else passed as the
                            // entry fails the cast.
                            batch.addField(QueryFactory.field(stringTable[536], (Formatter) entry -> buildEntries(info, (Table) entry)));
                            batch.addField(QueryFactory.field(stringTable[537], (Formatter) entry -> buildUpdates(info, (Table) entry)));
                        }

                        if (table != Table.AUXILIARY && ConfigManager.Companion.supports(plugin.getConfig().getDriver())) {
                            if (version <= 680) {
                                TextTemplate.append(TextTemplate.of(stringTable[538] + table), (CharSequence) info.getDatabaseInfo().getCollation());
                            }
                        }
                    }

                    // The CONFIG entry is added for stored versions below 871, or whenever an
                    // update is forced.
                    if (skipUpdate || version < 871) {
                        batch.addTable(Table.CONFIG);
                        batch.addField(QueryFactory.field(stringTable[539], new ChatFormatter(info)));
                    }

                    // Nothing is logged or executed when no table qualified.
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
    public ConfigManager getSettings() {
        return DatabaseQueriesKt.getCoreService(this);
    }

    /**
     * The query and formatting methods below hand this instance to DatabaseQueriesKt along with
     * their arguments, unchanged.
     */
    @Override
    public List findMatching(@NotNull PunishmentEntry base, @NotNull Category type, @NotNull String identifier,
                             boolean active, int minDurationMinutes) {
        return DatabaseQueriesKt.selectByEntry(this, base, type, identifier, active, minDurationMinutes);
    }

    @Override
    public List listRecent(@NotNull PunishmentRecord record, int hoursBack) {
        return DatabaseQueriesKt.selectByRecord(this, record, hoursBack);
    }

    @Override
    public List listFor(@NotNull Player2 player, @NotNull Category category, boolean active, int page) {
        return DatabaseQueriesKt.selectForPlayer(this, player, category, active, page);
    }

    @Override
    public List readAll(@NotNull ResultSet rs, @NotNull Category category) {
        return DatabaseQueriesKt.readRows(this, rs, category);
    }

    @Override
    public String formatPlayer(@NotNull Player2 player) {
        return DatabaseQueriesKt.getDisplayName(this, player);
    }

    @Override
    public CharSequence replacePlaceholders(@NotNull CharSequence message, @NotNull Player2 player) {
        return DatabaseQueriesKt.applyPlayerPlaceholders(this, message, player);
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
    public CharSequence formatEntry(@NotNull CharSequence message, @Nullable PunishmentEntry entry, boolean removeColor) {
        return DatabaseQueriesKt.resolveEntry(this, message, entry, removeColor);
    }

    @Override
    public CharSequence formatForPlayer(@NotNull CharSequence message, @Nullable Player2 sender) {
        return DatabaseQueriesKt.applyPlaceholders(this, message, sender);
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
    public CharSequence formatRecordEntry(@NotNull CharSequence message, @Nullable PunishmentRecord record, @Nullable PunishmentEntry entry, boolean hasPermission) {
        return DatabaseQueriesKt.applyReferenceEntry(this, message, record, entry, hasPermission);
    }

    @Override
    public CharSequence formatTemplate(@NotNull CharSequence template, @Nullable String data, @Nullable String reason, @Nullable String type, @Nullable String scope, @Nullable String extra) {
        return DatabaseQueriesKt.formatMessage(this, template, data, reason, type, scope, extra);
    }

    @Override
    public boolean isRecordFor(@NotNull PunishmentRecord record, @NotNull Player2 p) {
        return DatabaseQueriesKt.isMatchingRecord(this, record, p);
    }

    @Override
    public boolean isActive(@NotNull PunishmentRecord record) {
        return DatabaseQueriesKt.isRecordValid(this, record);
    }

    private static final Query addParams(String tableName, Query query) {
        for (String name : new String[]{tableName}) {
            query.addString(name);
        }
        return query;
    }

    /**
     * field2 is bound twice, so the statement needs three placeholders in the order field1,
     * field2, field2. The query is then committed.
     */
    private static final Query addParamsThenCommit(String field1, String field2, Query builder) {
        for (String name : new String[]{field1, field2, field2}) {
            builder.addString(name);
        }
        return QueryHelper.commit(builder);
    }

    /**
     * This binds in the same order as addParamsThenCommit (field1, field2, field2) but without
     * committing.
     */
    private static final Query addParamsTriple(String field1, String field2, Query builder) {
        for (String name : new String[]{field1, field2, field2}) {
            builder.addString(name);
        }
        return builder;
    }

    private static final Query commit(Query query) {
        return QueryHelper.commit(query);
    }

    private static final Query applyClause(ServerClause clause, Query query) {
        ((FormattedText) clause).writeTo(query);
        return query;
    }

    /**
     * The two strings are bound first, then the priority's numeric value, so the placeholders must
     * follow that order.
     */
    private static final Query addParamsWithPriority(String field1, String field2, Priority priority, Query builder) {
        for (String name : new String[]{field1, field2}) {
            builder.addString(name);
        }
        return builder.addValue(priority.getValue());
    }

    private static final Query addOneWithPriority(String field1, Priority priority, Query builder) {
        return builder.addString(field1).addValue(priority.getValue());
    }

    private static final Query commitAlt(Query query) {
        return QueryHelper.commit(query);
    }

    private static final Query setLongParam(long id, Query builder) {
        return builder.addLong(id);
    }

    private static final Query addParamsPair(String field1, String field2, Query builder) {
        for (String name : new String[]{field1, field2}) {
            builder.addString(name);
        }
        return builder;
    }

    private static final Query setStringParam(String name, Query builder) {
        return builder.addString(name);
    }

    private static final Query autoCommit(Query query) {
        return QueryHelper.commit(query);
    }

    private static final Query setLongValue(long id, Query builder) {
        return builder.addLong(id);
    }

    private static final Query setPriority(Priority priority, Query builder) {
        return builder.addValue(priority.getValue());
    }

    private static final Query addParam(String field1, Query builder) {
        builder.addString(field1);
        return builder;
    }

    private static final Query setTimestampParam(Timestamp timestamp, Query builder) {
        builder.addTimestamp(timestamp);
        return builder;
    }

    /**
     * Returns two statements in order: add the column, then fill it. The column is declared with
     * length 32, and the connection's collation is appended only when the driver is supported.
     */
    private static final TextTemplate[] buildEntries(ChecksumCalculator connectionInfo, Table table) {
        TextTemplate[] templates = new TextTemplate[2];

        String sql = TextTemplate.of(stringTable[542] + table);
        String prefix = stringTable[543];
        int length = 32;
        String suffix = stringTable[544];
        String collation = connectionInfo.getDatabaseInfo().getCollation();
        templates[0] = TextTemplate.box(TextTemplate.addColumn(sql,
                (CharSequence) (ConfigManager.Companion.supports(connectionInfo.getDatabaseInfo().getDriver())
                        ? prefix + stringTable[545] + length + ')' + collation + suffix
                        : prefix + stringTable[546] + length + ')' + suffix)));

        templates[1] = TextTemplate.box(TextTemplate.filter(
                TextTemplate.set(TextTemplate.of(stringTable[547] + table), (CharSequence) stringTable[548]),
                (CharSequence) stringTable[549]));
        return templates;
    }

    /**
     * Returns two statements in order: add the column, then update it under a condition. The
     * update must run second because it writes to the new column.
     */
    private static final TextTemplate[] buildUpdates(ChecksumCalculator connectionInfo, Table table) {
        TextTemplate[] templates = new TextTemplate[2];

        String sql = TextTemplate.of(stringTable[550] + table);
        String first = stringTable[551];
        String second = stringTable[552];
        templates[0] = TextTemplate.box(TextTemplate.addColumn(sql, (CharSequence) (first + stringTable[553] + second)));

        String update = TextTemplate.set(TextTemplate.of(stringTable[554] + table), (CharSequence) stringTable[555]);
        CharSequence condition = stringTable[556];
        // An empty update or condition is rejected, so the joined statement is never left without
        // its condition.
        for (CharSequence part : new CharSequence[]{TextTemplate.box(update), condition}) {
            if (part.length() == 0) {
                throw new IllegalArgumentException(stringTable[557]);
            }
        }
        templates[1] = TextTemplate.box(TextTemplate.of(TextTemplate.text(update) + stringTable[558] + condition));
        return templates;
    }

    private static final Query passThrough(Query query) {
        return query;
    }

    public static final Formatter getFormatter() {
        return pendingResult;
    }

    /**
     * The counter is static, so all SqlDatabase instances read and write one shared value.
     */
    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int counter) {
        SqlDatabase.counter = counter;
    }
}
