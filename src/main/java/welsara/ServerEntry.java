package welsara;

/** A server known to the database, as found by its id ({@code PunishmentDatabase.findServer}). */
public final class ServerEntry {
    private final String name;

    public ServerEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
