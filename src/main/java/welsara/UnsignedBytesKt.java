package welsara;

/**
 * Utility helper for working with unsigned byte values.
 */
public final class UnsignedBytesKt {
    /**
     * Passes {@code value} and the byte, read as an unsigned quantity (0-255),
     * to {@link RuntimeChecks#compare}.
     */
    public static final int compareUnsignedByte(int value, byte unsignedByte) {
        return RuntimeChecks.compare(value, unsignedByte & 255);
    }
}
