/*
 * Holds three shared DecimalFormat instances built from patterns in the strings table;
 * formatPrimary formats the timing values that ClassFinder prints.
 */
package welsara;

import java.text.DecimalFormat;

public class NumberFormats {

    public final static DecimalFormat primaryFormat;
    public final static DecimalFormat secondaryFormat;
    public final static DecimalFormat tertiaryFormat;

    private static String[] strings;

    public static String formatPrimary(double d) {
        return primaryFormat.format(d);
    }

    public static String formatSecondary(double d) {
        return secondaryFormat.format(d);
    }

    static {
        // initStrings must run first, because the format patterns come from the table it fills.
        initStrings();
        primaryFormat = new DecimalFormat(strings[0]);
        secondaryFormat = new DecimalFormat(strings[1]);
        tertiaryFormat = new DecimalFormat(strings[2]);
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", -953602954),
                StringDecoder.decode("", 818035857),
                StringDecoder.decode("", -117645825)
        };
    }
}
