/*
 * Command with an explicit, possibly null permission that hands execution to a CommandListener,
 * passing its own name.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandInfo
public final class PermissionCommand extends BaseCommand {

    private final String permission;
    private final CommandListener dispatcher;

    public PermissionCommand(@NotNull String name, @Nullable String permission, @NotNull CommandListener dispatcher) {
        super(name, dispatcher.plugin);
        this.permission = permission;
        this.dispatcher = dispatcher;
    }

    @Override
    public String getPermission() {
        // Replaces BaseCommand's prefix-plus-name permission with the one given, which may be
        // null.
        return this.permission;
    }

    @Override
    public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
        this.dispatcher.executeWithArgs(sender, this.getName(), args);
    }
}
