/*
 * Holds a nullable scope string plus a shared DEFAULT instance; equals is not overridden, so two
 * instances with the same value compare unequal.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class ScopeName {
    public static final ServerScope Companion;
    private final String value;
    private static final ScopeName DEFAULT;
    public static final String WILDCARD = "*";
    private static final int SIZE = 7;
    private static String[] strings;

    static {
        // Must come first: DEFAULT reads strings[0], which would throw NullPointerException before
        // the array is built.
        initStrings();
        Companion = new ServerScope(null);
        DEFAULT = new ScopeName(strings[0]);
    }

    public ScopeName(@Nullable String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final ScopeName getDEFAULT() {
        return DEFAULT;
    }

    private static final void initStrings() {
        String[] values = new String[1];
        values[0] = StringDecoder.decode("", -2007873962);
        strings = values;
    }
}
