package welsara;

import java.sql.ResultSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A SELECT over one punishment table: the caller's condition text and binding steps, the server
 * clause, the ordering text, and the row limit and offset (bound as parameters).
 */
public class QueryContext {
    public static final QueryContextFactory DEFAULT = new QueryContextFactory();
    @NotNull
    private final PunishmentDatabase database;
    @NotNull
    private final String source;
    @NotNull
    private final Mode mode;
    private final boolean active;
    @NotNull
    private final ServerFilter serverClause;
    @NotNull
    private final String orderBy;
    private final boolean distinct;
    @Nullable
    private final Number limit;
    @Nullable
    private final Number offset;
    @NotNull
    private Function1 value = SqlDatabase.pipeline.empty();

    public QueryContext(@NotNull PunishmentDatabase database, @NotNull String source, @NotNull Mode mode, boolean active, @NotNull ServerFilter serverClause,
            @NotNull String orderBy, boolean distinct, @Nullable Number limit, @Nullable Number offset) {
        this.database = database;
        this.source = source;
        this.mode = mode;
        this.active = active;
        this.serverClause = serverClause;
        this.orderBy = orderBy;
        this.distinct = distinct;
        this.limit = limit;
        this.offset = offset;
    }

    /** Kotlin default arguments: bit 64 distinct (false), bit 256 offset (none). */
    public QueryContext(PunishmentDatabase database, String source, Mode mode, boolean active, ServerFilter serverClause, String orderBy,
            boolean distinct, Number limit, Number offset, int mask, DefaultConstructorMarker marker) {
        this(database, source, mode, active, serverClause, orderBy, (mask & 64) != 0 ? false : distinct, limit, (mask & 256) != 0 ? null : offset);
    }

    public final PunishmentDatabase getDatabase() {
        return database;
    }

    public final Mode getMode() {
        return mode;
    }

    public final boolean isActive() {
        return active;
    }

    public final Function1 getValue() {
        return value;
    }

    public final void setValue(@NotNull Function1 value) {
        this.value = value;
    }

    /** The binding steps, the server clause's included. */
    public final Function1 getFormatter() {
        return binder -> {
            StatementBinder bound = (StatementBinder) value.invoke(binder);
            serverClause.writeTo(bound);
            return bound;
        };
    }

    /** Adds this query's own binding steps before it runs. */
    public void execute() {
    }

    /** Runs {@code SELECT columns FROM} the category's table with this query's condition, server clause, order and limit. */
    public final ResultSet select(@NotNull Category category, @NotNull CharSequence columns) {
        execute();
        boolean limited = mode != Mode.SPECIAL && limit != null && limit.longValue() > 0L;
        boolean skipped = limited && offset != null && offset.longValue() > 0L;
        String sql = "SELECT " + (distinct ? "DISTINCT " : "") + columns + " FROM " + category.getTable() + ' ' + source + serverClause
                + (orderBy.isEmpty() ? "" : ' ' + orderBy) + (limited ? " LIMIT ?" : "") + (skipped ? " OFFSET ?" : "");
        StatementBinder binder = (StatementBinder) getFormatter().invoke(database.parseQuery(sql));
        if (limited) {
            binder.setNumber(limit);
        }
        if (skipped) {
            binder.setNumber(offset);
        }
        return QueryHelper.query(binder);
    }

    /** Bit 2: all columns. */
    public static ResultSet select$default(QueryContext context, Category category, CharSequence columns, int mask, Object marker) {
        if ((mask & 2) != 0) {
            columns = "*";
        }
        return context.select(category, columns);
    }

    public static final class QueryContextFactory {
        private QueryContextFactory() {
        }

        public final QueryContext create(PunishmentDatabase database, String source, String server, Mode mode, boolean active, String orderBy,
                boolean distinct, Number limit, Number offset) {
            return new QueryContext(database, source, mode, active, new ServerFilter(database.getPlugin(), server), orderBy, distinct, limit, offset);
        }

        /** Kotlin default arguments: a mode or order left out (null) is the plain one. */
        public static QueryContext create$default(QueryContextFactory factory, PunishmentDatabase database, String source, String server, Mode mode,
                boolean active, String orderBy, boolean distinct, Number limit, Number offset, int mask, Object marker) {
            return factory.create(database, source, server, mode == null ? Mode.DEFAULT : mode, active, orderBy == null ? "" : orderBy, distinct, limit, offset);
        }
    }
}
