/*
 * Command that shows a target's history: it resolves the target from the first argument, reads an
 * optional limit, opens a database connection, then sends a header followed by up to limit
 * entries. Entries are keyed by name in a LinkedHashMap, so a later entry with the same name
 * replaces the earlier value but keeps the first one's position. SQL errors the storage manager
 * calls ignorable are swallowed, and any other throwable is rethrown unchecked through
 * sneakyThrow.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class HistoryCommand extends BaseCommand {
    private static String[] strings;

    public HistoryCommand(@NotNull LitePlugin plugin) {
        // The static initializer fills strings before any constructor can run, so strings[0] is
        // set when it is passed to the base class.
        super(strings[0], plugin);
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            String name = CommandSupport.resolveTarget(this, (String) ArraysKt.firstOrNull(args));
            // The argument at index 1 gives the entry limit, with 10 as the default handed to
            // getIntOrDefault.
            int limit = Args.getIntOrDefault(args, 1, 10);
            StorageManager storage = this.getErrorHandler();
            try {
                // keeps the SQLException handler below acceptable to the compiler
                if (false) {
                    throw (SQLException) null;
                }
                PunishmentDatabase database = storage.createConnection(false);
                Throwable failure = null;
                try {
                    List list = database.listAll(name);
                    // An empty list ends the command through HELPER.fail, and the exception on the
                    // next line is reached only if fail returns.
                    if (list.isEmpty()) {
                        HELPER.fail(Lang.historyEmpty);
                        throw new KotlinNothingValueException();
                    }
                    // The placeholders strings[1] and strings[2] in the header are replaced by the
                    // target name and the limit before the text goes through stripColors.
                    CommandSupport.sendMessage(this, database.stripColors((CharSequence) SharedState.INSTANCE.replace((CharSequence) Lang.historyHeader.replace(strings[1], name), strings[2], String.valueOf(limit))));
                    // The capacity follows the list size: 12 entries give mapCapacity 17, while 2
                    // entries give 3, which coerceAtLeast raises to 16.
                    Map map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10)), 16));
                    for (Object e : list) {
                        HistoryEntry entry = (HistoryEntry) e;
                        map.put(entry.getName(), e);
                    }
                    // take stops after limit values, so a limit of 0 sends no entries and a
                    // negative limit makes take throw IllegalArgumentException.
                    for (HistoryEntry entry : (Iterable<HistoryEntry>) CollectionsKt.take(map.values(), limit)) {
                        CommandSupport.sendMessage(this, DatabaseQueriesKt.resolveEntryWithDefaults(database, Lang.historyEntry, entry, false, 2, null));
                    }
                } catch (Throwable throwable) {
                    // Recording the failure lets closeFinally attach any close error to it as
                    // suppressed instead of hiding it.
                    failure = throwable;
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(database, failure);
                }
            } catch (SQLException e) {
                // SQL errors that are not ignorable propagate to the outer handler and leave the
                // method unchecked.
                if (!storage.isIgnorableError(e)) {
                    throw e;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void initStrings() {
        HistoryCommand.strings = new String[]{StringDecoder.decode("", 1055960683), StringDecoder.decode("", -537544619), StringDecoder.decode("", 766870109)};
    }

    /**
     * The cast to the generic T lets checked exceptions escape without a throws clause, and the
     * return type lets callers write "throw sneakyThrow(...)" to end control flow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        HistoryCommand.initStrings();
    }
}
