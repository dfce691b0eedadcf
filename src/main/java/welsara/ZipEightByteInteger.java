package welsara;

import java.io.Serializable;
import java.math.BigInteger;

public final class ZipEightByteInteger implements Serializable {
	private static final long ONE_LONG = 1L;

	/**
	 * Bit used for the sign of a number. Top bit of an 8 byte number.
	 */
	private static final int SIGN_BIT_INDEX = 63;

	private static final int ONE = 1;
	private static final int TWO = 2;
	private static final int THREE = 3;
	private static final int FOUR = 4;
	private static final int FIVE = 5;
	private static final int SIX = 6;
	private static final int SEVEN = 7;

	/**
	 * Number of bits to shift each byte by.
	 */
	private static final int BITS_8 = 8;
	private static final int BITS_16 = 16;
	private static final int BITS_24 = 24;
	private static final int BITS_32 = 32;
	private static final int BITS_40 = 40;
	private static final int BITS_48 = 48;
	private static final int BITS_56 = 56;

	/**
	 * Masks for the bytes after the first one.
	 */
	private static final int MASK_BYTE1 = 0x00FF00;
	private static final int MASK_BYTE2 = 0x00FF0000;
	private static final long MASK_BYTE3 = 0x00FF000000L;
	private static final long MASK_BYTE4 = 0x00FF00000000L;
	private static final long MASK_BYTE5 = 0x00FF0000000000L;
	private static final long MASK_BYTE6 = 0x00FF000000000000L;
	private static final long MASK_BYTE7 = 0x7F00000000000000L;

	/**
	 * The byte that is used for the sign of an 8-byte number. Equal to
	 * {@code (byte) 0x80 (i.e. -128)}.
	 */
	private static final byte SIGN_BYTE = (byte) 0x80;

	private final BigInteger value;

	public static final ZipEightByteInteger ZERO = new ZipEightByteInteger(0);

	/**
	 * Create instance from a number.
	 * 
	 * @param value The long to store as a BigInteger.
	 */
	public ZipEightByteInteger(final long value) {
		this(BigInteger.valueOf(value));
	}

	/**
	 * Create instance from a BigInteger.
	 * 
	 * @param value The value of this object that is used internally.
	 */
	public ZipEightByteInteger(final BigInteger value) {
		this.value = value;
	}

	/**
	 * Create instance from bytes.
	 * 
	 * @param bytes The bytes to store as a BigInteger.
	 */
	public ZipEightByteInteger(final byte[] bytes, final int offset) {
		this.value = bytesToBigInteger(bytes, offset);
	}

	/**
	 * Get value as eight bytes in little endian byte array.
	 * 
	 * @return value as eight bytes as little endian byte array.
	 */
	public byte[] toBytes() {
		return toBytes(this.value);
	}

	/**
	 * Get value as Java long.
	 * 
	 * @return the low 64 bits of the value as Java long.
	 */
	public long longValue() {
		return this.value.longValue();
	}

	/**
	 * Returns value as BigInteger.
	 * 
	 * @return Value of this ZipEightByteInteger as a BigInteger.
	 */
	public BigInteger getValue() {
		return this.value;
	}

	/**
	 * Converts a BigInteger into an 8-byte array. The low order byte is in the
	 * first byte of the array, the high order byte in the last.
	 * 
	 * @param value The value to convert.
	 * @return the converted value.
	 */
	public static final byte[] toBytes(final BigInteger value) {
		final byte[] result = new byte[8];
		final long val = value.longValue();
		result[0] = (byte) ((val & 0xFF));
		result[1] = (byte) ((val & 0xFF00) >> BITS_8);
		result[2] = (byte) ((val & 0xFF0000) >> BITS_16);
		result[3] = (byte) ((val & 0xFF000000L) >> BITS_24);
		result[4] = (byte) ((val & 0xFF00000000L) >> BITS_32);
		result[5] = (byte) ((val & 0xFF0000000000L) >> BITS_40);
		result[6] = (byte) ((val & 0xFF000000000000L) >> BITS_48);
		result[7] = (byte) ((val & 0x7F00000000000000L) >> BITS_56);
		if (value.testBit(SIGN_BIT_INDEX)) {
			result[7] |= SIGN_BYTE;
		}
		return result;
	}

	/**
	 * Converts eight bytes at the given offset into a long value.
	 * 
	 * @param bytes the input bytes
	 * @param offset the offset within the input bytes
	 * @return The long value from the given bytes.
	 */
	public static final long bytesToLong(final byte[] bytes, final int offset) {
		final BigInteger val = bytesToBigInteger(bytes, offset);
		return val.longValue();
	}

	/**
	 * Converts eight little endian bytes at the given offset into a BigInteger.
	 * 
	 * @param bytes the bytes to convert
	 * @param offset the offset within the input bytes
	 * @return The BigInteger represented by the eight bytes, with the top bit of
	 *         the last byte as bit 63.
	 */
	public static final BigInteger bytesToBigInteger(final byte[] bytes, final int offset) {
		BigInteger val = BigInteger.valueOf((((long) bytes[offset + SEVEN] << BITS_56) & MASK_BYTE7)
				+ (((long) bytes[offset + SIX] << BITS_48) & MASK_BYTE6)
				+ (((long) bytes[offset + FIVE] << BITS_40) & MASK_BYTE5)
				+ (((long) bytes[offset + FOUR] << BITS_32) & MASK_BYTE4)
				+ (((long) bytes[offset + THREE] << BITS_24) & MASK_BYTE3)
				+ (((long) bytes[offset + TWO] << BITS_16) & MASK_BYTE2)
				+ (((long) bytes[offset + ONE] << BITS_8) & MASK_BYTE1) + (bytes[offset] & 0xFFL));
		if ((bytes[offset + SEVEN] & (~0x7F)) == SIGN_BYTE) {
			val = val.setBit(SIGN_BIT_INDEX);
		}
		return val;
	}

	/**
	 * Converts the first eight bytes of an array into a long value.
	 * 
	 * @param bytes the bytes to convert
	 * @return The long represented by the eight little endian bytes.
	 */
	public static final long bytesToLong(final byte[] bytes) {
		return bytesToLong(bytes, 0);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null || !(obj instanceof ZipEightByteInteger)) {
			return false;
		}
		return value.equals(((ZipEightByteInteger) obj).getValue());
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return "ZipEightByteInteger value: " + this.value;
	}
}
