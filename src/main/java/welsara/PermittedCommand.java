package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CommandInfo
public final class PermittedCommand extends BaseCommand {

	private final String permission;

	private final Definition definition;

	public PermittedCommand(@NotNull String name, @Nullable String permission, @NotNull Definition definition) {
		super(name, definition.consoleAllowed);
		this.permission = permission;
		this.definition = definition;
	}

	@Override
	public String getPermission() {
		return permission;
	}

	@Override
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
		definition.execute(sender, getName(), args);
	}
}
