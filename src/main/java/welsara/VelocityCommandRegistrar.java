/*
 * Registers each command from getCommands with the Velocity command manager, wrapped in a
 * VelocityCommand that carries its permission and aliases. The registrar applies when the plugin
 * status is 2, matching its Metadata annotation.
 */
package welsara;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 2)
public class VelocityCommandRegistrar extends CommandListener {
	public VelocityCommandRegistrar(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public boolean isApplicable() {
		return this.plugin.getStatus() == 2;
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void registerCommands() {
		super.registerCommands();

		for (SubCommand subCommand : (Collection<SubCommand>) this.getCommands()) {
			VelocityCommand command = new VelocityCommand(subCommand, subCommand.getPermission(), this.plugin, subCommand.getAliases());
			this.registerCommand(command);
		}
	}

	/**
	 * Requires a VelocityPlugin and a VelocityCommand, or the casts fail. The name and aliases are
	 * read back from the command when it is registered.
	 */
	public void registerCommand(SubCommand command) {
		((VelocityPlugin) this.plugin).server.getCommandManager().register(command.getName(), (VelocityCommand) command, command.getAliases());
	}
}
