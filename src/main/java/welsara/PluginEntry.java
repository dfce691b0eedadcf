package welsara;

/** A preset of the main config: the limits that apply to senders with {@link #getPermission()}. */
public final class PluginEntry {
    private final String permission;
    private final TimedEntry durations;
    private final PunishmentInfoHolder limits;
    private final BoolValue silent;

    public PluginEntry(String permission, TimedEntry durations, PunishmentInfoHolder limits, BoolValue silent) {
        this.permission = permission;
        this.durations = durations;
        this.limits = limits;
        this.silent = silent;
    }

    public final String getPermission() {
        return permission;
    }

    public final TimedEntry getDurations() {
        return durations;
    }

    public final PunishmentInfoHolder getLimits() {
        return limits;
    }

    public final BoolValue getSilent() {
        return silent;
    }
}
