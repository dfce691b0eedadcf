package welsara;

/** A preset of the main config: the limits that apply to senders with {@link #getPermission()}. */
public final class LimitGroup {
    private final String permission;
    private final DurationRange durations;
    private final RemovalLimits limits;
    private final BoolValue silent;

    public LimitGroup(String permission, DurationRange durations, RemovalLimits limits, BoolValue silent) {
        this.permission = permission;
        this.durations = durations;
        this.limits = limits;
        this.silent = silent;
    }

    public final String getPermission() {
        return permission;
    }

    public final DurationRange getDurations() {
        return durations;
    }

    public final RemovalLimits getLimits() {
        return limits;
    }

    public final BoolValue getSilent() {
        return silent;
    }
}
