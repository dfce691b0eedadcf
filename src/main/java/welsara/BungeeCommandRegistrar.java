package welsara;

import java.util.Collection;

import net.md_5.bungee.api.plugin.Plugin;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 1)
public class BungeeCommandRegistrar extends CommandListener {
	public BungeeCommandRegistrar(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public boolean isApplicable() {
		return this.plugin.getStatus() == 1;
	}

	@Override
	public void registerCommands() {
		super.registerCommands();

		for (SubCommand subCommand : (Collection<SubCommand>) this.getCommands()) {
			CommandAdapter command = new CommandAdapter(subCommand, this.plugin, subCommand.getPermission(), new String[0]);
			this.registerCommand2(command);
		}
	}

	/** Runs a plug-in command as the other front ends do: permission first, then on the scheduler or at once. */
	@Override
	public void executeWithArgs(PlayerSession sender, String name, String[] args) {
		SubCommand command = this.findCommand(name);
		if (!(command instanceof BaseCommand)) {
			super.executeWithArgs(sender, name, args);
			return;
		}
		BaseCommand base = (BaseCommand) command;
		String permission = base.getPermission();
		if (permission != null && !sender.hasPermission(permission)) {
			ExecutableTask.HELPER.sendMessage(sender, Messages3.NO_PERMISSION);
			return;
		}
		if (base.isConsoleAllowed()) {
			this.plugin.runRepeatingSync(new CommandRunnable(sender, args, base, name));
		} else {
			base.executeSafely(sender, args, name);
		}
	}

	public void registerCommand2(SubCommand command) {
		Plugin bungeePlugin = (Plugin) this.plugin;
		bungeePlugin.getProxy().getPluginManager().registerCommand(bungeePlugin, (CommandAdapter) command);
	}
}
