package welsara;

import org.jetbrains.annotations.Nullable;

public final class Pattern2 {
    public static final PatternCompanion Companion;
    private final String value;
    private static final Pattern2 DEFAULT;
    public static final String WILDCARD = "*";
    private static final int SIZE = 7;
    private static String[] strings;

    static {
        initStrings();
        Companion = new PatternCompanion(null);
        DEFAULT = new Pattern2(strings[0]);
    }

    public Pattern2(@Nullable String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final Pattern2 getDEFAULT() {
        return DEFAULT;
    }

    private static final void initStrings() {
        String[] values = new String[1];
        values[0] = StringDecoder.decode("", -2007873962);
        strings = values;
    }
}
