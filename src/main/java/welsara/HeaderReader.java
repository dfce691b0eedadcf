/*
 * Validates a fixed-layout binary header: the int at offset 0x18 must equal 0xEA6C, and the int at
 * 0x1c must match a checksum computed from the first 1024 bytes.
 */
package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

class HeaderReader {

    /**
     * Sums the 256 ints at offsets 0 to 1020 with wrapping int arithmetic, then subtracts the
     * stored value at 0x1c so that slot does not count itself. It returns 84446 minus that total.
     */
    public static final int computeChecksum(byte[] executable) {
        int checksum = 0;

        for (int i = 0; i < 256; i++) {
            checksum += readInt(executable, (i * 4));
        }

        checksum -= readInt(executable, 0x1c);
        checksum = 84446 - checksum;

        return checksum;
    }

    public static final boolean isValidHeader(byte[] executable) {
        if (readInt(executable, 0x18) != 0xEA6C) {
            return false;
        }

        int headerChecksum = readInt(executable, 0x1c);
        int computedChecksum = computeChecksum(executable);

        return headerChecksum == computedChecksum;
    }

    public static final long readLong(byte[] bytes, int offset) {
        return ByteUtils.readLong(bytes, offset, 8);
    }

    public static final int readInt(byte[] bytes, int offset) {
        return ((int)ByteUtils.readLong(bytes, offset, 4));
    }

    public static final int readShort(byte[] bytes, int offset) {
        return ((int)ByteUtils.readLong(bytes, offset, 2));
    }

    static final String decodeString(TextDecoder decoder, byte[] string, int offset, int length) throws CharacterCodingException {
        // Copies exactly length bytes starting at offset before decoding them.
        string = Arrays.copyOfRange(string, offset, offset + length);
        return decoder.decode(string);
    }
}
