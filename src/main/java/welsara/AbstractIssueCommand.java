/*
 * Runs the follow-up command lines configured for a punishment, for commands that issue one.
 * runFollowUpCommands picks a list of lines from the context, rewrites each line, fills
 * placeholders from the punishment record, the history entry and the context, and queues each line
 * for dispatch on the host's main thread. Lines with the special prefix run as the console. Other
 * lines run as the sender bound to the current thread, so that thread-local must be set first, as
 * BaseCommand.executeSafely does. validateConfig only tells the sender which required settings are
 * missing.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractIssueCommand extends BaseCommand {

    private static String[] strings;

    static {
        initStrings();
    }

    public AbstractIssueCommand(@NotNull String name, @NotNull LitePlugin context) {
        super(name, context);
    }

    public final void runFollowUpCommands(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord punishment, @NotNull PunishmentContext ctx) {
        // A disabled context runs no lines at all.
        if(!ctx.isEnabled()) {
            return;
        }

        // The guard is fetched once for all lines; a null result only fails at the null check
        // inside the loop, so an empty line list never trips it.
        GuardModule guard = (GuardModule) database.getPlugin().getModule(GuardModule.class);
        List commands = CollectionsKt.emptyList();
        // With override commands present, the type's override lines run only when the first step
        // is zero or below or the floors of the two steps differ. For example, steps 1.2 and 1.9
        // both floor to 1, so nothing runs, while 1.2 and 2.0 run the lines.
        if(ctx.getOverrideCommands() != null) {
            double first = ((Number) ctx.getSteps().getFirst()).doubleValue();
            double second = ((Number) ctx.getSteps().getSecond()).doubleValue();
            if(first <= 0.0 || (int) Math.floor(second) != (int) Math.floor(first)) {
                commands = ctx.getOverrideCommands().forType(ctx.getType()).getLines();
            }
        }
        else {
            List lines = ctx.getCommands().forType(ctx.getType()).getLines();
            // An empty list for the type falls back to the default lines.
            if(lines.isEmpty()) {
                lines = ctx.getCommands().getDefault().getLines();
            }

            commands = lines;
        }

        for(String line : (List<String>) commands) {
            String command = line;
            boolean prefixed = false;
            // A line starting with strings[0] is marked prefixed, which later makes it run as the
            // console. The text up to strings[1] is dropped, and the whole line is kept when
            // strings[1] is absent.
            if(StringsKt.startsWith(line, strings[0], false)) {
                prefixed = true;
                command = StringsKt.substringAfter(command, strings[1], command);
            }

            if(StringsKt.startsWith((CharSequence) command, '/', false)) {
                command = command.substring(1);
            }

            char[] separators = new char[1];
            separators[0] = ' ';
            // The label is the text before the first space; split always returns at least one
            // element, even for an empty command, so first cannot fail here.
            String label = (String) CollectionsKt.first(StringsKt.split((CharSequence) command, separators, false, 0));
            // Only prefixed lines whose label passes isValidTarget and that lack strings[2] get
            // the sender's UUID and name appended, joined by strings[3] and strings[4].
            if(prefixed && !StringsKt.contains((CharSequence) command, (CharSequence) strings[2], false) && this.isValidTarget(label)) {
                command = command + strings[3] + ctx.getSender().getUuidString() + strings[4] + ctx.getSender().getName();
            }

            // Placeholders are filled in three passes: punishment references first, then the
            // entry's fields, then the context through formatCommand.
            String message = Placeholders.formatCommand(database, DatabaseQueriesKt.resolveEntryWithDefaults(database, DatabaseQueriesKt.applyReferenceWithDefaults(database, (CharSequence) command, punishment, false, 2, null), ctx.getEntry(), false, 2, null).toString(), ctx);
            Intrinsics.checkNotNull(guard);
            this.getSettingsModule().debug(10, message);
            PlayerSession sender = prefixed ? database.getPlugin().getConsoleSession() : this.getCurrentSender();
            // Clearing flag 3 for a player sender keeps executeSafely from blocking the command
            // being dispatched.
            if(sender.isPlayer()) {
                guard.clearFlag((byte) 3, sender.getUuidString());
            }

            // Dispatch is queued through runSync, so commands run after this method returns, in
            // list order.
            database.getPlugin().runSync((Runnable) new DispatchCommandTask(sender, message));
        }
    }

    /**
     * True when the label equals any of strings[5] through strings[22].
     */
    private final boolean isValidTarget(String label) {
        return Intrinsics.areEqual((Object) label, (Object) strings[5]) || Intrinsics.areEqual((Object) label, (Object) strings[6])
                || ArraysKt.contains(new String[]{strings[7], strings[8], strings[9], strings[10], strings[11], strings[12],
                        strings[13], strings[14], strings[15], strings[16], strings[17], strings[18], strings[19],
                        strings[20], strings[21], strings[22]}, label);
    }

    /**
     * Both checks run independently, so a config missing both values sends two messages; neither
     * check stops the caller.
     */
    public final void validateConfig(@NotNull PunishmentContext ctx) {
        if(this.getSettingsModule().getConfig().getLocation() == null) {
            ExecutableTask.HELPER.sendMessage(ctx.getSender(), (CharSequence) Lang.STORAGE_NOT_SET);
        }

        if(this.getSettingsModule().getConfig().getServerId() == null) {
            ExecutableTask.HELPER.sendMessage(ctx.getSender(), (CharSequence) Lang.SERVER_NOT_SET);
        }
    }

    /**
     * Fills the table read by index above; the static initializer runs it before any method can
     * read strings.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1698133977),
                StringDecoder.decode("", 963029848),
                StringDecoder.decode("", -1988871691),
                StringDecoder.decode("", 56355950), StringDecoder.decode("", -1480095774),
                StringDecoder.decode("", 1566806086), StringDecoder.decode("", -271536420),
                StringDecoder.decode("", -75638253), StringDecoder.decode("", -762743260),
                StringDecoder.decode("", -1157407564),
                StringDecoder.decode("", -1131446089),
                StringDecoder.decode("", -1696612422),
                StringDecoder.decode("", -449421400),
                StringDecoder.decode("", 1563787858),
                StringDecoder.decode("", 1490387842), StringDecoder.decode("", 601843783),
                StringDecoder.decode("", -197912168),
                StringDecoder.decode("", -1974565601),
                StringDecoder.decode("", -2037606983),
                StringDecoder.decode("", 2055316058),
                StringDecoder.decode("", 1654101099),
                StringDecoder.decode("", -1415816485),
                StringDecoder.decode("", -1344424398)};
    }
}
