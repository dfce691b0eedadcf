/*
 * Common base for plug-in subcommands, holding the name and two fixed flags and wrapping execute
 * with sender binding, checks and error reporting. executeSafely stores the sender in
 * ExecutableTask's thread-local so getCurrentSender works, enforces the argument rule, refuses
 * flagged players lacking the bypass permission, then runs execute. It always removes the
 * thread-local afterwards. The permission is a fixed prefix plus the name, and tab completion goes
 * through the shared DEFAULT_SETTINGS helper.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

@IncludeInScan
public abstract class BaseCommand extends ExecutableTask implements SubCommand {

    /**
     * Shared completion helper, built in the static block after initStrings has run.
     */
    public static final CommandHelper DEFAULT_SETTINGS;
    private final String name;
    private final boolean async;
    private final boolean argumentRequired;
    private static String[] strings;

    public BaseCommand(@NotNull String name, @NotNull LitePlugin context) {
        super(context);
        this.name = name;
        // Both flags are fixed at true for every subclass, since no constructor takes them.
        this.async = true;
        this.argumentRequired = true;
    }

    /** Whether the command runs on the plug-in's thread pool instead of the host's command thread. */
    public boolean isAsync() {
        return async;
    }

    /** Whether the command needs an argument; without one its usage is shown. */
    public boolean isArgumentRequired() {
        return argumentRequired;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getAliases() {
        return new String[] {};
    }

    @Override
    public String getPermission() {
        // Concatenates strings[0] with the command name.
        return strings[0] + getName();
    }

    @Override
    public java.util.List suggest(@NotNull PlayerSession sender, @NotNull String[] args) {
        return DEFAULT_SETTINGS.complete(this, getName(), sender, getContext(), args);
    }

    public final void executeSafely(@NotNull PlayerSession sender, @NotNull String[] args, @NotNull String label) {
        MessageHelper helper = ExecutableTask.HELPER;
        try {
            // The sender is bound before any check and removed in the outer finally, so later work
            // on this thread never sees a stale sender.
            helper.currentThreadLocal().set(sender);
            GuardModule guard = (GuardModule) this.getContext().getModule(GuardModule.class);
            boolean blocked = false;
            try {
                if(this.isArgumentRequired()) {
                    // Uses mask 2, so empty args fail with the translated usage text from
                    // describeCommand.
                    executeWithUsageDefaults(this, args, null, 2, null);
                }

                // a flagged player only gets through with the bypass permission
                if(sender.isPlayer() && guard.isFlagged((byte) 3, sender.getUuidString()) && !sender.hasPermission(strings[1])) {
                    blocked = true;
                }

                if(!blocked) {
                    this.execute(sender, args);
                }
            }
            catch(WrappedValueException e) {
                // The exception's value is a template: strings[2] becomes the joined arguments and
                // strings[3] the label with a slash, e.g. label ban gives /ban.
                CommandSupport.sendMessage(this, SharedState.INSTANCE.replace(SharedState.INSTANCE.replace(String.valueOf(e.getValue()), strings[2], String.valueOf(joinArgs(args))), strings[3], String.valueOf(withSlash(label))));
            }
            catch(Exception e) {
                // Any other exception gets a generic failure message and is logged through the
                // storage manager.
                CommandSupport.sendMessage(this, (CharSequence) Lang.COMMAND_FAILED);
                this.getErrorHandler().logError((Throwable) e);
            }
            finally {
                // Flag 3 is cleared after every outcome except a block, so a blocked player stays
                // flagged.
                if(sender.isPlayer() && !blocked) {
                    guard.clearFlag((byte) 3, sender.getUuidString());
                }
            }
        }
        finally {
            helper.currentThreadLocal().remove();
        }
    }

    private static final Object joinArgs(String[] args) {
        // Joins the arguments with strings[5], with no prefix or suffix and no limit (-1).
        return ArraysKt.joinToString(args, strings[5], "", "", -1, "...", null);
    }

    private static final Object withSlash(String label) {
        return '/' + label;
    }

    public void executeWithUsage(@NotNull String[] args, @NotNull Function0 usage) {
        if(args.length == 0) {
            ExecutableTask.HELPER.fail(usage.invoke());
            throw new KotlinNothingValueException();
        }
    }

    // bit 2 of the mask selects the default usage message
    public static void executeWithUsageDefaults(BaseCommand command, String[] args, Function0 usage, int mask, Object marker) {
        // A non-null marker is rejected; the only call shown passes null.
        if(marker != null) {
            throw new UnsupportedOperationException(strings[4]);
        }

        if((mask & 2) != 0) {
            usage = () -> describeCommand(command);
        }

        command.executeWithUsage(args, usage);
    }

    private static final String describeCommand(BaseCommand command) {
        // Translates the key formed from the command name plus strings[6].
        return Lang.translate(command.name + strings[6], false);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1719362849),
                StringDecoder.decode("", 153153987), StringDecoder.decode("", 1584011332),
                StringDecoder.decode("", 342412232), StringDecoder.decode("", 1748286185),
                StringDecoder.decode("", 202848995), StringDecoder.decode("", -412014527)};
    }

    static {
        initStrings();
        DEFAULT_SETTINGS = new CommandHelper(null);
    }
}
