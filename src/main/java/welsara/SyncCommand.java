package welsara;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SyncCommand extends BaseCommand implements Executable {

	public SyncCommand(@NotNull LitePlugin plugin) {
		super(StringDecoder.decode("", -834605210), plugin);
	}

	@Override
	public CharSequence getDescription() {
		return Messages3.SYNC_DESCRIPTION;
	}

	@Override
	@SneakyThrows
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {

		ConfigManager manager = getConfigManager();

		try (Database2 db = manager.openConnection(false)) {

			String uuid = AliasResolver.resolve(this, (String) ArraysKt.first(args));

			Entry2 dummy = AliasResolver.lookup(db, uuid, false);

			Category type = Category.parser.fromName((String) ArraysKt.getOrNull(args, 1));

			String target = AliasResolver.resolveTarget(this, sender, args, (CommandDetails) null, 4, (Object) null);

			{

				if (dummy.getPlayer() == null) {
					ExecutableTask.HELPER.fail(uuid + StringDecoder.decode("", 1443178583));
					throw new CommandAbortException();
				}

				int count = CommandUtils.countMatches(this, db.getPlugin(), args, CollectionsKt.emptyList(), 0, 8, (Object) null);
				List<Entry2> entries = new ArrayList<>();

				for (Category t : (type != null ? CollectionsKt.listOf(type) : Category.parser.all())) {
					CollectionsKt.addAll(entries, (Iterable) db.findMatching(dummy, t, target, false, count));
				}

				CommandUtils.applyChanges(this, db, CollectionsKt.toList(entries), dummy, args, (CommandDetails) null, 0, 24, (Object) null);
			}
		} catch (SQLException e) {
			if (!manager.handleSqlError(e)) {
				throw e;
			}
		}
	}

	@Override
	public int countMatches(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection<String> presentArguments, int index) {
		return CommandUtils.countMatches(this, plugin, args, presentArguments, index);
	}

	@Override
	public void applyChanges(@NotNull Database2 db, @NotNull Collection<Entry2> result, @Nullable Entry2 dummy, @Nullable String[] callArgs, @NotNull BaseCommand command, int tabOffset) {
		CommandUtils.applyChanges(this, db, result, dummy, callArgs, command, tabOffset);
	}

	@Override
	public Entry2 lookupEntry(@NotNull Database2 db, @NotNull HashMap<String, String> arguments, @Nullable String id) {
		return CommandUtils.lookupEntry(this, db, arguments, id);
	}

}
