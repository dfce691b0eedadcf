package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandInfo
public final class PermittedCommand extends BaseCommand {

	private final String permission;

	private final CommandListener definition;

	public PermittedCommand(@NotNull String name, @Nullable String permission, @NotNull CommandListener definition) {
		super(name, definition.plugin);
		this.permission = permission;
		this.definition = definition;
	}

	@Override
	public String getPermission() {
		return permission;
	}

	@Override
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
		definition.executeWithArgs(sender, getName(), args);
	}
}
