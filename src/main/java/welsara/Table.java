package welsara;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * The tables. The first four hold the punishments of the {@link Category} with the same ordinal;
 * {@link #isEnabled()} is true for them.
 */
public enum Table {
    BANS, MUTES, WARNINGS, KICKS, HISTORY, SERVERS, CONFIG, PLAYERS, ACCOUNTS, LEGACY;

    /** Kicks have no removal columns. */
    public static final Table BASIC = KICKS;
    /** The history table: its name, uuid and ip are indexed. */
    public static final Table EXTENDED = HISTORY;
    public static final Table AUXILIARY = CONFIG;
    public static final EnabledTypes Companion = new EnabledTypes(null);

    public final boolean isPunishment() {
        return ordinal() < 4;
    }

    public final boolean isStandard() {
        return isPunishment();
    }

    public final boolean isEnabled() {
        return isPunishment();
    }

    @Nullable
    public final Category getCategory() {
        return isPunishment() ? Category.values()[ordinal()] : null;
    }

    public final String getName() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    /** The table name: the prefix, if any, and the name; upper-cased for metadata lookups that need it. */
    public final String toTableName(@Nullable String prefix, boolean upperCase) {
        String name = (prefix != null ? prefix : "") + getName();
        return upperCase ? name.toUpperCase(Locale.ENGLISH) : name;
    }

    public static String toTableName$default(Table query, String prefix, boolean upperCase, int mask, Object marker) {
        if ((mask & 1) != 0) {
            prefix = null;
        }
        if ((mask & 2) != 0) {
            upperCase = false;
        }
        return query.toTableName(prefix, upperCase);
    }

    @Override
    public String toString() {
        return toTableName(null, false);
    }
}
