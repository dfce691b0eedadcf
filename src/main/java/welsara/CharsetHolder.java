/*
 * Exposes six Charset constants and a singleton instance, all set up once in the static
 * initializer. The charset names come from a string table that initStrings fills, so it must run
 * before any Charset.forName lookup. An unsupported name makes forName throw, which fails
 * initialization of the whole class.
 */
package welsara;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public final class CharsetHolder {

   @NotNull
   public static final CharsetHolder INSTANCE;

   @NotNull
   public static final Charset defaultCharset;

   @NotNull
   public static final Charset secondCharset;

   @NotNull
   public static final Charset thirdCharset;

   @NotNull
   public static final Charset fourthCharset;

   @NotNull
   public static final Charset fifthCharset;

   @NotNull
   public static final Charset sixthCharset;

    private static String[] stringTable;

    private CharsetHolder() {}

    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", 1639895622), StringDecoder.decode("", -2092633397), StringDecoder.decode("", -1886369058), StringDecoder.decode("", -1353317643), StringDecoder.decode("", 285319853), StringDecoder.decode("", -1338343111), StringDecoder.decode("", -2088470337), StringDecoder.decode("", 101644183), StringDecoder.decode("", -1783638244)};
    }

    static {
        initStrings();
        INSTANCE = new CharsetHolder();
        // Table entries 3 to 8 map in order onto the six fields, so reordering the table changes
        // which charset each field holds.
        defaultCharset = Charset.forName(stringTable[3]);
        secondCharset = Charset.forName(stringTable[4]);
        thirdCharset = Charset.forName(stringTable[5]);
        fourthCharset = Charset.forName(stringTable[6]);
        fifthCharset = Charset.forName(stringTable[7]);
        sixthCharset = Charset.forName(stringTable[8]);
    }
}
