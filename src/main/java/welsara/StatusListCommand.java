/*
 * Sets up the shared punishment list command for the STATUS category under a name produced by a
 * decoded string.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class StatusListCommand extends PunishmentListCommand {

	public StatusListCommand(@NotNull LitePlugin plugin) {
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
