package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.TabExecutor;

/**
 * A {@link SubCommand} registered as a BungeeCord command: the proxy's calls are handed to the
 * plug-in's {@link CommandListener}.
 */
abstract class CommandBase extends Command implements SubCommand, TabExecutor {
    private final SubCommand command;
    private final LitePlugin plugin;

    protected CommandBase(SubCommand command, String permission, LitePlugin plugin, String[] aliases) {
        super(command.getName(), permission, aliases);
        this.command = command;
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        execute(plugin.unwrapPlayer(sender), args);
    }

    @Override
    public void execute(PlayerSession sender, String[] args) {
        plugin.getData().executeCommand(command, sender, args);
    }

    @Override
    public Iterable<String> onTabComplete(CommandSender sender, String[] args) {
        return suggest(plugin.unwrapPlayer(sender), args);
    }
}
