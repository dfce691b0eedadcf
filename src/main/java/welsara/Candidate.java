package welsara;

/** An account seen on the same address as a player who joins, with its punishment if it has one. */
public final class Candidate {
    private final String name;
    private final String uuid;
    private final PunishmentRecord record;

    public Candidate(String name, String uuid, PunishmentRecord record) {
        this.name = name;
        this.uuid = uuid;
        this.record = record;
    }

    /** The account's name. */
    public String getName() {
        return name;
    }

    /** The account's uuid. */
    public String getTarget() {
        return uuid;
    }

    /** The account's ban, or null when it has none. */
    public PunishmentRecord getRecord() {
        return record;
    }
}
