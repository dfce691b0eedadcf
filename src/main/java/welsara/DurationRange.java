package welsara;

/** A range of durations in milliseconds; {@link Long#MAX_VALUE} means no limit. */
public final class DurationRange {
    private final long minDuration;
    private final long maxDuration;

    public DurationRange(long minDuration, long maxDuration) {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public final long getMinDuration() {
        return minDuration;
    }

    public final long getMaxDuration() {
        return maxDuration;
    }
}
