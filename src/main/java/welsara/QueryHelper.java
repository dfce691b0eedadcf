/*
 * Sends a StatementBinder to the StorageManager from its owner's settings, choosing the execution
 * call by how its SQL text begins. The overloads taking a QueryContext or a Function1 first
 * transform the binder, then dispatch the same way. queryDefault and queryMapped always execute as
 * a query, and update closes the binder afterwards.
 */
package welsara;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.sql.ResultSet;

import org.jetbrains.annotations.NotNull;

public final class QueryHelper {
    private static String[] lookupStrings;
    static {
        initLookupStrings();
    }

    public static final ResultSet query(@NotNull StatementBinder binder) {
        StorageManager db = binder.getOwner().getSettings();
        ResultSet set;
        // With no SQL text the binder runs as a select. Prefixes are compared case-sensitively:
        // lookupStrings[0] selects executeQuery, five other prefixes select executeInsert, and
        // anything else falls back to executeSelect.
        if (binder.getSql() == null) {
            set = db.executeSelect(binder);
        } else {
            String sql = binder.getSql();
            if (StringsKt.startsWith(sql, lookupStrings[0], false)) {
                set = db.executeQuery(binder);
            } else {
                if (StringsKt.startsWith(sql, lookupStrings[1], false)
                        || StringsKt.startsWith(sql, lookupStrings[2], false)
                        || StringsKt.startsWith(sql, lookupStrings[3], false)
                        || StringsKt.startsWith(sql, lookupStrings[4], false)
                        || StringsKt.startsWith(sql, lookupStrings[5], false)) {
                    // The insert result is cast to ResultSet, so this path throws
                    // ClassCastException unless executeInsert returns one.
                    set = (ResultSet) db.executeInsert(binder);
                } else {
                    set = db.executeSelect(binder);
                }
            }
        }
        return set;
    }

    public static final ResultSet query(@NotNull StatementBinder binder, @NotNull QueryContext context) {
        Function1 formatter = context.getFormatter();
        // The formatter must return a StatementBinder, and its result, not the original binder, is
        // what gets executed.
        return query((StatementBinder) formatter.invoke(binder));
    }

    public static final ResultSet query(@NotNull StatementBinder binder, @NotNull Function1 formatter) {
        return query((StatementBinder) formatter.invoke(binder));
    }

    public static final ResultSet queryDefault(@NotNull StatementBinder binder) {
        StorageManager db = binder.getOwner().getSettings();
        return db.executeQuery(binder);
    }

    public static final ResultSet queryMapped(@NotNull StatementBinder binder, @NotNull Function1 formatter) {
        return queryDefault((StatementBinder) formatter.invoke(binder));
    }

    public static final int update(@NotNull StatementBinder binder) {
        StorageManager db = binder.getOwner().getSettings();
        // The binder is closed once the update finishes or fails, so callers get it back closed; a
        // close failure is attached to an update failure as suppressed.
        Closeable closeable = (Closeable) binder;
        Throwable thrown = null;
        try {
            return db.executeUpdate(binder);
        } catch (Throwable e) {
            thrown = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(closeable, thrown);
        }
    }

    public static final StatementBinder withAutoCommit(@NotNull StatementBinder binder) {
        // Binds the StorageManager's timestamp as a long. Mask 1 makes the default-argument helper
        // use the first parameter's declared default instead of the false passed here.
        return binder.setLong(StorageManager.getTimestamp$default(binder.getOwner().getSettings(), false, 1, null));
    }

    private static final void initLookupStrings() {
        lookupStrings = new String[]{StringDecoder.decode("", -1285936373),
                StringDecoder.decode("", 1613037070),
                StringDecoder.decode("", -1352806329)
                , StringDecoder.decode("", -419893508), StringDecoder.decode("", -1895113255), StringDecoder.decode("", -354776869)};
    }
}
