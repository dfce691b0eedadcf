package welsara;

/** The unban and unmute limits (milliseconds) and the percentage of a {@link LimitGroup}. */
public final class RemovalLimits {
    private final long minUnban;
    private final long maxUnban;
    private final long minUnmute;
    private final long maxUnmute;
    private final long percentage;

    public RemovalLimits(long minUnban, long maxUnban, long minUnmute, long maxUnmute, long percentage) {
        this.minUnban = minUnban;
        this.maxUnban = maxUnban;
        this.minUnmute = minUnmute;
        this.maxUnmute = maxUnmute;
        this.percentage = percentage;
    }

    public final long getMinUnban() {
        return minUnban;
    }

    public final long getMaxUnban() {
        return maxUnban;
    }

    public final long getMinUnmute() {
        return minUnmute;
    }

    public final long getMaxUnmute() {
        return maxUnmute;
    }

    public final long getPercentage() {
        return percentage;
    }
}
