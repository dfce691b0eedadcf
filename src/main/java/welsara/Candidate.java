package welsara;

/** An account seen on the same address as a player who joins, with its punishment if it has one. */
public final class Candidate {
    private final String name;
    private final String target;
    private final PunishmentRecord record;

    public Candidate(String name, String target, PunishmentRecord record) {
        this.name = name;
        this.target = target;
        this.record = record;
    }

    /** The account's name. */
    public String getName() {
        return name;
    }

    /** The account's uuid. */
    public String getTarget() {
        return target;
    }

    /** The account's ban, or null when it has none. */
    public PunishmentRecord getRecord() {
        return record;
    }
}
