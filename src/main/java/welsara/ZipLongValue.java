package welsara;

import java.io.Serializable;

/**
 * Utility class that represents a four byte integer with conversion
 * rules for the byte order of ZIP files.
 */
public final class ZipLongValue implements Cloneable, Serializable {
    private static final long UNIT = 1;

    /**
     * Central File Header Signature
     */
    public static final ZipLongValue CENTRAL_HEADER_SIG = new ZipLongValue(0x02014B50L);

    /**
     * Local File Header Signature
     */
    public static final ZipLongValue LOCAL_HEADER_SIG = new ZipLongValue(0x04034B50L);

    /**
     * Data Descriptor signature.
     */
    public static final ZipLongValue DATA_DESCRIPTOR_SIG = new ZipLongValue(0x08074B50L);

    /**
     * the magic number for Zip64 extensions.
     */
    static final ZipLongValue ZIP64_MAGIC = new ZipLongValue(0xFFFFFFFFL);

    /**
     * Splitting or Spanning marker
     */
    public static final ZipLongValue SPLIT_MARKER_SIG = new ZipLongValue(0x30304B50L);

    /** Archive Extra Data Signature */
    public static final ZipLongValue ARCHIVE_EXTRA_SIG = new ZipLongValue(0x08064B50L);

    private final long value;

    /**
     * Create instance from a {@code long}.
     * @param value the long to convert.
     */
    public ZipLongValue(long value) {
        this.value = value;
    }

    /**
     * Create instance from the first four bytes.
     *
     * @param bytes the bytes to store as a ZipLong
     */
    public ZipLongValue(byte[] bytes) {
        this(bytes, 0);
    }

    /**
     * Create instance from the four bytes starting at offset.
     *
     * @param bytes  the bytes to store as a ZipLong
     * @param offset the offset to start
     */
    public ZipLongValue(byte[] bytes, int offset) {
        value = getLong(bytes, offset);
    }

    /**
     * Get value as four bytes.
     * @return value as four bytes
     */
    public byte[] getBytes() {
        return longToBytes(value);
    }

    /**
     * Get value as {@code long}.
     * @return value as {@code long}
     */
    public long getValue() {
        return value;
    }

    /**
     * Get value as integer.
     * @return value the lower 32 bits of the contained value as a signed integer
     */
    public int getIntValue() {
        return (int) value;
    }

    /**
     * Helper method to get the value as a {@code long} from a
     * four byte array
     *
     * @param bytes the byte array
     * @return the corresponding {@code long} value
     */
    public static final long getLong(final byte[] bytes) {
        return getLong(bytes, 0);
    }

    /**
     * Helper method to get the value as a java {@code long} from a four
     * byte array starting at the specified offset.
     *
     * @param bytes  the array of bytes
     * @param offset the offset to start
     * @return the corresponding java {@code long} value
     */
    public static final long getLong(final byte[] bytes, final int offset) {
        return ByteUtils.readLong(bytes, offset, 4);
    }

    /**
     * Helper method to convert a java long value into a four byte array.
     *
     * @param value the long value
     * @return the value as a four byte array
     */
    public static final byte[] longToBytes(final long value) {
        final byte[] result = new byte[4];
        putLong(value, result, 0);
        return result;
    }

    /**
     * Helper method to put the value as a four byte array
     *
     * @param value  the {@code long} value to put
     * @param buf    the buffer to put it into
     * @param offset the offset into the buffer to put it
     */
    public static final void putLong(final long value, final byte[] buf, final int offset) {
        ByteUtils.writeLong(buf, value, offset, 4);
    }

    /**
     * Override to make two instances with same value equal.
     *
     * @param o an object to compare
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof ZipLongValue)) {
            return false;
        }
        return value == ((ZipLongValue) o).getValue();
    }

    /**
     * Override to make two instances with same value equal.
     *
     * @return the lower 32 bits of the stored value
     */
    @Override
    public int hashCode() {
        return (int) value;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (final CloneNotSupportedException cnfe) {
            // impossible
            throw new RuntimeException(cnfe);
        }
    }

    @Override
    public String toString() {
        return "ZipLong value: " + value;
    }
}
