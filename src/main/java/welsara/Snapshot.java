/*
 * Holds a name and Category together with two maps, a list of entries and a long stamp. equals and
 * hashCode both cover all six fields, compared one by one. entryAt reads entries as PunishmentInfo
 * and clamps out-of-range indexes to the ends. The constructor keeps the maps and the list it is
 * given.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Snapshot {
    private final String name;
    private final Category mode;
    private final Map first;
    private final Map second;
    private final List entries;
    private final long stamp;
    public Snapshot(@NotNull final String name, @NotNull final Category mode, @NotNull final Map first, @NotNull final Map second, @NotNull final List entries, final long stamp) {
        this.name = name;
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.entries = entries;
        this.stamp = stamp;
    }
    
    public final String getName() {
        return name;
    }
    
    public final Category getMode() {
        return mode;
    }
    
    public final Map getFirst() {
        return first;
    }
    
    public final Map getSecond() {
        return second;
    }
    
    public final List getEntries() {
        return entries;
    }
    
    public final long getStamp() {
        return stamp;
    }
    
    /**
     * An index past the end returns the last entry and a negative one the first: with three
     * entries, 5 gives entry 2 and -1 gives entry 0. On an empty list even index 0 takes the first
     * branch, and Kotlin's last throws NoSuchElementException.
     */
    public final PunishmentInfo entryAt(final int index) {
        if (index >= entries.size()) {
            return (PunishmentInfo)CollectionsKt.last(entries);
        }
        else if (index < 0) {
            return (PunishmentInfo)CollectionsKt.first(entries);
        }
        return (PunishmentInfo)entries.get(index);
    }
    
    @Override
    public String toString() {
        // Field values are joined by the decoded separator strings in declaration order and closed
        // with ')'.
        return Snapshot.strings[0] + name + Snapshot.strings[1] + mode + Snapshot.strings[2] + first + Snapshot.strings[3] + second + Snapshot.strings[4] + entries + Snapshot.strings[5] + stamp + ')';
    }
    
    @Override
    public int hashCode() {
        // Fields are folded with multiplier 31 in the same order that equals compares them.
        return ((((name.hashCode() * 31 + mode.hashCode()) * 31 + first.hashCode()) * 31 + second.hashCode()) * 31 + entries.hashCode()) * 31 + Long.hashCode(stamp);
    }
    
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Snapshot)) {
            return false;
        }
        final Snapshot snapshot = (Snapshot)other;
        if (!RuntimeChecks.areEqual((Object)name, (Object)snapshot.name)) {
            return false;
        }
        // mode is compared by reference, not through equals.
        if (mode != snapshot.mode) {
            return false;
        }
        if (!RuntimeChecks.areEqual(first, snapshot.first)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(second, snapshot.second)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(entries, snapshot.entries)) {
            return false;
        }
        if (stamp != snapshot.stamp) {
            return false;
        }
        return true;
    }
    
    private static final void initStrings() {
        Snapshot.strings = new String[] {
            StringDecoder.decode("", 230479769), StringDecoder.decode("", -671349606), StringDecoder.decode("", -1417990031), StringDecoder.decode("", 868630646), StringDecoder.decode("", 1691577498), StringDecoder.decode("", 63443382)
        };
    }

    private static String[] strings;
    static {
        initStrings();
    }
}
