package welsara;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** The other accounts seen on the IP address of a player. */
public final class CheckResult {
    private final String target;
    private final PunishmentDatabase db;
    private final PlayerSession sender;
    private final boolean includeTarget;
    private final int limit;
    private final List<String> names = new ArrayList<>();
    private HistoryEntry entry;

    /** With a sender, {@link #load()} tells him when nothing is found; a limit of 0 or less means no limit. */
    public CheckResult(String target, PunishmentDatabase db, PlayerSession sender, boolean includeTarget, int limit) {
        this.target = target;
        this.db = db;
        this.sender = sender;
        this.includeTarget = includeTarget;
        this.limit = limit;
    }

    public CheckResult load() {
        names.clear();
        entry = db.findEntry(target);
        if (entry != null) {
            for (Object element : db.findNames(entry.getIp(), limit > 0 ? limit : Integer.MAX_VALUE)) {
                String name = ((HistoryEntry) element).getName();
                if (name != null && !names.contains(name) && (includeTarget || !name.equalsIgnoreCase(entry.getName()))) {
                    names.add(name);
                }
            }
        }
        if (names.isEmpty() && sender != null) {
            ExecutableTask.HELPER.sendMessage(sender, entry == null ? Lang.PLAYER_NOT_FOUND : Lang.NO_ENTRIES_FOUND);
        }
        return this;
    }

    public boolean isEmpty() {
        return names.isEmpty();
    }

    public boolean isMultiple() {
        return names.size() > 1;
    }

    public int getCount() {
        return names.size();
    }

    public HistoryEntry getEntry() {
        return entry;
    }

    /** The one account found. */
    public String getSingleName() {
        return names.isEmpty() ? null : names.get(0);
    }

    public String getNames() {
        return CollectionsKt.joinToString(names, ", ", "", "", -1, "...", null);
    }

    public String getFooter() {
        return getNames();
    }
}
