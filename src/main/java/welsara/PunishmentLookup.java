package welsara;

import java.util.ArrayList;
import java.util.List;

/**
 * The alt-account check of a player who joins: the player's last history entry, the other accounts
 * seen on that address ({@link Candidate}s) with their bans, and the ban of the player's own that is
 * in force, if any.
 */
public final class PunishmentLookup {
    private final String name;
    private final PunishmentDatabase db;
    private final String address;
    private final boolean includeExpired;
    private final int limit;
    private HistoryEntry entry;
    private PunishmentRecord own;
    private PunishmentRecord worst;
    private final List<Candidate> candidates = new ArrayList<>();

    /**
     * @param name the player (a name or uuid, as the history has it)
     * @param address the address to look on, or null for the player's last one
     * @param includeExpired whether bans that are no longer in force count too
     * @param limit the most accounts to look at, 0 for no limit
     */
    public PunishmentLookup(String name, PunishmentDatabase db, String address, boolean includeExpired, int limit) {
        this.name = name;
        this.db = db;
        this.address = address;
        this.includeExpired = includeExpired;
        this.limit = limit;
    }

    /** The constructor with the parameters the mask marks left out: bit 4 the address, bit 8 includeExpired, bit 16 the limit. */
    public PunishmentLookup(String name, PunishmentDatabase db, String address, boolean includeExpired, int limit, int mask, Object marker) {
        this(name, db, (mask & 4) != 0 ? null : address, (mask & 8) == 0 && includeExpired, (mask & 16) != 0 ? 0 : limit);
    }

    public PunishmentLookup build() {
        entry = db.findEntry(name);
        if (entry == null) {
            return this;
        }
        own = db.findRecord(entry.getUuid(), entry.getIp(), Category.BAN, true, false);
        String ip = address != null ? address : entry.getIp();
        if (ip == null) {
            return this;
        }
        long now = System.currentTimeMillis();
        for (Object found : db.findNames(ip, limit > 0 ? limit : Integer.MAX_VALUE)) {
            HistoryEntry other = (HistoryEntry) found;
            if (other.getUuid() == null || other.getUuid().equalsIgnoreCase(entry.getUuid())) {
                continue;
            }
            PunishmentRecord record = db.findRecord(other.getUuid(), ip, Category.BAN, !includeExpired, false);
            if (record != null && !includeExpired && record.isExpired(now)) {
                record = null;
            }
            candidates.add(new Candidate(other.getName(), other.getUuid(), record));
            if (record != null && (worst == null || record.isPermanent() || !worst.isPermanent() && record.getDuration() > worst.getDuration())) {
                worst = record;
            }
        }
        return this;
    }

    /** The player's last history entry, or null when the player is not in the history. */
    public HistoryEntry getEntry() {
        return entry;
    }

    public List<Candidate> getCandidates() {
        return candidates;
    }

    /** Whether the player has a ban of their own (then the alts are not reported). */
    public boolean isFound() {
        return own != null;
    }

    /** Whether an account on the address is banned. */
    public boolean isActive() {
        return worst != null;
    }

    /** Whether the longest ban found never ends. */
    public boolean isPermanent() {
        return worst != null && worst.isPermanent();
    }

    public boolean isTemporary() {
        return worst != null && !worst.isPermanent();
    }

    /** How long the longest ban found lasts, -1 for none or one that never ends. */
    public long getDuration() {
        return worst == null ? -1L : worst.getDuration();
    }

    /** {@link #getDuration()} in whole days. */
    public int getDurationValue() {
        return (int) (Math.max(0L, getDuration()) / 86400000L);
    }

    /** The reason of the longest ban found, empty for none. */
    public CharSequence getReasonText() {
        return worst == null ? "" : worst.getReason();
    }
}
