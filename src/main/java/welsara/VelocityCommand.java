package welsara;

import com.velocitypowered.api.command.SimpleCommand;

import java.util.List;

/**
 * A {@link SubCommand} registered as a Velocity command: the proxy's calls are handed to the
 * plug-in's {@link CommandListener}, as {@link CommandBase} does on BungeeCord.
 */
final class VelocityCommand implements SimpleCommand, SubCommand {
    private final SubCommand command;
    private final String permission;
    private final LitePlugin plugin;
    private final String[] aliases;

    VelocityCommand(SubCommand command, String permission, LitePlugin plugin, String[] aliases) {
        this.command = command;
        this.permission = permission;
        this.plugin = plugin;
        this.aliases = aliases;
    }

    @Override
    public void execute(Invocation invocation) {
        execute(plugin.unwrapPlayer(invocation.source()), invocation.arguments());
    }

    @Override
    public boolean hasPermission(Invocation invocation) {
        return permission == null || permission.isEmpty() || invocation.source().hasPermission(permission);
    }

    @Override
    public List<String> suggest(Invocation invocation) {
        return suggest(plugin.unwrapPlayer(invocation.source()), invocation.arguments());
    }

    @Override
    public void execute(PlayerSession sender, String[] args) {
        plugin.getData().executeCommand(command, sender, args);
    }

    @Override
    public List suggest(PlayerSession sender, String[] args) {
        return plugin.getData().complete(this, getName(), sender, args);
    }

    @Override
    public String getName() {
        return command.getName();
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public String[] getAliases() {
        return aliases;
    }
}
