package welsara;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a {@link SubCommand} to a platform command so it can be dispatched through the platform's
 * command system.
 *
 * @property plugin hosting plugin providing the platform and the completion data.
 */
final class CommandAdapter extends CommandBase {
    private final LitePlugin plugin;

    public CommandAdapter(@NotNull SubCommand command, @NotNull LitePlugin plugin, @Nullable String description, @NotNull String[] aliases) {
        super(command, description, plugin, Arrays.copyOf(aliases, aliases.length));
        this.plugin = plugin;
        HostPlatform platform = this.plugin.getPlatform();
        if (((BungeeAdapter) platform).isEnabled()) {
            this.setPermissionMessage(HexColors.INSTANCE.translate(Lang.NO_PERMISSION.toString()));
        }
    }

    @Override
    public List suggest(@NotNull PlayerSession sender, @NotNull String[] args) {
        CommandListener listener = this.plugin.getData();
        return listener.complete((SubCommand) this, this.getName(), sender, args);
    }
}
