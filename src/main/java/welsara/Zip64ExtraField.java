/*
 * Reads and writes the Zip64 extended information extra field of a ZIP entry. The local form holds
 * only the original and compressed sizes, which take 16 bytes. The central directory form holds
 * whichever of the two sizes, the header offset and the disk number are set, in that order. Both
 * writers share copySizesInto for the sizes, and parsing fills the fields from raw bytes.
 */
package welsara;

import java.util.zip.ZipException;

public class Zip64ExtraField implements ZipExtraField {

	static final ZipShort HEADER_ID = new ZipShort(1);
	private static final String ERROR_MESSAGE = "Zip64 extended information must contain"+" both size values in the local file header.";
	private static final byte[] EMPTY = new byte[0];
	private ZipEightByteInteger originalSize;
	private ZipEightByteInteger compressedSize;
	private ZipEightByteInteger relativeHeaderOffset;
	private ZipLongValue diskStartNumber;
	private byte[] rawLocalData;

	@Override
	public ZipShort getHeaderId() {
		return HEADER_ID;
	}

	@Override
	public ZipShort getLocalFileDataLength() {
		// Counts 16 as soon as the original size is set; getLocalFileDataData also needs the
		// compressed size to be set.
		return new ZipShort(originalSize != null ? 16 : 0);
	}

	@Override
	public ZipShort getCentralDirectoryLength() {
		return new ZipShort((originalSize != null ? 8 : 0) +
				(compressedSize != null ? 8 : 0) +
				(relativeHeaderOffset != null ? 8 : 0) +
				(diskStartNumber != null ? 4 : 0));
	}

	@Override
	public byte[] getLocalFileDataData() {
		if (originalSize == null && compressedSize == null) {
			return EMPTY;
		}
		// Having exactly one size set is an error, because the local form must carry both.
		if (originalSize == null || compressedSize == null) {
			throw new IllegalArgumentException(ERROR_MESSAGE);
		}
		byte[] data = new byte[16];
		copySizesInto(data);
		return data;
	}

	@Override
	public byte[] getCentralDirectoryData() {
		// Example with all four values set: 28 bytes, with the sizes at 0 and 8, the offset at 16
		// and the disk number at 24.
		byte[] data = new byte[getCentralDirectoryLength().getValue()];
		int pos = copySizesInto(data);
		if (relativeHeaderOffset != null) {
			System.arraycopy(relativeHeaderOffset.toBytes(), 0, data, pos, 8);
			pos += 8;
		}
		if (diskStartNumber != null) {
			System.arraycopy(diskStartNumber.getBytes(), 0, data, pos, 4);
			pos += 4;
		}
		return data;
	}

	@Override
	public void parseFromLocalFileData(byte[] buffer, int index, int length) throws ZipException {
		// An empty field leaves all values unset.
		if (length == 0) {
			return;
		}
		if (length < 16) {
			throw new ZipException(ERROR_MESSAGE);
		}
		originalSize = new ZipEightByteInteger(buffer, index);
		index += 8;
		compressedSize = new ZipEightByteInteger(buffer, index);
		index += 8;
		length -= 16;
		// After the 16 size bytes, 8 more give the offset and then 4 more give the disk number, so
		// a 28-byte block fills all four.
		if (length >= 8) {
			relativeHeaderOffset = new ZipEightByteInteger(buffer, index);
			index += 8;
			length -= 8;
		}
		if (length >= 4) {
			diskStartNumber = new ZipLongValue(buffer, index);
			index += 4;
			length -= 4;
		}
	}

	@Override
	public void parseFromCentralDirectoryData(byte[] data, int index, int length) throws ZipException {
		//copy the data to our fields.
		rawLocalData = new byte[length];
		// The raw bytes are kept before any parsing happens.
		System.arraycopy(data, index, rawLocalData, 0, length);

		// A full block is parsed completely; shorter ones are recognised by their length.
		if (length >= 28) {
			// A block of 28 bytes or more goes through the local parser, which reads all four
			// values.
			parseFromLocalFileData(data, index, length);
		} else if (length == 24) {
			originalSize = new ZipEightByteInteger(data, index);
			index += 8;
			compressedSize = new ZipEightByteInteger(data, index);
			index += 8;
			relativeHeaderOffset = new ZipEightByteInteger(data, index);
		} else if (length % 8 == 4) {
			// Lengths such as 4, 12 or 20 hold the disk number in their last four bytes; length
			// 12, for example, reads it at index + 8.
			diskStartNumber = new ZipLongValue(data, index + length - 4);
		}
	}

	/**
	 * Writes the present size values to the start of the array.
	 *
	 * @return the offset within the data.
	 */
	private final int copySizesInto(byte[] data) {
		int pos = 0;
		if (originalSize != null) {
			System.arraycopy(originalSize.toBytes(), 0, data, 0, 8);
			pos = pos + 8;
		}
		if (compressedSize != null) {
			System.arraycopy(compressedSize.toBytes(), 0, data, pos, 8);
			pos = pos + 8;
		}
		return pos;
	}
}
