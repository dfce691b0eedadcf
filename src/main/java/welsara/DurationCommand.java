/*
 * Reports a count read from the database for a player's stored IP address, optionally limited to a
 * recent time window. execute resolves the target from the first argument, opens a connection,
 * finds the history entry and parses a duration from the second and third arguments. It then sends
 * COUNT_RESULT with placeholders filled. Restricted configs allow only the console, and SQL errors
 * the storage manager marks as ignorable are swallowed.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DurationCommand extends BaseCommand {

    private static String[] strings;

    static {
        initStrings();
    }

    public DurationCommand(@NotNull LitePlugin context) {
        super(strings[0], context);
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            // With a restricted config, any sender other than the console fails with
            // NOT_PERMITTED.
            if(this.getSettingsModule().getConfig().isRestricted() && !this.getCurrentSender().isConsole()) {
                ExecutableTask.HELPER.fail((CharSequence) Lang.NOT_PERMITTED);
                throw new KotlinNothingValueException();
            }

            // args is non-empty here because executeSafely enforces the argument rule before
            // execute runs.
            String name = CommandSupport.resolveTarget(this, (String) ArraysKt.first(args));
            StorageManager manager = this.getErrorHandler();
            try {
                // lets the compiler accept the SQLException handler below
                if(false) {
                    throw (SQLException) null;
                }

                PunishmentDatabase database = manager.createConnection(false);
                Throwable failure = null;
                try {
                    HistoryEntry entry = CommandSupport.findEntry(database, name, false);
                    StringBuilder builder = new StringBuilder();
                    String amount = args.length > 1 ? args[1] : strings[1];
                    // Amount and unit are joined, each defaulting to strings[1] or strings[2] when
                    // missing, e.g. arguments target, 3, h give the input 3h.
                    String input = builder.append(amount).append(args.length > 2 ? args[2] : strings[2]).toString();
                    double duration = DurationParser.Companion.parse(input, Double.MIN_VALUE);
                    // Double.MIN_VALUE marks unparsable input; only a blank input may carry it,
                    // and then no time window applies.
                    if(duration == Double.MIN_VALUE && !StringsKt.isBlank((CharSequence) input)) {
                        ExecutableTask.HELPER.fail((CharSequence) Lang.INVALID_DURATION);
                        throw new KotlinNothingValueException();
                    }

                    String referencedAddress = entry.getIp();
                    if(referencedAddress == null) {
                        ExecutableTask.HELPER.fail(Lang.ADDRESS_NOT_FOUND);
                        throw new KotlinNothingValueException();
                    }

                    // Without a window the cutoff is 0; otherwise it is the current timestamp
                    // minus the duration, truncated to long.
                    long count = database.getLongValue(referencedAddress, duration == Double.MIN_VALUE ? 0L : (long) (StorageManager.getTimestamp$default(database.getSettings(), false, 1, null) - duration));
                    CommandSupport.sendMessage(this, DatabaseQueriesKt.resolveEntryWithDefaults(database, (CharSequence) Lang.COUNT_RESULT.replace(strings[3], Long.valueOf(count)), entry, false, 2, null));
                }
                catch(Throwable e) {
                    failure = e;
                    throw e;
                }
                finally {
                    // The connection is closed on every path; a close error is attached to any
                    // failure already thrown.
                    CloseableKt.closeFinally((Closeable) database, failure);
                }
            }
            catch(SQLException e) {
                // Ignorable SQL errors end the command silently; others propagate.
                if(!manager.isIgnorableError((Throwable) e)) {
                    throw e;
                }
            }
        }
        catch(Throwable e) {
            // Any throwable leaves unchanged through rethrow, so checked exceptions pass without a
            // throws clause.
            throw rethrow(e);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -328502178), StringDecoder.decode("", 2010427318),
                StringDecoder.decode("", -1293389207), StringDecoder.decode("", 421323617)};
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
