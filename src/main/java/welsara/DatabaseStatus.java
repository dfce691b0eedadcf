package welsara;

/** What the database reports about itself: its version, its clock, and how far that clock is off. */
public final class DatabaseStatus {
    private final String reason;
    private final long time;
    private final long duration;
    private final boolean permanent;

    public DatabaseStatus(String reason, long time, long duration, boolean permanent) {
        this.reason = reason;
        this.time = time;
        this.duration = duration;
        this.permanent = permanent;
    }

    /** The database's version. */
    public String getReason() {
        return reason;
    }

    /** The database's clock. */
    public long getTime() {
        return time;
    }

    /** How far the database's clock is from this server's, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Whether that difference is too large. */
    public boolean isPermanent() {
        return permanent;
    }
}
