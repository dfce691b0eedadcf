/*
 * Packs up to eight bytes of a byte array into a long in little-endian order and unpacks them
 * back.
 */
package welsara;

public final class ByteUtils {

    public static final long readLong(byte[] array, int startIndex, int count) {
        ByteUtils.checkByteCount(count);
        long returnValue = 0;
        for (int i = 0; i < count; i++) {
            // Byte i lands at bit 8*i, e.g. bytes 0x01, 0x02 with count 2 give 0x0201 = 513. The
            // 0xff mask stops negative bytes from sign-extending.
            returnValue |= (array[startIndex + i] & 0xffL) << (8 * i);
        }
        return returnValue;
    }

    public static final void writeLong(byte[] array, long value, int startIndex, int count) {
        long remainder = value;
        for (int i = 0; i < count; i++) {
            // The least significant byte is written first, mirroring readLong.
            array[startIndex + i] = (byte)(remainder & 0xff);
            remainder >>= 8;
        }
    }

    private static final void checkByteCount(int byteCount) {
        if(byteCount > 8) {
            throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
        }
    }
}
