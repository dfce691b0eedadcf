package welsara;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a {@link SubCommand} to a platform command so it can be dispatched through the platform's
 * command system.
 *
 * @property executor hosting plugin providing the platform and the completion data.
 */
final class CommandAdapter extends CommandBase {
    private final LitePlugin executor;

    public CommandAdapter(@NotNull SubCommand command, @NotNull LitePlugin executor, @Nullable String description, @NotNull String[] aliases) {
        super(command, description, executor, Arrays.copyOf(aliases, aliases.length));
        this.executor = executor;
        HostPlatform platform = this.executor.getPlatform();
        if (((BungeeAdapter) platform).isEnabled()) {
            this.setPermissionMessage(HexColors.INSTANCE.translate(Lang.NO_PERMISSION.toString()));
        }
    }

    @Override
    public List suggest(@NotNull PlayerSession sender, @NotNull String[] args) {
        CommandListener listener = this.executor.getData();
        return listener.complete((SubCommand) this, this.getName(), sender, args);
    }
}
