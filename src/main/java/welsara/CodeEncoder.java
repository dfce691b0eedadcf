/*
 * Maps numbers to short codes and back, using a table of 1000 distinct three-character codes and
 * an offset. The offset and the table both come from one XorShiftRandom seeded with the
 * constructor argument, and the offset is drawn first. encode adds the offset, splits the decimal
 * digits into groups of three and replaces each group with the code at that index, sometimes with
 * a separator string between groups. decode reads the code text in three-character groups, maps
 * each one back to its index and subtracts the offset. Unknown groups or leftover characters make
 * encode return a fixed string and decode return NO_VALUE.
 */
package welsara;

import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class CodeEncoder {
    private final int offset;

    public CodeEncoder(long seed) {
        XorShiftRandom rand = new XorShiftRandom(seed);
        // The offset is drawn before the codes, so this order decides which random values each one
        // gets; swapping the two calls would change every code for a given seed.
        this.offset = 8500 + rand.nextInt(4000);
        // generateCodes fills codeByIndex and indexByCode, which already exist at this point
        // because field initializers run before the constructor body even though they appear below
        // it.
        generateCodes(rand);
    }

    public final int getOffset() {
        return offset;
    }

    /**
     * Maps each index 0..999 to its code and is the inverse of indexByCode; the getters return
     * this same map, so a caller that edits it changes what encode produces but not what decode
     * accepts.
     */
    private final HashMap<Integer, String> codeByIndex = new HashMap<>();

    /** Same as {@link #getCodeByIndex()}. */
    public final HashMap<Integer, String> getEntries() {
        return codeByIndex;
    }

    /** Same as {@link #getOffset()}. */
    public final int getTotal() {
        return offset;
    }

    /** Same as {@link #decode(String)}. */
    public final long getCount(@NotNull String code) {
        return decode(code);
    }

    public final HashMap<Integer, String> getCodeByIndex() {
        return codeByIndex;
    }

    /**
     * Maps a code back to its index; partOf uses it when decoding, and generateCodes uses it to
     * reject duplicate codes.
     */
    private final HashMap<String, Integer> indexByCode = new HashMap<>();

    /**
     * Returned by decode for any input it cannot read; a valid code whose digits work out to
     * offset - 1 also yields -1.
     */
    public static final long NO_VALUE = -1;
    public static final int CHUNK_LIMIT = 6;
    public static final int GROUP_SIZE = 3;

    // Replaces each group of three digits of the offset number with its generated code
    public final String encode(long num) {
        try {
            // Example: num 1234 with offset 10000 gives 11234, which is padded to 011234 and split
            // into groups 011 and 234; these become the codes at indexes 11 and 234.
            String value = pad(String.valueOf(num + offset));

            StringBuilder finalRes = new StringBuilder();
            StringBuilder chunk = new StringBuilder();

            boolean first = true;

            for (char ch : value.toCharArray()) {
                chunk.append(ch);
                if (chunk.length() >= GROUP_SIZE) {
                    // Before every group except the first, one separator is chosen by testing the
                    // group against strings[0], [2] and [4] in that order; the first match wins,
                    // and if none matches nothing is added.
                    if (!first) {
                        if (StringsKt.contains(chunk, strings[0], false)) {
                            finalRes.append(strings[1]);
                        } else if (StringsKt.contains(chunk, strings[2], false)) {
                            finalRes.append(strings[3]);
                        } else if (StringsKt.contains(chunk, strings[4], false)) {
                            finalRes.append(strings[5]);
                        }
                    }

                    finalRes.append(codeOf(chunk));
                    chunk.setLength(0);
                    first = false;
                }
            }

            // Leftover digits mean the padded length was not a multiple of three; the exception is
            // caught below, so the call returns strings[6].
            if (chunk.length() > 0) {
                throw new DefaultMessageException(null, 1, null);
            }

            // decode lower-cases its input before matching codes, which undoes this upper-casing.
            return finalRes.toString().toUpperCase(Locale.ROOT);
        } catch (DefaultMessageException e) {
            return strings[6];
        }
    }

    /**
     * Pads on the left so the length becomes a multiple of three: a remainder of 2 gets one '0' in
     * front, and a remainder of 1 gets strings[7] in front.
     */
    private final String pad(String str) {
        switch (str.length() % GROUP_SIZE) {
            case 1: return strings[7] + str;
            case 2: return '0' + str;
            case 0:
            default: return str;
        }
    }

    /**
     * Turns a decoded index back into digit text for its group: style 0 gives the bare number, 1
     * puts a '0' in front, 2 puts strings[8] in front, and 3 ignores the index and gives
     * strings[9]. Any other style throws, which decode turns into NO_VALUE.
     */
    private final String formatPart(int style, int idx) {
        return switch (style) {
            case 1 -> new StringBuilder().append('0').append(idx).toString();
            case 2 -> strings[8] + idx;
            case 3 -> strings[9];
            case 0 -> String.valueOf(idx);
            default -> throw new DefaultMessageException(null, 1, null);
        };
    }

    public final long decode(@NotNull String raw) {
        try {
            String input = raw.toLowerCase(Locale.ROOT);

            StringBuilder finalRes = new StringBuilder();
            StringBuilder temp = new StringBuilder();
            int style = 0;

            // The letters m, v and z never go into a group; each one sets the style for the group
            // being collected, and a later marker overrides an earlier one if it comes before the
            // group is complete.
            for (char ch : input.toCharArray()) {
                switch (ch) {
                    case 'm' -> style = 3;
                    case 'v' -> style = 2;
                    case 'z' -> style = 1;
                    default -> temp.append(ch);
                }

                // Every third non-marker character closes a group; its index is written in the
                // current style, and the style then goes back to 0 for the next group.
                if (temp.length() >= GROUP_SIZE) {
                    finalRes.append(partOf(temp, style));
                    temp.setLength(0);
                    style = 0;
                }
            }

            if (temp.length() > 0) {
                throw new DefaultMessageException(null, 1, null);
            }

            // Example: groups that map to 11 and 234 in style 0 join to 11234, and subtracting an
            // offset of 10000 returns 1234. A lookup miss, a bad style or digits that do not parse
            // as a long all give NO_VALUE.
            return Long.parseLong(finalRes.toString()) - offset;
        } catch (DefaultMessageException | NumberFormatException e) {
            return NO_VALUE;
        }
    }

    private final void generateCodes(XorShiftRandom rand) {
        // Draws until 1000 distinct three-character codes are found, one for each index 0..999;
        // rejected draws still use up random values, so the table depends on every draw.
        for (int i = 0; i < 1000; i++) {
            String code;
            do {
                code = nextCode(rand);
            } while (code.length() != GROUP_SIZE || indexByCode.containsKey(code));

            codeByIndex.put(i, code);
            indexByCode.put(code, i);
        }
    }

    private final String nextCode(XorShiftRandom rand) {
        long value = rand.nextLong();
        int radix = CharUtils.checkRadix(16);
        // Keeps the low 12 bits, 0..4095, before formatting; generateCodes rejects any result that
        // is not exactly three characters long.
        return Long.toString(value & 0xFFF, radix);
    }

    private final String codeOf(StringBuilder chunk) {
        // Integer.parseInt drops leading zeros, so the group 011 looks up index 11.
        String str = codeByIndex.get(Integer.parseInt(chunk.toString()));
        if (str == null) throw new DefaultMessageException(strings[10] + chunk);
        return str;
    }

    private final String partOf(StringBuilder chunk, int currentStyle) {
        Integer value = indexByCode.get(chunk.toString());
        if (value != null) return formatPart(currentStyle, value);
        throw new DefaultMessageException(strings[11] + chunk);
    }

    public static final CodeEncoderCompanion HELPER;
    private static String[] strings;

    static {
        // The string table is filled before HELPER is built and before any instance exists,
        // because encode, decode and their error messages all read it.
        initStrings();
        HELPER = new CodeEncoderCompanion(null);
    }

    private static void initStrings() {
        strings = new String[] {
                StringDecoder.decode("", 701803389),
                StringDecoder.decode("", -29666394),
                StringDecoder.decode("", -331728836),
                StringDecoder.decode("", -1866566445),
                StringDecoder.decode("", -573586117),
                StringDecoder.decode("", 446281600),
                StringDecoder.decode("", 902894704),
                StringDecoder.decode("", -2102325364),
                StringDecoder.decode("", -594480773),
                StringDecoder.decode("", 779534576),
                StringDecoder.decode("", -1858396581),
                StringDecoder.decode("", 787496076)
        };
    }
}
