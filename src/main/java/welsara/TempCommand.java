/*
 * Sets the stored expiry of a named player from a duration given in the command arguments. When
 * the setting requires it, the storage connection is checked first. The target is then resolved
 * from the first argument, a database connection is opened and the player's history entry is
 * loaded. The duration text is parsed with Double.MIN_VALUE as the failure sentinel. Bad non-blank
 * text is rejected, blank text that yields the sentinel stores 0, and any other value stores the
 * current timestamp minus the duration. Failures other than ignorable SQL errors are rethrown
 * unchecked.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class TempCommand extends BaseCommand {
    private static String[] strings;

    static {
        loadStrings();
    }

    public TempCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            // The connection check applies only when the setting is enabled; otherwise the command
            // proceeds even if storage is not ready.
            if (this.getSettingsModule().getConfig().isEnabled()) {
                if (!this.getErrorHandler().isReady()) {
                    HELPER.fail(Lang.NOT_CONNECTED);
                    throw new KotlinNothingValueException();
                }
            }

            // Empty args make first throw NoSuchElementException, which the outer handler
            // rethrows.
            String resolvedName = CommandSupport.resolveTarget(this, ArraysKt.first(args));
            StorageManager storage = getErrorHandler();

            try {
                // keeps the SQLException handler below valid; the calls inside don't declare it
                if (false) {
                    throw (SQLException) null;
                }

                PunishmentDatabase database = storage.createConnection(false);
                Throwable error = null;

                try {
                    HistoryEntry entry = CommandSupport.findEntry(database, resolvedName, false);
                    String name = entry.getName();
                    // A history entry without a name counts as an unknown player.
                    if (name == null) {
                        HELPER.fail(Lang.PLAYER_NOT_FOUND);
                        throw new KotlinNothingValueException();
                    }

                    StringBuilder builder = new StringBuilder();
                    // The duration text is args[1] and args[2] joined with no separator, each
                    // replaced by a string-table fallback when missing. For args "Steve", "1", "d"
                    // the text is "1d".
                    builder.append(1 < args.length ? args[1] : strings[1]);
                    String durationText = builder.append(2 < args.length ? args[2] : strings[2]).toString();

                    // Double.MIN_VALUE marks input that could not be parsed
                    double duration = DurationParser.Companion.parse(durationText, Double.MIN_VALUE);
                    // The sentinel is compared exactly, so blank text that yields it passes this
                    // check and clears the expiry below.
                    if (duration == Double.MIN_VALUE && !StringsKt.isBlank((CharSequence) durationText)) {
                        HELPER.fail(Lang.INVALID_AMOUNT);
                        throw new KotlinNothingValueException();
                    }

                    // The expiry is the current timestamp minus the duration, truncated to long.
                    // With a timestamp of 10000 and a parsed duration of 2500, it stores 7500. The
                    // sentinel case stores 0.
                    database.setExpiry(name, duration == Double.MIN_VALUE ? 0L
                            : (long) (StorageManager.getTimestamp$default(database.getSettings(), false, 1, null) - duration));
                    CommandSupport.sendMessage(this,
                            DatabaseQueriesKt.resolveEntryWithDefaults(database, (CharSequence) Lang.UPDATE_SUCCESS, entry, false, 2, null));
                } catch (Throwable thrown) {
                    error = thrown;
                    throw thrown;
                } finally {
                    // The connection is closed on every path, and the first error is kept if
                    // closing also fails.
                    CloseableKt.closeFinally((Closeable) database, error);
                }
            } catch (SQLException e) {
                // Ignorable SQL errors end the command without any message to the sender.
                if (!storage.isIgnorableError(e)) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final void loadStrings() {
        strings = new String[]{StringDecoder.decode("", 623573886),
                StringDecoder.decode("", 2146655077),
                StringDecoder.decode("", -1932903623)};
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
