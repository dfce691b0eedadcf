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

		ConfigManager manager = getErrorHandler();

		try (Database2 db = manager.createConnection(false)) {
			if (false) throw (SQLException) null; // keeps the SQLException handler below acceptable to the compiler

			String uuid = AliasResolver.resolveTarget(this, (String) ArraysKt.first(args));

			Entry2 dummy = AliasResolver.findEntry(db, uuid, false);

			Category type = Category.parser.fromName((String) ArraysKt.getOrNull(args, 1));

			String target = AliasResolver.resolveArguments(this, sender, args, (String) null);

			{

				if (dummy.getUuid() == null) {
					ExecutableTask.HELPER.fail(uuid + StringDecoder.decode("", 1443178583));
					throw new CommandException();
				}

				int count = CommandUtils.count(this, db.getPlugin(), args, CollectionsKt.emptyList(), 0);
				List<Entry2> entries = new ArrayList<>();

				for (Category t : (type != null ? CollectionsKt.listOf(type) : Category.parser.all())) {
					CollectionsKt.addAll(entries, (Iterable) db.findMatching(dummy, t, target, false, count));
				}

				CommandUtils.process(this, db, CollectionsKt.toList(entries), dummy, args, this, 0);
			}
		} catch (SQLException e) {
			if (!manager.isIgnorableError(e)) {
				throw e;
			}
		}
	}

	@Override
	public int count(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection presentArguments, int index) {
		return CommandUtils.count(this, plugin, args, presentArguments, index);
	}

	@Override
	public void process(@NotNull Database2 db, @NotNull Collection result, @Nullable Entry2 dummy, @Nullable String[] callArgs, @NotNull BaseCommand command, int tabOffset) {
		CommandUtils.process(this, db, result, dummy, callArgs, command, tabOffset);
	}

	@Override
	public Entry2 find(@NotNull Database2 db, @NotNull HashMap arguments, @Nullable String id) {
		return CommandUtils.find(this, db, arguments, id);
	}

}
