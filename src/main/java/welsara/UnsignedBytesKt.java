package welsara;

/**
 * Utility helper for working with unsigned byte values.
 */
public final class UnsignedBytesKt {
    /**
     * Passes {@code value} and the byte, read as an unsigned quantity (0-255),
     * to {@link Preconditions2#compare}.
     */
    public static final int appendUnsignedByte(int value, byte unsignedByte) {
        return Preconditions2.compare(value, unsignedByte & 255);
    }
}
