package welsara;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One punishment row: what it is, whom it hits (uuid, or ip for ip bans), why, who gave it, where it
 * applies, when it started and ends (0 = never), and, once lifted, who lifted it when and why.
 */
public final class PunishmentRecord {
    @NotNull
    private final Category category;
    @Nullable
    private final String uuid;
    @Nullable
    private final String ip;
    @NotNull
    private final CharSequence reason;
    @Nullable
    private final String executorUuid;
    @Nullable
    private final String executorName;
    @Nullable
    private String serverScope;
    @Nullable
    private String serverOrigin;
    private final long time;
    private final long until;
    private final byte template;
    private final boolean silent;
    private final boolean ipBan;
    private boolean active;
    private long id;
    private boolean wildcard;
    private long removedAt;
    @Nullable
    private String removedByUuid;
    @Nullable
    private String removedByName;
    @Nullable
    private CharSequence removalReason;
    @Nullable
    private String extraColumnValue;

    public PunishmentRecord(@NotNull Category category, @Nullable String uuid, @Nullable String ip, @NotNull CharSequence reason,
            @Nullable String executorUuid, @Nullable String executorName, @Nullable String serverScope, @Nullable String serverOrigin,
            long time, long until, byte template, boolean silent, boolean ipBan, boolean active, long id) {
        this.category = category;
        this.uuid = uuid;
        this.ip = ip;
        this.reason = reason;
        this.executorUuid = executorUuid;
        this.executorName = executorName;
        this.serverScope = serverScope;
        this.serverOrigin = serverOrigin;
        this.time = time;
        this.until = until;
        this.template = template;
        this.silent = silent;
        this.ipBan = ipBan;
        this.active = active;
        this.id = id;
    }

    /** Kotlin default arguments: bit 10 template (none, -1), 11 silent, 12 ipBan (false), 13 active (true), 14 id (0). */
    public PunishmentRecord(Category category, String uuid, String ip, CharSequence reason, String executorUuid, String executorName,
            String serverScope, String serverOrigin, long time, long until, byte template, boolean silent, boolean ipBan,
            boolean active, long id, int mask, DefaultConstructorMarker marker) {
        this(category, uuid, ip, reason, executorUuid, executorName, serverScope, serverOrigin, time, until,
                (mask & 1024) != 0 ? (byte) -1 : template, (mask & 2048) != 0 ? false : silent, (mask & 4096) != 0 ? false : ipBan,
                (mask & 8192) != 0 ? true : active, (mask & 16384) != 0 ? 0L : id);
    }

    public final Category getCategory() {
        return category;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getIp() {
        return ip;
    }

    public final CharSequence getReason() {
        return reason;
    }

    public final String getExecutorUuid() {
        return executorUuid;
    }

    public final String getExecutorName() {
        return executorName;
    }

    public final String getServerScope() {
        return serverScope;
    }

    public final void setServerScope(@Nullable String serverScope) {
        this.serverScope = serverScope;
    }

    public final String getServerOrigin() {
        return serverOrigin;
    }

    public final void setServerOrigin(@Nullable String serverOrigin) {
        this.serverOrigin = serverOrigin;
    }

    public final long getTime() {
        return time;
    }

    public final long getUntil() {
        return until;
    }

    public final byte getTemplate() {
        return template;
    }

    public final boolean isSilent() {
        return silent;
    }

    public final boolean isIpBan() {
        return ipBan;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final boolean isIpBanWildcard() {
        return wildcard;
    }

    public final void setWildcard(boolean wildcard) {
        this.wildcard = wildcard;
    }

    public final long getRemovedAt() {
        return removedAt;
    }

    public final void setRemovedAt(long removedAt) {
        this.removedAt = removedAt;
    }

    public final String getRemovedByUuid() {
        return removedByUuid;
    }

    public final void setRemovedByUuid(@Nullable String removedByUuid) {
        this.removedByUuid = removedByUuid;
    }

    public final String getRemovedByName() {
        return removedByName;
    }

    public final void setServer(@Nullable String removedByName) {
        this.removedByName = removedByName;
    }

    public final CharSequence getRemovalReason() {
        return removalReason;
    }

    public final void setRemovalReason(@Nullable CharSequence removalReason) {
        this.removalReason = removalReason;
    }

    /** The value of the column only mutes have; null unless set. */
    public final String getExtraColumnValue() {
        return extraColumnValue;
    }

    public final void setExtraColumnValue(@Nullable String extraColumnValue) {
        this.extraColumnValue = extraColumnValue;
    }

    /** How long the punishment lasts in milliseconds, or -1 for one that never ends. */
    public final long getDuration() {
        return isPermanent() ? -1L : until - time;
    }

    /** Never ends. */
    public final boolean isPermanent() {
        return until <= 0L;
    }

    /** Past its end now. */
    public final boolean isExpired() {
        return isExpired(System.currentTimeMillis());
    }

    public final boolean isExpired(long now) {
        return !isPermanent() && until <= now;
    }

    /** Still in force at {@code now}: active and not past its end. */
    public final boolean isValid(long now) {
        return active && !isExpired(now);
    }

    /** In force at {@code now} and aimed at this uuid, or, for an ip ban, at this ip. */
    public final boolean matches(@Nullable String uuid, @Nullable String ip, long now) {
        return isValid(now) && (uuid != null && uuid.equalsIgnoreCase(this.uuid) || ipBan && ip != null && ip.equals(this.ip));
    }

    public final boolean appliesTo(@Nullable String uuid, @Nullable String ip, long now) {
        return matches(uuid, ip, now);
    }

    @Override
    public String toString() {
        return category + "#" + id + '[' + uuid + ',' + ip + ',' + reason + ',' + executorName + ',' + time + ',' + until
                + (active ? "" : ",inactive") + ']';
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PunishmentRecord)) {
            return false;
        }
        PunishmentRecord record = (PunishmentRecord) other;
        return category == record.category && id == record.id && time == record.time && until == record.until
                && Objects.equals(uuid, record.uuid) && Objects.equals(ip, record.ip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, id, time, until, uuid, ip);
    }
}
