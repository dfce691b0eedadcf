/*
 * Implements a command that lists punishment records for a player, by default the sender. It
 * resolves the target, checks one permission for looking up oneself and another for looking up
 * anyone else, and determines a server scope and a result limit. It then opens a database
 * connection, sends a header with the limit filled in, and sends one message per matching record.
 * The connection is closed whether or not the listing fails, and SQL errors the storage manager
 * reports as ignorable are swallowed. The RecordLister methods forward to CommandUtils with this
 * command as first argument.
 */
package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LookupCommand extends BaseCommand implements RecordLister {
    private static String[] strings;

    static {
        initStrings();
    }

    public LookupCommand(@NotNull LitePlugin plugin) {
        super(strings[0], plugin);
    }

    @Override
    public String getPermission() {
        return strings[1];
    }

    @Override
    public boolean isArgumentRequired() {
        return false;
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        try {
            String player = sender.getName();
            // With no arguments, the sender's own name becomes the target.
            String target = (String)ArraysKt.firstOrNull(args);
            if (target == null) {
                target = player;
            }

            String resolvedPlayer = CommandSupport.resolveTarget(this, target);
            // The target counts as the sender itself when it matches the sender's UUID string or
            // name, ignoring case; otherwise the permission in entry 3 is required instead of
            // entry 2.
            if (!StringsKt.equals(resolvedPlayer, sender.getUuidString(), true) && !StringsKt.equals(resolvedPlayer, player, true)) {
                if (!this.getCurrentSender().hasPermission(strings[3])) {
                    // The throw after fail marks this branch as ending, so control never reaches
                    // the lookup without the permission.
                    ExecutableTask.HELPER.fail(Lang.NO_PERMISSION);
                    throw new KotlinNothingValueException();
                }
            } else {
                if (!this.getCurrentSender().hasPermission(strings[2])) {
                    ExecutableTask.HELPER.fail(Lang.NO_PERMISSION);
                    throw new KotlinNothingValueException();
                }

                // Looking up oneself also requires a player sender, so a non-player sender has to
                // name a different target.
                if (!sender.isPlayer()) {
                    ExecutableTask.HELPER.fail(Lang.NOT_PLAYER);
                    throw new KotlinNothingValueException();
                }
            }

            String scope = CommandSupport.resolveServerScope(this, sender, args, null);
            // 512 is passed through as count's limit parameter; how it combines with the arguments
            // is decided in CommandUtils.count.
            int limit = this.count(this.getContext(), args, (Collection)CollectionsKt.emptyList(), 512);
            StorageManager manager = this.getErrorHandler();
            boolean allowDisabled = false;

            try {
                if (false) {
                    throw (SQLException)null;
                }
                // allowDisabled is always false here and is handed straight to createConnection.
                PunishmentDatabase database = manager.createConnection(allowDisabled);
                Closeable closeable = (Closeable)database;
                // error records any failure so that closeFinally attaches an exception from close
                // to it as suppressed, instead of letting it replace the original.
                Throwable error = null;

                try {
                    // The entry found here is both the query source for findMatching and the
                    // subject filled into the header and each record message.
                    HistoryEntry lookupSource = CommandSupport.findEntry(database, resolvedPlayer, false);
                    // The matches for all categories in the resolved scope, at most limit of them,
                    // are copied into a list before iterating.
                    List entries = CollectionsKt.toList((Iterable)database.findMatching(lookupSource, Category.ALL, scope, true, limit));
                    // The header is the description resolved against lookupSource, with the
                    // placeholder in entry 4 replaced by the limit as text; for example, a limit
                    // of 20 becomes "20".
                    CommandSupport.sendMessage(this, SharedState.INSTANCE.replace(DatabaseQueriesKt.resolveEntryWithDefaults(database, this.getDescription(), lookupSource, false, 2, null), strings[4], String.valueOf(limit)));

                    for (PunishmentRecord record : (Iterable<PunishmentRecord>)entries) {
                        CharSequence reason = Lang.translate(record.getReason(), false);
                        // Active records get the permanent or temporary label appended to their
                        // translated reason; inactive records show the reason alone.
                        Lang type = record.isPermanent() ? Lang.PERMANENT : Lang.TEMPORARY;
                        if (database.isActive(record)) {
                            reason = new StringBuilder().append((Object)reason).append((Object)(CharSequence)type).toString();
                        }

                        CommandSupport.sendMessage(this, DatabaseQueriesKt.applyReferenceEntryWithDefaults(database, reason, record, lookupSource, false, 4, null));
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                    throw thrown;
                } finally {
                    CloseableKt.closeFinally(closeable, error);
                }
            } catch (SQLException exception) {
                // Non-ignorable SQL errors propagate. Ignorable ones end the command quietly,
                // keeping whatever messages were already sent.
                if (!manager.isIgnorableError((Throwable)exception)) {
                    throw exception;
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables leave execute with their original type, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CharSequence getDescription() {
        return (CharSequence)Lang.LOOKUP_DESCRIPTION;
    }

    @Override
    public int count(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection collection, int limit) {
        // This method and the next two forward to CommandUtils, passing this command so the shared
        // logic can use its state.
        return CommandUtils.count(this, plugin, args, collection, limit);
    }

    @Override
    public void process(@NotNull PunishmentDatabase database, @NotNull Collection collection, @Nullable HistoryEntry entry, @Nullable String[] args, @NotNull BaseCommand command, int limit) {
        CommandUtils.process(this, database, collection, entry, args, command, limit);
    }

    @Override
    public HistoryEntry find(@NotNull PunishmentDatabase database, @NotNull HashMap map, @Nullable String name) {
        return CommandUtils.find(this, database, map, name);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 561757783),
                StringDecoder.decode("", -308655381),
                StringDecoder.decode("", -1257785069),
                StringDecoder.decode("", 855506548),
                StringDecoder.decode("", 440819207)};
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
