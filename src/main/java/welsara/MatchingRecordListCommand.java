/*
 * Lists punishment records that match a target's entry within a server scope resolved from the
 * arguments. A category named in the second argument narrows the search; without one, every
 * category is searched. Records from each chosen category are gathered into one list and handed to
 * CommandUtils.process for output. The RecordLister methods forward to CommandUtils with this
 * command, so shared listing code can call back into it. SQL errors the storage manager deems
 * ignorable are swallowed.
 */
package welsara;

import kotlin.KotlinNothingValueException;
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

public final class MatchingRecordListCommand extends BaseCommand implements RecordLister {

	public MatchingRecordListCommand(@NotNull LitePlugin plugin) {
		super(StringDecoder.decode("", -834605210), plugin);
	}

	@Override
	public CharSequence getDescription() {
		return Lang.MATCHING_RECORDS_DESCRIPTION;
	}

	@Override
	@SneakyThrows
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {

		StorageManager manager = getErrorHandler();

		try (PunishmentDatabase db = manager.createConnection(false)) {
			if (false) throw (SQLException) null; // keeps the SQLException handler below acceptable to the compiler

			String name = CommandSupport.resolveTarget(this, (String) ArraysKt.first(args));

			HistoryEntry entry = CommandSupport.findEntry(db, name, false);

			// getOrNull yields null when there is no second argument, which selects every category
			// in the loop below.
			Category type = Category.parser.fromName((String) ArraysKt.getOrNull(args, 1));

			String scope = CommandSupport.resolveServerScope(this, sender, args, (String) null);

			{

				// An entry without a UUID ends the command with a failure message that begins with
				// the name.
				if (entry.getUuid() == null) {
					ExecutableTask.HELPER.fail(name + StringDecoder.decode("", 1443178583));
					throw new KotlinNothingValueException();
				}

				// The same count is passed to every findMatching call, and results from all chosen
				// categories are appended before processing.
				int count = CommandUtils.count(this, db.getPlugin(), args, CollectionsKt.emptyList(), 0);
				List<PunishmentRecord> records = new ArrayList<>();

				for (Category category : (type != null ? CollectionsKt.listOf(type) : Category.parser.all())) {
					CollectionsKt.addAll(records, (Iterable) db.findMatching(entry, category, scope, false, count));
				}

				// toList copies the gathered records; this command serves both as lister and as
				// command, starting at offset 0.
				CommandUtils.process(this, db, CollectionsKt.toList(records), entry, args, this, 0);
			}
		} catch (SQLException e) {
			if (!manager.isIgnorableError(e)) {
				throw e;
			}
		}
	}

	@Override
	public int count(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int max) {
		return CommandUtils.count(this, plugin, args, skipped, max);
	}

	@Override
	public void process(@NotNull PunishmentDatabase db, @NotNull Collection records, @Nullable HistoryEntry entry, @Nullable String[] args, @NotNull BaseCommand command, int offset) {
		CommandUtils.process(this, db, records, entry, args, command, offset);
	}

	@Override
	public HistoryEntry find(@NotNull PunishmentDatabase db, @NotNull HashMap cache, @Nullable String id) {
		return CommandUtils.find(this, db, cache, id);
	}

}
