package welsara;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/** One history row: a name seen with a uuid and an ip at a date. */
public final class HistoryEntry {
    @Nullable
    private final String name;
    @Nullable
    private final String uuid;
    @Nullable
    private final String ip;
    @Nullable
    private final Date date;

    public HistoryEntry(@Nullable String name, @Nullable String uuid, @Nullable String ip, @Nullable Date date) {
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
        this.date = date;
    }

    public HistoryEntry(String name, String uuid, String ip, Date date, int mask, Object marker) {
        this(name, uuid, ip, (mask & 8) != 0 ? null : date);
    }

    public final String getName() {
        return name;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getId() {
        return uuid;
    }

    public final String getIp() {
        return ip;
    }

    public final Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return name + '/' + uuid + '/' + ip + '/' + date;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HistoryEntry && Objects.equals(name, ((HistoryEntry) other).name) && Objects.equals(uuid, ((HistoryEntry) other).uuid)
                && Objects.equals(ip, ((HistoryEntry) other).ip) && Objects.equals(date, ((HistoryEntry) other).date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, uuid, ip, date);
    }
}
