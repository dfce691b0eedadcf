/*
 * Registers commands with Fabric's Brigadier dispatcher. registerCommands hooks
 * CommandRegistrationCallback, and whenever that event fires, every command from getCommands is
 * wrapped in a CommandDefinition and added to the supplied dispatcher. The registrar applies when
 * the plugin status is 3.
 */
package welsara;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 3)
public class FabricCommandRegistrar extends CommandListener {
	public FabricCommandRegistrar(@NotNull LitePlugin litePlugin) {
		super(litePlugin);
	}

	@Override
	public boolean isApplicable() {
		return this.plugin.getStatus() == 3;
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void registerCommands() {
		super.registerCommands();

		// The dispatcher comes from the event, so commands are added each time it fires rather
		// than at this call.
		CommandRegistrationCallback.EVENT.register((commandDispatcher, registryAccess, environment) -> {

			for (SubCommand subCommand : (Collection<SubCommand>) this.getCommands()) {
				CommandDefinition commandDefinition = new CommandDefinition(subCommand, subCommand.getPermission(), this.plugin, subCommand.getAliases());
				this.registerCommand(commandDefinition, commandDispatcher);
			}
		});
	}

	/**
	 * The node is visible only to sources whose unwrapped PlayerSession holds the command's
	 * permission. One CommandDefinition runs both the bare form and the form with a greedy string
	 * argument named by strings[0], and it also supplies that argument's suggestions.
	 */
	public void registerCommand(CommandDefinition commandDefinition, CommandDispatcher commandDispatcher) {

		// The command runs bare or with one greedy string argument
		LiteralArgumentBuilder literalArgumentBuilder = (LiteralArgumentBuilder) class_2170.method_9247(commandDefinition.getName())
				.requires(source -> this.plugin.unwrapPlayer(source).hasPermission(commandDefinition.getPermission()))
				.executes(commandDefinition)
				.then(class_2170.method_9244(FabricCommandRegistrar.strings[0], StringArgumentType.greedyString()).suggests(commandDefinition).executes(commandDefinition));
		// Removes any root child with the same name first, because Brigadier's register merges
		// into an existing node of that name instead of replacing it.
		commandDispatcher.getRoot().getChildren().removeIf(commandNode -> ((CommandNode) commandNode).getName().equals(commandDefinition.getName()));
		commandDispatcher.register(literalArgumentBuilder);
	}

	private static String[] strings;

	static {
		FabricCommandRegistrar.initStrings();
	}

	private static final void initStrings() {
		strings = new String[]{StringDecoder.decode("", -613039984)};
	}
}
