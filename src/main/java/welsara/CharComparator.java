/*
 * Compares two characters for equality, optionally ignoring case through both upper- and
 * lower-case forms.
 */
package welsara;

class CharComparator extends CharUtils {

    private static String[] strings;

    static {
        initStrings();
    }

    public static final boolean charsEqual(char char1, char char2, boolean ignoreCase) {
        if(char1 == char2) {
            return true;
        }

        // Identical characters have already returned true, so without ignoreCase any difference is
        // a mismatch.
        if(!ignoreCase) {
            return false;
        }

        char upper1 = Character.toUpperCase(char1);
        char upper2 = Character.toUpperCase(char2);
        // Checking the lower case of the upper forms as well covers characters whose case mappings
        // are not one-to-one.
        return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -979507883),
                StringDecoder.decode("", 4517675), StringDecoder.decode("", 713458287),
                StringDecoder.decode("", -455959802), StringDecoder.decode("", 618429173),
                StringDecoder.decode("", 1887338585),
                StringDecoder.decode("", 1327271563),
                StringDecoder.decode("", -26948793), StringDecoder.decode("", 1221246039),
                StringDecoder.decode("", 1555241492), StringDecoder.decode("", -1686632761)};
    }
}
