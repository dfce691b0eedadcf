/*
 * Converts bytes to and from Base64 text using a 64-character alphabet read from the class's first
 * lookup string. The static initializer builds a 256-slot reverse table from that alphabet, and
 * decode needs that table. The table marks characters outside the alphabet as -1 so that decode
 * skips them. encode can add CRLF breaks every 76 characters.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class Base64 {
    private final static char[] alphabet;
    private final static int[] decodeTable;

    static {
        initStrings();
        alphabet = Base64.lookupStrings[0].toCharArray();
        decodeTable = new int[256];
        Arrays.fill(Base64.decodeTable, -1);
        for (int i = 0, length = Base64.alphabet.length; i < length; i++) {
            Base64.decodeTable[Base64.alphabet[i]] = i;
        }
        // Slot 61 is '='; giving padding the value 0 lets it count as a data character in decode's
        // length check while adding no bits to a group.
        Base64.decodeTable[61] = '\0';
    }

    public static @Nullable byte[] decode(final String input) {
        final int length = (input != null) ? input.length() : 0;
        if (length == 0) {
            return Base64.emptyBytes;
        }
        int i = 0;
        for (int j = 0; j < length; ++j) {
            if (Base64.decodeTable[input.charAt(j)] < 0) {
                ++i;
            }
        }
        // The characters that carry data, padding included, must come in whole groups of four;
        // otherwise null is returned.
        if ((length - i) % 4 != 0) {
            return null;
        }
        int k = 0;
        for (int j = length; j > 1; --j) {
            if (Base64.decodeTable[input.charAt(j - 1)] > 0) {
                break;
            }
            if (input.charAt(j - 1) == '=') {
                ++k;
            }
        }
        // Six bits per counted character, minus one byte per pad: 8 characters ending in '==' give
        // 8*6/8 - 2 = 4 bytes.
        final int decodedLength = ((length - i) * 6 >> 3) - k;
        final byte[] decoded = new byte[decodedLength];
        int l = 0;
        int m = 0;
        while (m < decodedLength) {
            int n = 0;
            for (int o = 0; o < 4; ++o) {
                int entry = Base64.decodeTable[input.charAt(l++)];
                if (entry >= 0) {
                    // The four sextets fill a 24-bit group from the top, at shifts 18, 12, 6 and
                    // 0; a skipped character rewinds o so it does not use up a slot.
                    n |= entry << 18 - o * 6;
                }
                else {
                    --o;
                }
            }
            decoded[m++] = (byte)(n >> 16);
            if (m < decodedLength) {
                decoded[m++] = (byte)(n >> 8);
                if (m < decodedLength) {
                    decoded[m++] = (byte)n;
                }
            }
        }
        return decoded;
    }

    public static char[] encode(final byte[] data, final boolean withBreaks) {
        final int length = (data != null) ? data.length : 0;
        if (data == null || length == 0) {
            return Base64.emptyChars;
        }
        // Four characters per started group of three bytes: 4 bytes give ((4-1)/3+1)<<2 = 8
        // characters.
        final int encodedLength = (length - 1) / 3 + 1 << 2;
        // Two extra characters for each CRLF between 76-character lines: 152 characters need
        // (151/76)*2 = 2 more.
        final int outputLength = encodedLength + (withBreaks ? (encodedLength - 1) / 76 << 1 : 0);
        final char[] out = new char[outputLength];
        final int limit = length / 3 * 3;
        int i = 0;
        int j = 0;
        int lines = 0;
        while (i < limit) {
            int a = 0;
            a |= (data[i++] & 0xFF) << 16;
            a |= (data[i++] & 0xFF) << 8;
            a |= (data[i++] & 0xFF);
            out[j++] = Base64.alphabet[a >>> 18 & 0x3F];
            out[j++] = Base64.alphabet[a >>> 12 & 0x3F];
            out[j++] = Base64.alphabet[a >>> 6 & 0x3F];
            out[j++] = Base64.alphabet[a & 0x3F];
            if (withBreaks) {
                ++lines;
                // Nineteen four-character groups make a 76-character line; the guard keeps a break
                // from being written at the very end of the output.
                if (lines == 19 && j < outputLength - 2) {
                    out[j++] = '\r';
                    out[j++] = '\n';
                    lines = 0;
                }
            }
        }
        final int n = length - limit;
        if (n > 0) {
            // The one or two leftover bytes are packed into 18 bits so the shifts below take six
            // bits each; with one byte, its low two bits land in the second character.
            final int a = (data[limit] & 0xFF) << 10 | ((n == 2) ? ((data[length - 1] & 0xFF) << 2) : 0);
            out[outputLength - 4] = Base64.alphabet[a >> 12];
            out[outputLength - 3] = Base64.alphabet[a >>> 6 & 0x3F];
            out[outputLength - 2] = ((n == 2) ? Base64.alphabet[a & 0x3F] : '=');
            out[outputLength - 1] = '=';
        }
        return out;
    }

    public static String encodeToString(final byte[] data, final boolean withBreaks) {
        return new String(encode(data, withBreaks));
    }

    private final static char[] emptyChars = new char[0];
    private final static byte[] emptyBytes = new byte[0];
    private static String[] lookupStrings;
    private final static void initStrings() {
        Base64.lookupStrings = new String[] {
                StringDecoder.decode("", -817451193)
        };
    }
}
