package welsara;

/** Unsigned bytes (Kotlin's UByte, which is a plain byte at run time). */
public final class ByteMath {
    private ByteMath() {
    }

    /** The byte as an unsigned byte: the same bits. */
    public static byte wrap(byte value) {
        return value;
    }

    public static byte toUnsigned(byte value) {
        return value;
    }

    /** The unsigned value in decimal, 0 to 255. */
    public static String format(byte value) {
        return String.valueOf(value & 255);
    }

    /** Same as {@link #format(byte)}. */
    public static String toUnsignedString(byte value) {
        return format(value);
    }
}
