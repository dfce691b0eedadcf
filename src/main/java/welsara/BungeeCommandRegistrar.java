/*
 * Registers each command from getCommands with the BungeeCord proxy. Each is wrapped in a
 * CommandAdapter that carries its permission and an empty alias list. The registrar applies only
 * when the plugin status is 1, the value in its Metadata annotation.
 */
package welsara;

import java.util.Collection;

import net.md_5.bungee.api.plugin.Plugin;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 1)
public abstract class BungeeCommandRegistrar extends CommandListener {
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
			this.registerCommand(command);
		}
	}

	/**
	 * Both casts must hold: the plugin must be a BungeeCord Plugin and the command a
	 * CommandAdapter, or a ClassCastException results.
	 */
	public void registerCommand(SubCommand command) {
		Plugin bungeePlugin = (Plugin) this.plugin;
		bungeePlugin.getProxy().getPluginManager().registerCommand(bungeePlugin, (CommandAdapter) command);
	}
}
