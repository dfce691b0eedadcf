/*
 * Holds a table of strings that the static initializer decodes once, when the class is first
 * initialized.
 */
package welsara;

class Messages2 {

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 1496930379),
                StringDecoder.decode("", 35751792),
                StringDecoder.decode("", 2024280601),
                StringDecoder.decode("", -1068870236),
                StringDecoder.decode("", -1441057266)
        };
    }

    static {
        initStrings();
    }
}
