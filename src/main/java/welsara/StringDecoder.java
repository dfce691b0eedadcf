package welsara;

/**
 * Stand-in for the hidden-string runtime. The plug-in's strings are kept encoded and are read
 * through {@code StringDecoder.decode("", key)}; this stand-in decodes nothing and returns the
 * encoded text followed by {@code #} and the key.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded, int key) {
        return encoded + "#" + key;
    }
}
