/*
 * Maps storage-related names using a table of strings that initStrings fills once when the class
 * loads. Three getters forward to StorageManager. Two predicates compare a name by exact equality
 * against fixed pairs of table entries, and normalize rewrites one of five recognised names,
 * compared case-insensitively, to a matching replacement entry. Every method reads the shared
 * static table, so it must be filled before any call; the static initializer ensures this.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DatabaseTypes {
    /**
     * Filled once by initStrings. Entries 0 and 1 serve isAliasOfStorage, 4 and 5 serve
     * isNotExcluded, 6 to 10 are normalize's keys and 11 to 15 its results.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public final String getPrimaryName() {
        return StorageManager.getTableName();
    }

    public final String getSecondaryName() {
        return StorageManager.getIdColumn();
    }

    public final String getTertiaryName() {
        return StorageManager.getVersionTable();
    }

    /**
     * True only when name equals entry 0 or entry 1 exactly; case matters here, unlike in
     * normalize.
     */
    public final boolean isAliasOfStorage(@NotNull String name) {
        String value = name;
        return RuntimeChecks.areEqual((Object)value, (Object)strings[0]) || RuntimeChecks.areEqual((Object)value, (Object)strings[1]);
    }

    /**
     * True unless name equals entry 4 or entry 5 exactly, with case taken into account.
     */
    public final boolean isNotExcluded(@NotNull String name) {
        String value = name;
        return !RuntimeChecks.areEqual((Object)value, (Object)strings[4]) && !RuntimeChecks.areEqual((Object)value, (Object)strings[5]);
    }

    public final String normalize(@NotNull String name) {
        String lower = name.toLowerCase(Locale.ENGLISH);
        // The switch picks a branch by the lowered string's hashCode and then confirms with
        // equals, since different strings can share a hash. Each case label must stay equal to the
        // hashCode of the key entry it checks, or that key is never matched.
        switch (lower.hashCode()) {
            // Keys and results are not paired in index order: key 7 gives 14, 9 gives 15, 8 gives
            // 11, 10 gives 13 and 6 gives 12.
            case -894935028:
                if (lower.equals(strings[7])) {
                    return strings[14];
                }
                break;
            case 3274:
                if (lower.equals(strings[9])) {
                    return strings[15];
                }
                break;
            case 104382626:
                if (lower.equals(strings[8])) {
                    return strings[11];
                }
                break;
            case 106616951:
                if (lower.equals(strings[10])) {
                    return strings[13];
                }
                break;
            case 839186932:
                if (lower.equals(strings[6])) {
                    return strings[12];
                }
        }
        // Unrecognised names come back exactly as passed, in their original case, not lowered.
        return name;
    }

    private DatabaseTypes() {
    }

    /**
     * Public constructor whose marker argument is ignored; it only delegates to the private
     * constructor.
     */
    public DatabaseTypes(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Builds the table with one StringDecoder.decode call per entry; the fixed indexes used by the
     * other methods depend on this order.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -464493495),
                StringDecoder.decode("", 1321426995),
                StringDecoder.decode("", 641142783),
                StringDecoder.decode("", 456745810),
                StringDecoder.decode("", -310466609),
                StringDecoder.decode("", -1005293745),
                StringDecoder.decode("", -1332533385),
                StringDecoder.decode("", 670670113),
                StringDecoder.decode("", -561258716),
                StringDecoder.decode("", -2046585363),
                StringDecoder.decode("", -1185718271),
                StringDecoder.decode("", 11063480),
                StringDecoder.decode("", -2020359689),
                StringDecoder.decode("", 1325244651),
                StringDecoder.decode("", 698356720),
                StringDecoder.decode("", -1098013952)};
    }
}
