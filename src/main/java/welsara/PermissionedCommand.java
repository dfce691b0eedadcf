/*
 * Binds one subcommand of a CommandListener to its own command name and permission. execute hands
 * the player and the raw args to the listener together with the stored subcommand, so several
 * instances can share one listener. Usage text is built from the subcommand key plus a fixed
 * suffix and translated through Lang.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandInfo
public final class PermissionedCommand extends BaseCommand {
    private final String subcommand;
    private final CommandDefinition definition;
    private final String permission;
    private final CommandListener executor;
    private static String[] strings;

    static {
        loadStrings();
    }

    public PermissionedCommand(@NotNull String name, @NotNull String subcommand, @Nullable CommandDefinition definition,
                               @Nullable String permission, @NotNull CommandListener executor) {
        // The plugin is taken from the listener, so the command and the listener share one owner.
        super(name, executor.plugin);
        this.subcommand = subcommand;
        this.definition = definition;
        this.permission = permission;
        this.executor = executor;
    }

    @Override
    public String getPermission() {
        // May be null, as the constructor allows.
        return permission;
    }

    @Override
    public void execute(@NotNull PlayerSession player, @NotNull String[] args) {
        executor.executeWithArgs(player, subcommand, args);
    }

    @Override
    public void executeWithUsage(@NotNull String[] args, @NotNull kotlin.jvm.functions.Function0 usage) {
        // The base class receives its own supplier, which translates the subcommand-based key each
        // time it is invoked.
        super.executeWithUsage(args, () -> {
            return usageTitle(this);
        });
    }

    private static final CharSequence usageTitle(PermissionedCommand command) {
        return (CharSequence) Lang.translate(command.subcommand + strings[0], false);
    }

    private static final void loadStrings() {
        strings = new String[]{StringDecoder.decode("", -1324168710)};
    }
}
