package welsara;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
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
    public void execute(@NotNull Player2 player, @NotNull String[] args) {
        try {
            if (this.getPlatformContext().getSettings().isEnabled()) {
                if (!this.getContext().isConnected()) {
                    HELPER.fail(Messages3.NOT_CONNECTED);
                    throw new CommandAbortException();
                }
            }

            String resolvedName = PlayerLookup.resolveName((ExecutableTask) this, (String) ArraysKt.first(args));
            ConfigManager configManager = getConfigManager();

            try {
                // keeps the SQLException handler below valid; the calls inside don't declare it
                if (false) {
                    throw (SQLException) null;
                }

                Database2 database = configManager.getConnection(false);
                Throwable error = null;

                try {
                    Entry entry = PlayerLookup.resolveEntry(database, resolvedName, false, 2, null);
                    String name = entry.getName();
                    if (name == null) {
                        HELPER.fail(Messages3.PLAYER_NOT_FOUND);
                        throw new CommandAbortException();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(1 < args.length ? args[1] : strings[1]);
                    String durationText = builder.append(2 < args.length ? args[2] : strings[2]).toString();

                    // Double.MIN_VALUE marks input that could not be parsed
                    double duration = DurationParser.INSTANCE.parse(durationText, Double.MIN_VALUE);
                    if (duration == Double.MIN_VALUE && !TextUtils.isBlank((CharSequence) durationText)) {
                        HELPER.fail(Messages3.INVALID_AMOUNT);
                        throw new CommandAbortException();
                    }

                    database.updateTimestamp(name, duration == Double.MIN_VALUE ? 0L
                            : (long) (ConfigManager.currentTime(database.getTimeSource(), false, 1, null) - duration));
                    PlayerLookup.reply((ExecutableTask) this,
                            EntryMessages.render(database, (CharSequence) Messages3.UPDATE_SUCCESS, entry, false, 2, null));
                } catch (Throwable thrown) {
                    error = thrown;
                    throw thrown;
                } finally {
                    CloseableKt.closeFinally((Closeable) database, error);
                }
            } catch (SQLException e) {
                if (!configManager.handleError((Throwable) e)) {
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
