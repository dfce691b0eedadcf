/*
 * Shows a page of IP-history entries for a target resolved from the first argument. The entries
 * are read through a connection that try-with-resources closes. When the settings module's config
 * is enabled, only the console may run it. A header carrying the name and limit is sent first,
 * then one line per shown entry with its formatted date. SQL errors the storage manager calls
 * ignorable are swallowed; others are rethrown.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import java.sql.SQLException;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;

public final class IpHistoryCommand extends BaseCommand {

	public IpHistoryCommand(@NotNull LitePlugin plugin) {
		super(StringDecoder.decode("", -795480855), plugin);
	}

	@Override
	@SneakyThrows
	public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {

		{

			if (getSettingsModule().getConfig().isEnabled() && !sender.isConsole()) {
				ExecutableTask.HELPER.fail(Lang.CONSOLE_ONLY);
				throw new KotlinNothingValueException();
			}

			String name = CommandSupport.resolveTarget(this, (String) ArraysKt.first(args));
			// The page size comes from the second argument, defaulting to 10 through
			// Args.getIntOrDefault.
			int limit = Args.getIntOrDefault(args, 1, 10);
			StorageManager manager = getErrorHandler();

			try (PunishmentDatabase db = manager.createConnection(false)) {
				if (false) throw (SQLException) null; // keeps the SQLException handler below acceptable to the compiler

				List<HistoryEntry> entries = db.listAll(name);

				if (entries.isEmpty()) {
					ExecutableTask.HELPER.fail(Lang.NO_ENTRIES_FOUND.replace(StringDecoder.decode("", 1688646987), name));
					throw new KotlinNothingValueException();
				}

				CommandSupport.sendMessage(this, db.stripColors((SharedState.INSTANCE.replace(
						Lang.LIST_HEADER.replace(StringDecoder.decode("", -1241701988), name),
						StringDecoder.decode("", -2099096862),
						String.valueOf(limit)
				))));

				// max starts as the smaller of limit and the entry count, e.g. limit 10 with 4
				// entries stops after 4.
				int max = Math.min(limit, entries.size());
				int i = 0;

				// entries whose IP contains '#' are not shown; each one lets one more entry onto the page
				while (i < max) {

					HistoryEntry entry = entries.get(i);
					String ip = entry.getIp();

					if (ip != null && !StringsKt.contains((CharSequence) ip, '#', false)) {
						CommandSupport.sendMessage(this, (SharedState.INSTANCE.replace(
								DatabaseQueriesKt.resolveEntryWithDefaults(db, Lang.LIST_ENTRY.replace(StringDecoder.decode("", -1484062710), ip), entry, false, 2, (Object) null),
								StringDecoder.decode("", 497559146), String.valueOf(formatTime(this, entry))
						)));
						i++;

						continue;
					}

					// Entries with a null IP are skipped without raising max, and raising stops at
					// entries.size(); e.g. limit 10 over 15 entries with one hidden entry walks 11
					// and shows 10.
					if (ip != null && max < entries.size()) {
						max++;
					}

					i++;
				}

			} catch (SQLException e) {
				if (!manager.isIgnorableError(e)) {
					throw e;
				}
			}
		}
	}

	private static final Object formatTime(IpHistoryCommand command, HistoryEntry entry) {
		// Passes the entry date as epoch milliseconds to the core module's formatter with its flag
		// set to true.
		return command.getCoreModule().formatDate(entry.getDate().getTime(), true);
	}
}
