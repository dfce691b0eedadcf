package welsara;

import kotlin.io.CloseableKt;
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
        ConfigManager db = binder.getSource().getDatabase();
        ResultSet set;
        if (binder.getSql() == null) {
            set = db.executeStatement(binder);
        } else {
            String sql = binder.getSql();
            if (StringsKt.startsWith(sql, lookupStrings[0], false)) {
                set = db.executeQuery(binder);
            } else {
                String sql2 = binder.getSql();
                if (StringsKt.startsWith(sql2, lookupStrings[1], false)
                        || StringsKt.startsWith(sql2, lookupStrings[2], false)
                        || StringsKt.startsWith(sql2, lookupStrings[3], false)
                        || StringsKt.startsWith(sql2, lookupStrings[4], false)
                        || StringsKt.startsWith(sql2, lookupStrings[5], false)) {
                    set = (ResultSet) db.executeReturning(binder);
                } else {
                    set = db.executeStatement(binder);
                }
            }
        }
        return set;
    }

    public static final ResultSet query(@NotNull StatementBinder binder, @NotNull QueryContext context) {
        Formatter formatter = context.getFormatter();
        return query((StatementBinder) formatter.apply(binder));
    }

    public static final ResultSet query(@NotNull StatementBinder binder, @NotNull Formatter formatter) {
        return query((StatementBinder) formatter.apply(binder));
    }

    public static final ResultSet queryDefault(@NotNull StatementBinder binder) {
        ConfigManager db = (ConfigManager) Services.instance.getRegistry().get(ConfigManager.class);
        return db.executeQuery(binder);
    }

    public static final ResultSet queryMapped(@NotNull StatementBinder binder, @NotNull Formatter formatter) {
        return queryDefault((StatementBinder) formatter.apply(binder));
    }

    public static final int update(@NotNull StatementBinder binder) {
        ConfigManager db = (ConfigManager) Services.instance.getRegistry().get(ConfigManager.class);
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
        return binder.withConnection(ConfigManager.getConnection$default(binder.getSource().getDatabase(), false, 1, null));
    }

    private static final void initLookupStrings() {
        lookupStrings = new String[]{StringDecoder.decode("", -1285936373),
                StringDecoder.decode("", 1613037070),
                StringDecoder.decode("", -1352806329)
                , StringDecoder.decode("", -419893508), StringDecoder.decode("", -1895113255), StringDecoder.decode("", -354776869)};
    }
}
