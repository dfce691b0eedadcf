/*
 * A command that the platform registrars wrap: it executes and suggests completions for a
 * PlayerSession, and exposes a name, an optional permission and aliases.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublicApi
public interface SubCommand {
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args);

	public String getName();

	public @Nullable String getPermission();

	public String[] getAliases();

	@NotNull
	public List suggest(@NotNull PlayerSession sender, @NotNull String[] args);
}
