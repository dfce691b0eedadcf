package welsara;

import org.jetbrains.annotations.Nullable;

/** One step of a template: the reason and length it gives, and the server it is limited to (null for all). */
public final class PunishmentInfo {
    @Nullable
    private final CharSequence reason;
    private final long duration;
    @Nullable
    private final String server;

    public PunishmentInfo(@Nullable CharSequence reason, long duration, @Nullable String server) {
        this.reason = reason;
        this.duration = duration;
        this.server = server;
    }

    public final CharSequence getReason() {
        return reason;
    }

    public final long getDuration() {
        return duration;
    }

    public final String getServer() {
        return server;
    }

    @Override
    public String toString() {
        return reason + "/" + duration + "/" + server;
    }
}
