package welsara;

import java.util.Collection;
import java.util.HashMap;

import kotlin.text.StringsKt;

/** The shared bodies of {@link RecordLister}'s methods. */
public final class CommandUtils {
    private CommandUtils() {
    }

    /**
     * The number of records to show: the last number among the arguments after the first (those in
     * {@code skipped} aside), else the configured page size; at most {@code max} when it is above 0.
     */
    public static int count(RecordLister self, LitePlugin plugin, String[] args, Collection skipped, int max) {
        int count = (int) ((WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class)).getConfig().getEntriesPerPage();
        for (int i = args == null ? 0 : args.length - 1; i > 0; i--) {
            Integer parsed = StringsKt.toIntOrNull(args[i]);
            if (parsed != null && !skipped.contains(args[i])) {
                count = parsed;
                break;
            }
        }
        if (count < 1) {
            ExecutableTask.HELPER.fail(Lang.INVALID_AMOUNT);
        }
        return max > 0 ? Math.min(count, max) : count;
    }

    /**
     * Sends the records through the command: a header with the entry when one is given, then one line
     * per record after the first {@code offset} ones.
     */
    public static void process(RecordLister self, PunishmentDatabase db, Collection records, HistoryEntry entry, String[] args, BaseCommand command, int offset) {
        if (records.isEmpty()) {
            ExecutableTask.HELPER.fail(Lang.NO_ENTRIES_FOUND);
        }
        if (entry != null) {
            CommandSupport.sendMessage(command, DatabaseQueriesKt.resolveEntry(db, self.getDescription(), entry, false));
        }
        HashMap cache = new HashMap();
        int index = 0;
        for (Object element : records) {
            if (index++ < offset) {
                continue;
            }
            PunishmentRecord record = (PunishmentRecord) element;
            HistoryEntry player = entry != null ? entry : self.find(db, cache, record.getUuid());
            CommandSupport.sendMessage(command, DatabaseQueriesKt.applyReferenceEntry(db, Lang.LIST_ENTRY, record, player, false));
        }
    }

    /** The stored entry of a player id, looked up once per cache. */
    public static HistoryEntry find(RecordLister self, PunishmentDatabase db, HashMap cache, String id) {
        if (id == null) {
            return null;
        }
        return (HistoryEntry) cache.computeIfAbsent(id, key -> db.findEntry((String) key));
    }
}
