package welsara;

import java.util.Collection;
import java.util.HashMap;

/** A command that lists records: how many to show, how to send them, and the entry of a record's player. */
public interface RecordLister {
    CharSequence getDescription();

    int count(LitePlugin plugin, String[] args, Collection skipped, int max);

    void process(PunishmentDatabase db, Collection records, HistoryEntry entry, String[] args, BaseCommand command, int offset);

    HistoryEntry find(PunishmentDatabase db, HashMap cache, String id);
}
