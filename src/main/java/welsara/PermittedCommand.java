/*
 * Registers a command under a given name and optional permission, and forwards every execution to
 * a CommandListener together with that name, so one listener can serve many names.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandInfo
public final class PermittedCommand extends BaseCommand {

	private final String permission;

	private final CommandListener dispatcher;

	public PermittedCommand(@NotNull String name, @Nullable String permission, @NotNull CommandListener dispatcher) {
		super(name, dispatcher.plugin);
		this.permission = permission;
		this.dispatcher = dispatcher;
	}

	@Override
	public String getPermission() {
		// May return null, since the constructor accepts a null permission.
		return permission;
	}

	@Override
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
		dispatcher.executeWithArgs(sender, getName(), args);
	}
}
