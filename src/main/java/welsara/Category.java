package welsara;

import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;

/**
 * The kinds of punishment, one table each. The stored legacy rows use the ordinal (ban 0, mute 1).
 * The other names the callers use stand for one of these kinds.
 */
public enum Category {
    BAN, MUTE, WARNING, KICK;

    /** The kind a lookup takes when the caller names none. */
    public static final Category DEFAULT = BAN;
    /** IP bans read by the importers are bans. */
    public static final Category IMPORTED = BAN;
    /** The kind cached per player on the proxy, where chat is checked: mutes. */
    public static final Category PLAYER = MUTE;
    public static final Category STATUS = WARNING;
    public static final Category PUNISHMENT = WARNING;
    public static final Category ALL = BAN;
    public static final Companion Companion = new Companion();
    public static final Companion parser = Companion;

    public final Table getTable() {
        return Table.values()[ordinal()];
    }

    public final Table getQuery() {
        return getTable();
    }

    public final Category getBase() {
        return this;
    }

    public final byte getId() {
        return (byte) ordinal();
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The kind whose name is the given text, ignoring case, or null. */
        public final Category fromName(String name) {
            for (Category category : values()) {
                if (category.name().equalsIgnoreCase(name) || category.getTable().name().equalsIgnoreCase(name)) {
                    return category;
                }
            }
            return null;
        }

        public final List all() {
            return ArraysKt.asList(values());
        }
    }
}
