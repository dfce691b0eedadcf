/*
 * Wraps a 32-bit int read as unsigned, printing it in the range 0 to 4294967295, while equality
 * and hashing use the raw bits.
 */
package welsara;

public final class UnsignedInt
        implements Comparable {

    private final int value;
    public static final UnsignedIntCompanion TYPE = new UnsignedIntCompanion(null);
    public static final int BYTES = 4;
    /**
     * All bits set, which reads as the unsigned maximum 4294967295.
     */
    public static final int MAX_VALUE = -1;
    public static final int MIN_VALUE = 0;
    public static final int SIZE = 32;

    public static String toUnsignedString(int value) {
        // Widening to long and masking with 0xFFFFFFFFL drops the sign, e.g. -1 prints as
        // 4294967295 and Integer.MIN_VALUE as 2147483648.
        return String.valueOf((long) value & 0xFFFFFFFFL);
    }

    public String toString() {
        return toUnsignedString(value);
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    public int hashCode() {
        return hashOf(value);
    }

    public static boolean equalsValue(int value, Object other) {
        if (!(other instanceof UnsignedInt)) {
            return false;
        } else if (value != ((UnsignedInt) other).getValue()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean equals(Object other) {
        return equalsValue(value, other);
    }

    private UnsignedInt(int value) {
        this.value = value;
    }

    public static int unsignedOf(int value) {
        // Returns its argument unchanged; the bits already are the unsigned value.
        return value;
    }

    public static final UnsignedInt valueOf(int value) {
        return new UnsignedInt(value);
    }

    public final int getValue() {
        return value;
    }

    public int compareTo(Object obj) {
        UnsignedInt other = (UnsignedInt) obj;
        // Ordering is handed to UnsignedInts.compareUnsigned on the raw values; a non-UnsignedInt
        // argument throws ClassCastException.
        return UnsignedInts.compareUnsigned(getValue(), other.getValue());
    }

}
