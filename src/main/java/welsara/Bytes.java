/*
 * Small byte helpers: a null-preserving array copy, conversion between signed Java bytes and the
 * unsigned range 0 to 255, and in-place array reversal. It also has a gate that rejects a zip
 * archive entry whose flags report encryption or whose compression method is outside the readable
 * set.
 */
package welsara;

import java.util.Arrays;
import java.util.zip.ZipEntry;

public abstract class Bytes {

    private static final byte[] key = ZipLongValue.longToBytes(0x2100);

    static final byte[] copyBytes(final byte[] source) {
        // Null passes through as null. Otherwise the result is a separate array of the same
        // length, so later writes to it leave the source untouched.
        return source != null ? Arrays.copyOf(source, source.length) : null;
    }

    public static final int toUnsigned(final byte b) {
        // Negative values get 256 added, e.g. (byte) -1 gives 255 and (byte) -128 gives 128.
        return b >= 0 ? b : 256 + b;
    }

    public static final byte toSignedByte(final int u) {
        if (u <= 255 && u >= 0) {
            // Values 128 to 255 wrap to negatives, e.g. 200 becomes -56; anything outside 0 to
            // 255, such as 256 or -1, throws.
            return (byte) (u < 128 ? u : u - 256);
        } else {
            throw new IllegalArgumentException("Can only convert non-negative integers between [0,255] to byte: [" + u + "]");
        }
    }

    public static final byte[] reverse(final byte[] array) {
        int j = array.length - 1;
        // Swaps from both ends toward the middle and mutates the argument itself; for length 5 the
        // loop swaps indexes 0/4 and 1/3 and leaves 2 in place.
        for (int i = 0; i < array.length / 2; ++i) {
            final byte temp = array[i];
            array[i] = array[j - i];
            array[j - i] = temp;
        }
        return array;
    }

    private static final boolean hasNoFlags(final ZipArchiveEntry packet) {
        return !packet.getFlags().usesEncryption();
    }

    private static final boolean isAllowedMethod(final ZipArchiveEntry packet) {
        return packet.getMethod() == ZipEntry.STORED || packet.getMethod() == ZipMethod.UNSHRINKING.getCode() || packet.getMethod() == ZipMethod.IMPLODING.getCode() || packet.getMethod() == ZipEntry.DEFLATED || packet.getMethod() == ZipMethod.ENHANCED_DEFLATED.getCode() || packet.getMethod() == ZipMethod.BZIP2.getCode();
    }

    /**
     * Throws if the packet uses encryption or a method that is not supported.
     *
     * @param packet
     * @throws welsara.UnsupportedFeatureException
     */
    static final void checkMethod(final ZipArchiveEntry packet) throws UnsupportedFeatureException {
        // Encryption is checked first, so an encrypted entry reports ENCRYPTION even when its
        // method is also unsupported.
        if (!hasNoFlags(packet)) {
            throw new UnsupportedFeatureException(ZipFeature.ENCRYPTION, packet);
        } else if (!isAllowedMethod(packet)) {
            // A method code that ZipMethod knows yields a feature naming that method, while an
            // unknown code falls back to the generic METHOD feature.
            final ZipMethod type = ZipMethod.fromCode(packet.getMethod());
            if (type != null) {
                throw new UnsupportedFeatureException(type, packet);
            } else {
                throw new UnsupportedFeatureException(ZipFeature.METHOD, packet);
            }
        }
    }

}
