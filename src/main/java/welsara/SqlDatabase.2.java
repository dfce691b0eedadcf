package welsara;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDatabase implements Database {

    private final LitePlugin plugin;
    private final Connection connection;
    private final EventBus eventBus;
    private final WelsaRaPlugin database;
    private final WelsaRaPlugin2 config;
    private static final Formatter formatter;
    public static final int FLAG_A;
    public static final int FLAG_B;
    private static int counter;

    public static final Pipeline pipeline;
    private static String[] stringTable;

    @Override
    public PunishmentRecord findAltPunishment(@NotNull String identifier, @Nullable String serverScope, @Nullable String timeSpec, @NotNull Category category) {
        List<Entry> entries = DatabaseQueriesKt.findEntries(this, identifier, 0, 2, null);

        boolean incompatible = entries.isEmpty();

        if (incompatible) {
            return null;
        } else {
            for (Entry entry : entries) {
                // Entries without a uuid are skipped, and so is the entry whose uuid equals
                // serverScope. The first remaining uuid that has a punishment decides the result,
                // so entry order matters.
                if (entry.getUuid() != null && !Preconditions2.equalsNullSafe(entry.getUuid(), serverScope)) {
                    config.log(10, stringTable[92] + entry.getUuid());

                    PunishmentRecord punishmentRecord = DatabaseQueriesKt.findPunishment(this, entry.getUuid(), null, category, timeSpec, false, false, 32, null);

                    config.log(10, StringsKt.capitalize(category.toString()) + stringTable[93] + punishmentRecord);

                    if (punishmentRecord != null) {
                        plugin.getLogger().info(stringTable[94] + identifier + stringTable[95] + category + stringTable[96] + punishmentRecord.getId());

                        return punishmentRecord;
                    }
                }
            }

            return null;
        }
    }

    @Override
    public List<PunishmentRecord> findAltPunishments(@NotNull String identifier, @Nullable String serverScope, @Nullable String timeSpec, @NotNull Category category, boolean includeAliases) {
        List<Entry> entries = DatabaseQueriesKt.findEntries(this, identifier, 0, 2, null);

        boolean incompatible = entries.isEmpty();

        if (incompatible) {
            return CollectionsKt.emptyList();
        } else {
            List<PunishmentRecord> entries2 = new ArrayList<>();

            for (Entry entry : entries) {
                if (entry.getUuid() != null && !Preconditions2.equalsNullSafe(entry.getUuid(), serverScope)) {
                    List<PunishmentRecord> list = findPunishments(entry.getUuid(), null, category, timeSpec, true, 0);

                    if (!list.isEmpty()) {
                        entries2.addAll(list);
                    }
                }
            }

            if (includeAliases) {
                Collection<PunishmentRecord> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries2, 10));

                for (PunishmentRecord it : entries2) {
                    // Each alias record is rebuilt with the requested category and serverScope in
                    // the leading arguments. The source record's id is carried over.
                    copies.add(new PunishmentRecord(category, serverScope, it.getIp(), it.getReason(), it.getSenderUuid(), it.getSenderName(), it.getRemoverUuid(), it.getRemoverName(), it.getTime(), it.getUntil(), it.getLevel(), it.isActive(), it.isManual(), it.isPrevalent(), it.getId(), null));
                }

                return CollectionsKt.toList(copies);
            }

            return entries2;
        }
    }

    @Override
    public PunishmentRecord getPunishmentById(@NotNull String identifier, @NotNull Category category, @Nullable String timeSpec) {
        // A non-numeric identifier returns null here instead of reaching parseLong and its
        // NumberFormatException.
        return IdentifierValidator.INSTANCE.isNumeric(identifier) ? getPunishment(Long.parseLong(identifier), category, timeSpec) : null;
    }

    @Override
    public PunishmentRecord getPunishment(long id, @NotNull Category category, @Nullable String timeSpec) {
        try {
            FormattedText spec = new FormattedText(getPlugin(), timeSpec);
            StatementBinder ps = QueryHelper.wrap(prepare(stringTable[97] + category.getTable() + stringTable[98]
                    + (stringTable[99] + getDatabase().getServerFilter() + stringTable[100]) + stringTable[101] + spec + ')')).setLong(id);

            // The id is bound before spec adds its values. The binder takes no index, so the call
            // order must match the order of the placeholders in the SQL text, where spec comes
            // after the id condition.
            spec.bind(ps);

            ResultSet rs = QueryHelper.query(ps);

            if (rs.next()) {
                PunishmentRecord record = readPunishment(rs, category);

                // Only the first row is considered. It is returned only if it is still valid at
                // the current clock time, so an expired record yields null, not an older row.
                if (Checkable.isValid(record, Clock.now(getClock(), false, 1, null))) {
                    return record;
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long count(@NotNull Query table, @NotNull String buffer, boolean returnCount) {
        try {
            String sql = stringTable[102] + table;

            ServerClause serverClause = new ServerClause(getPlugin(), buffer, true);

            String newBuffer = stringTable[103];

            if (returnCount) {
                StringBuilder sb = new StringBuilder();
                newBuffer = sb.append(stringTable[104]).append(stringTable[105] + getDatabase().getServerFilter() + stringTable[106]).toString();
            }

            // The server binding step exists only when a server filter was added to newBuffer.
            Formatter order = newBuffer.isEmpty() ? pipeline.empty()
                    : pipeline.of(it -> bindServer((StatementBinder) it));

            String filter = stringTable[107];
            String field = stringTable[108];

            // An empty newBuffer gets a fixed prefix. A newBuffer not starting with the expected
            // keyword gets one prepended. Otherwise it is used as is.
            String clause = newBuffer.isEmpty()
                    ? stringTable[109] + filter
                    : !StringsKt.startsWith(newBuffer, stringTable[110], false)
                    ? stringTable[111] + newBuffer + ' ' + field + ' ' + filter
                    : newBuffer + ' ' + field + ' ' + filter;

            if (!clause.isEmpty()) {
                sql = sql + ' ' + clause;
            }

            String query = sql + serverClause;

            // The server filter is bound before serverClause because newBuffer comes before
            // serverClause in the query text. When newBuffer is empty, order binds nothing, so
            // only serverClause's values are bound.
            Formatter from = pipeline.then(order, it -> bindClause(serverClause, (StatementBinder) it));
            ResultSet rs = QueryHelper.queryWith(prepare(query), from);
            Long val = rs.next() ? Long.valueOf(rs.getLong(1)) : null;

            // No row yields 0.
            return val != null ? val.longValue() : 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean exists(@NotNull String type, @NotNull Category category) {
        try {
            String builder0 = stringTable[112];
            String template = TextTemplate.of(stringTable[113] + builder0 + stringTable[114] + Query.BANS);

            String column = stringTable[115];
            for (CharSequence element0 : new CharSequence[]{TextTemplate.box(template), column}) {
                // Rejects an empty query head or column name before anything is prepared.
                if (element0.length() == 0) {
                    throw new IllegalArgumentException(stringTable[116]);
                }
            }

            StatementBinder ps = prepare(TextTemplate.box(TextTemplate.of(TextTemplate.asString(template) + stringTable[117] + column))).setString(type);

            // Only whether at least one row exists is checked.
            return QueryHelper.queryOnce(ps).next();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ResultSet queryRecent(@NotNull String identifier, int limit) {
        Query table = Query.BANS;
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
        // kept. Otherwise count copies are joined and the final character is dropped.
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

        // The identifier is bound first, then limit, in that order.
        return QueryHelper.query(prepare(TextTemplate.box(TextTemplate.of(template))).setString(identifier).setInt(limit));
    }

    @Override
    public ResultSet queryAll(@NotNull String identifier) {
        Query anyTable = Query.BANS;
        String base = TextTemplate.of(stringTable[123] + anyTable);
        String formatted = stringTable[124];
        for (CharSequence element0 : new CharSequence[]{TextTemplate.box(base), formatted}) {
            if (element0.length() == 0) {
                throw new IllegalArgumentException(stringTable[125]);
            }
        }

        String uuidColumn = formatted;
        String query = TextTemplate.asString(base) + stringTable[126] + uuidColumn;
        StatementBinder ps = prepare(TextTemplate.box(TextTemplate.of(query))).setString(identifier);

        return QueryHelper.query(ps);
    }

    @Override
    public List<Entry> getHistory(@NotNull String entity) {
        String entityAccepted = entity;
        // A valid uuid is looked up directly. Any other identifier is first resolved to an entry,
        // and an unresolved one yields an empty list.
        if (IdentifierValidator.INSTANCE.isUuid(entityAccepted)) {
            return DatabaseQueriesKt.findByUuid(this, entity, 0, 2, null);
        } else {
            Entry found = findEntry(entity);
            return found != null ? DatabaseQueriesKt.findByUuid(this, found.getUuid(), 0, 2, null) : CollectionsKt.emptyList();
        }
    }

    @Override
    public Entry findEntry(@Nullable String identifier) {
        try {
            // A null identifier yields null without a query. The special identifier yields a fixed
            // entry without a query.
            if (identifier == null) {
                return null;
            } else if (Preconditions2.equalsNullSafe(identifier, stringTable[127])) {
                return new Entry(stringTable[128], stringTable[129], stringTable[130], null, 8, null);
            } else {
                Level metadata = IdentifierValidator.INSTANCE.parse(identifier);
                String mode = metadata.getMode();
                String normalizedMode = pipeline.normalize(this, mode);

                PunishmentCache cache = plugin.getModule(PunishmentCache.class);

                // The online-player cache is checked when kind is 1, or when kind is 0 and someone
                // is online. A player matches on exact name or uuid. With no match, the lookup
                // falls through to the history query, whatever the kind.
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

                        boolean matches = Preconditions2.equalsNullSafe(it.getName(), identifier) || Preconditions2.equalsNullSafe(it.getUuid(), identifier);

                        if (matches) {
                            found = element;
                            break;
                        }
                    }

                    PlayerInfo state = (PlayerInfo) found;
                    if (state != null) {
                        return new Entry(state.getName(), state.getUuid(), state.getIp(), null, 8, null);
                    }
                }

                StatementBinder ps = prepare(stringTable[131] + database.getColumns() + stringTable[132] + Query.HISTORY + stringTable[133] + normalizedMode + stringTable[134]);

                ps.setNullableString(metadata.getValue());

                ResultSet rs = QueryHelper.query(ps);

                // Only the first matching history row is used.
                return rs.next() ? readEntry(rs, true, config.getSettings().getDialect()) : null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<Entry> findEntries(@Nullable String address, int limit) {
        try {
            // A null address yields an empty list. The special address yields a single fixed entry
            // without a query.
            if (address == null) {
                return CollectionsKt.emptyList();
            } else if (Preconditions2.equalsNullSafe(address, stringTable[135])) {
                return CollectionsKt.listOf(new Entry(stringTable[136], stringTable[137], stringTable[138], null, 8, null));
            } else {
                Level metadata = IdentifierValidator.INSTANCE.parse(address);
                String mode = metadata.getMode();
                String normalizedMode = pipeline.normalize(this, mode);

                // limit is an int, so concatenating it into the SQL adds only digits and an
                // optional sign.
                StatementBinder ps = prepare(stringTable[139] + database.getColumns() + stringTable[140] + Query.HISTORY + stringTable[141] + normalizedMode + stringTable[142] + limit);

                ps.setNullableString(metadata.getValue());

                ResultSet rs = QueryHelper.query(ps);
                List players = new ArrayList<>();
                ArrayList result = new ArrayList<>();

                while (rs.next()) {
                    Entry player = readEntry(rs, true, config.getSettings().getDialect());

                    // Keeps only the first row per uuid, in result order, and drops rows without a
                    // uuid. The list may therefore hold fewer than limit entries.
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
    public long findId(@NotNull PunishmentRecord punishmentRecord) {
        try {
            PunishmentRecord record = punishmentRecord;
            Query table = record.getCategory().getTable();
            String sc = stringTable[143];
            String sql = TextTemplate.of(stringTable[144] + sc + stringTable[145] + table);
            String last = stringTable[146];

            for (CharSequence element0 : new CharSequence[]{TextTemplate.box(sql), last}) {
                if (element0.length() == 0) {
                    throw new IllegalArgumentException(stringTable[147]);
                }
            }

            String uuidColumn = last;
            String query = TextTemplate.of(TextTemplate.asString(sql) + stringTable[148] + uuidColumn);
            query = TextTemplate.join(query, stringTable[149]);
            query = TextTemplate.sortBy(query, stringTable[150]);
            // At most one row is read, so the sort decides which id is returned. No row yields 0.
            query = TextTemplate.limit(query, Integer.valueOf(1));

            // The uuid is bound before the time, matching placeholder order. A null uuid is bound
            // as SQL NULL.
            StatementBinder ps = prepare(TextTemplate.box(query)).setNullableString(record.getUuid()).setLong(record.getTime());

            ResultSet rs = QueryHelper.query(ps);
            String idColumn = stringTable[151];
            Long value = rs.next() ? Long.valueOf(rs.getLong(idColumn)) : null;

            return value != null ? value.longValue() : 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean hasHistory(@Nullable String address, @Nullable String cuuid, @NotNull String server) throws SQLException {

        // Lengths are compared as unsigned, so a configured maximum above the signed range still
        // acts as a large limit. Both checks run before any statement is prepared.
        if (address != null && UnsignedBytesKt.compare(address.length(), getConfig().getSettings().getMaxAddressLength()) > 0) {
            throw new IllegalArgumentException(stringTable[152] + address + stringTable[153] + ByteMath.toUnsignedString(getConfig().getSettings().getMaxAddressLength()));
        } else if (cuuid != null && cuuid.length() > 36) {
            throw new IllegalArgumentException(stringTable[154] + cuuid + stringTable[155]);
        } else {
            String columns = stringTable[156];
            String base = TextTemplate.of(stringTable[157] + columns + stringTable[158] + Query.HISTORY);
            String condition = stringTable[159];
            for (CharSequence element0 : new CharSequence[]{TextTemplate.box(base), condition}) {
                if (element0.length() == 0) {
                    throw new IllegalArgumentException(stringTable[160]);
                }
            }

            String query = TextTemplate.of(TextTemplate.asString(base) + stringTable[161] + condition);
            query = TextTemplate.join(query, stringTable[162]);
            query = TextTemplate.join(query, stringTable[163]);
            query = TextTemplate.limit(query, Integer.valueOf(1));
            StatementBinder ps = prepare(TextTemplate.box(query));
            String uuid = IdentifierValidator.INSTANCE.sanitize(cuuid);

            // Values are bound in the order address, sanitized uuid, server, matching the
            // placeholder order of the query. Any of the first two may be null and is bound as SQL
            // NULL.
            for (String value : new String[]{address, uuid, server}) {
                ps.setNullableString(value);
            }

            ResultSet record = QueryHelper.query(ps);

            return record.next();
        }
    }

    @Override
    public void importTable(@Nullable Connection con, @NotNull Query from, boolean active) throws SQLException {
        // With no source connection the import is a no-op.
        if (con == null) {
            return;
        }

        boolean punishmentTable = from.isPunishment();
        boolean isHistoryTable = from == Query.HISTORY;

        // In active mode, kicks, servers and config are never imported.
        if (active) {
            if (from == Query.KICKS) {
                return;
            }

            if (from == Query.SERVERS) {
                return;
            }

            if (from == Query.CONFIG) {
                return;
            }
        }

        String identifierField = active ? stringTable[164] : stringTable[165];
        String tableNameName = Query.tableName(from, null, active, 1, null);

        AutoCloseable closeable = con.prepareStatement(stringTable[166] + tableNameName);

        Throwable throwable = null;
        try {
            PreparedStatement ps = (PreparedStatement) closeable;
            AutoCloseable resultCloseable = ps.executeQuery();
            Throwable resultThrowable = null;

            try {
                ResultSet rs = (ResultSet) resultCloseable;

                // Only punishment and history tables are copied. Rows of any other table are read
                // but nothing is written.
                if (punishmentTable) {
                    while (rs.next()) {
                        PunishmentRecord record = readPunishment(rs, from.getCategory());
                        PunishmentRecord match = DatabaseQueriesKt.findByRef(this, record, false, 2, null);

                        // A row is imported when there is no matching record. It is also imported
                        // when the match is manual and belongs to a different uuid. In every other
                        // case the existing record wins and the row is skipped.
                        if (match == null || (match.isManual() && !Preconditions2.equalsNullSafe(match.getUuid(), record.getUuid()))) {
                            try {
                                if (false) {
                                    throw (SQLException) null;
                                }
                                addPunishment(record);
                            } catch (SQLException ex) {
                                plugin.getLogger().severe(stringTable[167] + record.getCategory() + stringTable[168] + ex.getMessage() + stringTable[169] + record);

                                if (config.isDebug(1)) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (isHistoryTable) {
                    while (rs.next()) {
                        Entry entry = readEntry(rs, false, identifierField);

                        DatabaseQueriesKt.insertRecord(this, entry.getName(), entry.getIp(), entry.getDate(), false, false, 16, null);
                    }
                }

                Unit unit = Unit.INSTANCE;
            } catch (Throwable h1) {
                resultThrowable = h1;
                throw h1;
            } finally {
                // The result set is closed before its statement. If closing fails while a body
                // failure is already in flight, passing resultThrowable keeps that first failure
                // as the one thrown.
                Closeables2.closeQuietly(resultCloseable, resultThrowable);
            }

            Unit unit = Unit.INSTANCE;
        } catch (Throwable h2) {
            throwable = h2;
            throw h2;
        } finally {
            Closeables2.closeQuietly(closeable, throwable);
        }
    }

    @Override
    public PunishmentRecord readPunishment(@NotNull ResultSet rs, @NotNull Category category) throws SQLException {

        // The stored category is the base of the requested one, not the requested one itself.
        Category punishmentType = category.getBase();
        String uuid = IdentifierValidator.normalizeUuid(rs.getString(stringTable[170]));
        String server = rs.getString(stringTable[171]);

        CharSequence identifier = rs.getString(stringTable[172]);
        String reason = rs.getString(stringTable[173]);
        // A null reason is replaced with a fixed default.
        String reason2 = reason != null ? reason : stringTable[174];

        String endReason = rs.getString(stringTable[175]);

        // optional columns, absent in some schemas
        String endReason2;
        try {
            endReason2 = rs.getString(stringTable[176]);
        } catch (SQLException e) {
            endReason2 = null;
        }

        String endReason3;
        try {
            endReason3 = rs.getString(stringTable[177]);
        } catch (SQLException e) {
            endReason3 = null;
        }

        long start = rs.getLong(stringTable[178]);
        long end = rs.getLong(stringTable[179]);
        // The column is narrowed to a byte and read back as unsigned, so only the low 8 bits
        // survive. For example, 300 becomes 44.
        byte level = ByteMath.toUnsigned((byte) rs.getInt(stringTable[180]));

        boolean active = rs.getBoolean(stringTable[181]);
        boolean manual = rs.getBoolean(stringTable[182]);
        boolean prevalent = rs.getBoolean(stringTable[183]);

        PunishmentRecord result = new PunishmentRecord(punishmentType, uuid, server, identifier, reason2, endReason, endReason2, endReason3, start, end, level, active, manual, prevalent, 0L, 16384, null);

        if (category == Category.BAN) {
            // Only bans carry the wildcard column.
            result.setWildcard(rs.getBoolean(stringTable[184]));
        }

        // The id is left at 0 when the row has no id column.
        if (!database.lacksId(rs)) {
            result.setId(rs.getLong(stringTable[185]));
        }

        // Kicks have no removal, scope, server or origin data.
        if (category != Category.KICK) {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeZone(TimeZone.getTimeZone(stringTable[186]));

            Timestamp ts = rs.getTimestamp(stringTable[187]);

            // A missing removal timestamp is stored as 0. A present one is shifted by the clock
            // offset.
            if (ts != null) {
                calendar.setTime(ts);
                result.setRemovedAt(calendar.getTimeInMillis() + getClock().getOffset());
            } else {
                result.setRemovedAt(0L);
            }

            String scope;
            try {
                scope = rs.getString(stringTable[188]);
            } catch (SQLException e) {
                scope = null;
            }
            result.setScope(IdentifierValidator.INSTANCE.sanitize(scope));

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
            result.setOrigin((CharSequence) origin);
        }

        return result;
    }

    @Override
    public StatementBinder prepare(@NotNull CharSequence query) {
        try {
            PreparedStatement ps = connection.prepareStatement(query.toString());

            if (ps == null) {
                ThrowUtils.throwNpe();
                throw new CommandAbortException();
            } else {
                String mode = query instanceof TextTemplate ? ((TextTemplate) query).getMode() : null;

                // The dialect decides whether a BooleanStatement or a plain binder wraps the
                // statement. The mode is taken from the query only when it is a TextTemplate.
                return Preconditions2.equalsNullSafe(config.getSettings().getDialect(), stringTable[191])
                        ? (StatementBinder) new BooleanStatement(this, ps, mode, null)
                        : new StatementBinder(this, ps, mode, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
