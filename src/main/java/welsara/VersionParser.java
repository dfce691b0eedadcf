/*
 * Turns a version string into a GameVersion of major, minor and patch numbers, keeping a
 * caller-supplied default for any part it cannot read. parse trims the string in stages before
 * splitting on dots. parse$default supplies default numbers when the caller leaves them out.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VersionParser {
    private VersionParser() {
    }
    
    public final GameVersion parse(@NotNull String version, @NotNull final Integer[] defaults) {
        // When the string starts with strings[0], only the text after its first ':' is kept.
        if (StringsKt.startsWith(version, VersionParser.strings[0], false)) {
            version = StringsKt.substringAfter(version, ':', version);
        }
        if (StringsKt.contains(version, '+', false)) {
            // Keeps the piece after the first '+', dropping the text before it.
            version = (String)StringsKt.split(version, new char[] { '+' }, false, 0).get(1);
        }
        if (StringsKt.contains(version, '-', false)) {
            // Keeps the text before the first '-': "1.20.4-R0.1" becomes "1.20.4", which parses to
            // 1, 20, 4.
            version = (String)StringsKt.split(version, new char[] { '-' }, false, 0).get(0);
        }
        // defaults must have at least three non-null elements, since all three are unboxed here.
        int majorVersion = defaults[0];
        int minorVersion = defaults[1];
        int patchVersion = defaults[2];
        if (StringsKt.contains(version, '.', false)) {
            List versionSegments = StringsKt.split(version, new char[] { '.' }, false, 0);
            // With defaults 1, 21, 5, "1.20" gives 1, 20, 5; a segment that is not an integer
            // keeps its default.
            if (versionSegments.size() >= 2) {
                Integer integer = StringsKt.toIntOrNull((String)versionSegments.get(0));
                majorVersion = integer != null ? integer : majorVersion;
                integer = StringsKt.toIntOrNull((String)versionSegments.get(1));
                minorVersion = integer != null ? integer : minorVersion;
                integer = versionSegments.size() >= 3 ? StringsKt.toIntOrNull((String)versionSegments.get(2)) : null;
                patchVersion = integer != null ? integer : patchVersion;
            }
        }
        else {
            // Without a dot the whole string is tried as the major number alone.
            Integer integer = StringsKt.toIntOrNull(version);
            majorVersion = integer != null ? integer : majorVersion;
        }
        return new GameVersion(majorVersion, minorVersion, patchVersion);
    }

    public static GameVersion parse$default(final VersionParser parser, final String version, Integer[] defaults, final int mask, final Object marker) {
        // Bit 0x2 means defaults were omitted, so 1, 21, 5 is used.
        if ((mask & 0x2) != 0x0) {
            defaults = new Integer[] { 1, 21, 5 };
        }
        return parser.parse(version, defaults);
    }

    public VersionParser(DefaultConstructorMarker marker) {
        this();
    }
    
    private static final void initStrings() {
        VersionParser.strings = new String[] {
            StringDecoder.decode("", -1493859299)
        };
    }

    private static String[] strings;
    static {
        initStrings();
    }
}
