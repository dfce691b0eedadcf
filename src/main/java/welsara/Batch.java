package welsara;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Column fixes of the schema update: per table, columns (name and the function that gives the
 * statements adding it). {@link #run(Statement)} runs a column's statements when the table lacks the
 * column, or always when forced.
 */
public final class Batch {
    @NotNull
    private final LitePlugin plugin;
    @NotNull
    private final PunishmentDatabase database;
    private final boolean force;
    private final Map<Table, List<Pair>> fields = new LinkedHashMap<>();
    private Table current;

    public Batch(@NotNull LitePlugin plugin, @NotNull PunishmentDatabase database, boolean force) {
        this.plugin = plugin;
        this.database = database;
        this.force = force;
    }

    /** The table the next fields belong to. */
    public final void addTable(@NotNull Table table) {
        current = table;
        fields.computeIfAbsent(table, key -> new ArrayList<>());
    }

    /** A column: its name and a function from the table to the statement or statements that add it. */
    public final void addField(@NotNull Pair field) {
        fields.get(current).add(field);
    }

    public final boolean isEmpty() {
        return fields.isEmpty();
    }

    /** Runs the fixes in order; returns how many statements ran. */
    public final int run(@NotNull Statement statement) throws SQLException {
        int count = 0;
        for (Map.Entry<Table, List<Pair>> table : fields.entrySet()) {
            for (Pair field : table.getValue()) {
                if (!force && database.columnExists(table.getKey(), (String) field.getFirst(), false)) {
                    continue;
                }
                Object sql = ((Function1) field.getSecond()).invoke(table.getKey());
                for (Object part : sql instanceof Object[] ? (Object[]) sql : new Object[]{sql}) {
                    statement.execute(part.toString());
                    count++;
                }
            }
        }
        return count;
    }
}
