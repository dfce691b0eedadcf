/*
 * Compares byte regions, optionally treating trailing zero bytes as padding, and checks whether
 * the start of an array is all zeros. startsWith encodes the text as US-ASCII and passes it to
 * regionMatches with padding turned off.
 */
package welsara;

import java.io.UnsupportedEncodingException;

public class ByteArrays {
    private static final int MASK = 255;

    /**
     * With padding off, the result is true only when length equals the text's byte count and every
     * byte matches. For example, "AB" checked against a 3-byte region returns false.
     */
    public static final boolean startsWith(String text, byte[] data, int offset, int length) {
        byte[] textBytes = null;
        try {
            textBytes = text.getBytes("US-ASCII");
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return ByteArrays.regionMatches(textBytes, 0, textBytes.length, data, offset, length, false);
    }

    /**
     * Bytes up to the shorter length must be equal. With zeroPadded set, every extra byte in the
     * longer region must be zero, so {1,2} matches {1,2,0,0} but not {1,2,0,5}.
     */
    public static final boolean regionMatches(byte[] first, int firstOffset, int firstLength, byte[] second, int secondOffset, int secondLength, boolean zeroPadded) {
        int common = firstLength < secondLength ? firstLength : secondLength;
        for (int i = 0; i < common; ++i) {
            if (first[firstOffset + i] == second[secondOffset + i]) continue;
            return false;
        }
        if (firstLength == secondLength) {
            return true;
        }
        if (!zeroPadded) return false;
        if (firstLength > secondLength) {
            int i = secondLength;
            while (i < firstLength) {
                if (first[firstOffset + i] != 0) {
                    return false;
                }
                ++i;
            }
            return true;
        }
        int i = firstLength;
        while (i < secondLength) {
            if (second[secondOffset + i] != 0) {
                return false;
            }
            ++i;
        }
        return true;
    }

    /**
     * A length of 0 returns true, and a length larger than data makes the loop throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean isZeroFilled(byte[] data, int length) {
        int i = 0;
        while (i < length) {
            if (data[i] != 0) return false;
            ++i;
        }
        return true;
    }
}
