/*
 * Adapts Bukkit's command callback to the inherited executeWithArgs, passing the sender after
 * plugin.unwrapPlayer and the command's registered name, and always reports the command as
 * handled.
 */
package welsara;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@Metadata(status = 0)
public abstract class BukkitCommandRegistrar extends CommandListener implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        executeWithArgs(plugin.unwrapPlayer(sender), command.getName(), args);
        return true;
    }

    public BukkitCommandRegistrar(LitePlugin plugin) {
        super(plugin);
    }
}
