/*
 * Static helpers over java.lang.Character: a broad space test, digit lookup in a given radix, and
 * a radix range check whose error text comes from a string table that the static initializer fills
 * before any method runs.
 */
package welsara;

import kotlin.ranges.IntRange;

class CharUtils {
    private static String[] strings;

    static {
        initStrings();
    }

    public static final boolean isSpace(char c) {
        // Either test is enough, so U+00A0 (no-break space) counts as a space here even though
        // Character.isWhitespace alone rejects it.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final int digitOf(char c, int radix) {
        // Returns -1 when the char is not a digit in that radix, for example 'g' with radix 16.
        return Character.digit(c, radix);
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive: radix 16 is returned unchanged, while 1 or 37 falls
        // through to the exception.
        if (Character.MIN_RADIX <= radix ? radix <= Character.MAX_RADIX : false) {
            return radix;
        }
        // The Kotlin IntRange prints as "2..36", so the message ends with the allowed range after
        // the rejected value.
        throw new IllegalArgumentException(strings[10] + radix + strings[11] + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -63916493), StringDecoder.decode("", -2077218358), StringDecoder.decode("", 144395507), StringDecoder.decode("", 645131371), StringDecoder.decode("", -138560565), StringDecoder.decode("", 2147469211), StringDecoder.decode("", -960737072), StringDecoder.decode("", 1666025087), StringDecoder.decode("", -1748361902), StringDecoder.decode("", 1484690792), StringDecoder.decode("", -714560898), StringDecoder.decode("", 738579418)};
    }
}
