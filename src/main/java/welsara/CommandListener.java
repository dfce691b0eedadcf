package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The module that registers the plug-in's commands with the host. {@link #registerCommands()}
 * finds the commands with the plug-in's {@link ClassFinder}; the front end's subclass then hands
 * each to the host, and the host's command calls back into {@link #executeCommand}.
 */
public abstract class CommandListener extends Extension {
    private final Map<String, SubCommand> commands = new LinkedHashMap<>();

    public CommandListener(LitePlugin plugin) {
        super(plugin);
    }

    public void registerCommands() {
        commands.clear();
        List found = plugin.getConfig().instantiateFromClassLocation(SubCommand.class, new Class[]{LitePlugin.class}, new Object[]{plugin});
        for (Object command : found) {
            SubCommand subCommand = (SubCommand) command;
            registerAlias(subCommand.getName(), subCommand);
        }
    }

    public Collection getCommands() {
        return new ArrayList<>(commands.values());
    }

    public void registerAlias(String name, SubCommand command) {
        commands.put(name, command);
    }

    public SubCommand findCommand(String name) {
        return commands.get(name);
    }

    public void executeCommand(SubCommand command, PlayerSession sender, String[] args) {
        executeWithArgs(sender, command.getName(), args);
    }

    /** Runs a command: a {@link BaseCommand} after its permission check, on the scheduler or at once. */
    public void executeWithArgs(PlayerSession sender, String name, String[] args) {
        SubCommand command = findCommand(name);
        if (command instanceof BaseCommand) {
            BaseCommand base = (BaseCommand) command;
            String permission = base.getPermission();
            if (permission != null && !sender.hasPermission(permission)) {
                ExecutableTask.HELPER.sendMessage(sender, Lang.NO_PERMISSION);
            } else if (base.isAsync()) {
                plugin.runRepeatingSync(new CommandRunnable(sender, args, base, name));
            } else {
                base.executeSafely(sender, args, name);
            }
        } else if (command != null) {
            plugin.runRepeatingSync(() -> command.execute(sender, args));
        }
    }

    public List complete(SubCommand command, String name, PlayerSession sender, String[] args) {
        SubCommand target = findCommand(name);
        if (target == null || target == command) {
            return Collections.emptyList();
        }
        return target.suggest(sender, args);
    }
}
