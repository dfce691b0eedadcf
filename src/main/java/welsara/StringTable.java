/*
 * Holds a three-entry string table, filled through StringDecoder.decode by the static initializer
 * when the class is loaded.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class StringTable {
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Creates a new instance of {@link StringTable}.
     */
    private StringTable() {
    }

    /**
     * Ignores the Kotlin marker and delegates to the private constructor.
     */
    public StringTable(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Initializes the string table.
     */
    private static final void initStrings() {
        strings = new String[] {StringDecoder.decode("", -727001884), StringDecoder.decode("", -305532541), StringDecoder.decode("", -190448831)};
    }

}
