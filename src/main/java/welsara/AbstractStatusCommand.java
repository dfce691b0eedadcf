package welsara;

import org.jetbrains.annotations.NotNull;

public final class AbstractStatusCommand extends AbstractCommand {

	public AbstractStatusCommand(@NotNull LitePlugin plugin) {
		super(plugin);
	}

	@Override
	public Category getPunishmentType() {
		return Category.STATUS;
	}

	@Override
	public String getName() {
		return StringDecoder.decode("", 1038858116);
	}
}
