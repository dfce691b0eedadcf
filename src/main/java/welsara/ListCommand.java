/*
 * Command that lists online players, other than the sender, whose CheckResult count reaches the
 * configured getAltThreshold. It gathers the other players, opens a database connection and sends
 * a header with their count. It then loads a CheckResult for each player and sends an entry with
 * the result's names when the count is high enough. Ignorable SQL errors are swallowed and
 * anything else is rethrown unchecked.
 */
package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ListCommand extends BaseCommand {
    private static String[] strings;

    public ListCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public boolean isArgumentRequired() {
        // No argument is needed because the list covers all online players.
        return false;
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            Object[] onlinePlayers = (Object[]) this.getContext().getOnlinePlayers();
            Collection others = new ArrayList<>();
            for (Object e : onlinePlayers) {
                PlayerSession player = (PlayerSession) e;
                // areEqual is a null-safe equals, so the sender is left out by equality rather
                // than identity.
                if (!Intrinsics.areEqual(player, sender)) {
                    others.add(e);
                }
            }
            StorageManager storage = this.getErrorHandler();
            try {
                // keeps the SQLException handler below acceptable to the compiler
                if (false) {
                    throw (SQLException) null;
                }
                PunishmentDatabase database = storage.createConnection(false);
                Throwable failure = null;
                try {
                    // The header counts all other players, not just those listed later; with the
                    // sender among five online players it shows 4.
                    CharSequence header = database.stripColors((CharSequence) Lang.listHeader.replace(strings[1], Integer.valueOf(others.size())));
                    CommandSupport.sendMessage(this, header);
                    for (PlayerSession player : (Iterable<PlayerSession>) others) {
                        // Each player's result is loaded through the same open connection, so the
                        // queries grow with the number of online players.
                        CheckResult alts = new CheckResult(player.getName(), database, null, false, 0).load();
                        // Empty results are skipped. Otherwise a line is sent only when the count
                        // is at least the threshold, so a threshold of 2 lists a count of 2 but
                        // not a count of 1.
                        if (!alts.isEmpty()) {
                            int count = alts.getCount();
                            if (count >= this.getSettingsModule().getConfig().getAltThreshold()) {
                                CharSequence line = DatabaseQueriesKt.applyPlaceholders(database, Lang.listEntry, player);
                                // The placeholder strings[2] in the entry line is replaced with
                                // the names from the result.
                                CommandSupport.sendMessage(this, SharedState.INSTANCE.replace(line, strings[2], alts.getNames()));
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    failure = throwable;
                    throw throwable;
                } finally {
                    // The connection is closed whether or not the loop fails, and a close error is
                    // added as suppressed to any earlier failure.
                    CloseableKt.closeFinally(database, failure);
                }
            } catch (SQLException e) {
                if (!storage.isIgnorableError(e)) {
                    throw e;
                }
            }
        } catch (Throwable throwable) {
            // The checked SQLException rethrown above also leaves this method unchecked.
            throw sneakyThrow(throwable);
        }
    }

    private static final void initStrings() {
        ListCommand.strings = new String[]{StringDecoder.decode("", -781365002), StringDecoder.decode("", 1033348544), StringDecoder.decode("", -2140468592)};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ListCommand.initStrings();
    }
}
