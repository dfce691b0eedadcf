package welsara;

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

    public StringTable(ConnectionOptions options) {
        this();
    }

    /**
     * Initializes the string table.
     */
    private static final void initStrings() {
        strings = new String[] {StringCipher.decode("", -727001884), StringCipher.decode("", -305532541), StringCipher.decode("", -190448831)};
    }

}
