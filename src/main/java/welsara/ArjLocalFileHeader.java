/*
 * Plain holder for the values read from an ARJ archive's local file header, kept as
 * package-private mutable fields with no validation. toString prints every field, equals compares
 * every field including the extended header arrays by content, and hashCode uses only the name,
 * which stays consistent with equals because equal headers always have equal names.
 */
package welsara;

import java.util.Arrays;
import java.util.Objects;

class ArjLocalFileHeader {
	int archiverVersionNumber;
	int minVersionToExtract;
	int hostOS;
	int arjFlags;
	int method; 					          // Compression method
	int fileType;
	int reserved;
	int dateTimeModified;
	long compressedSize;
	long originalSize;
	long originalCrc32;
	int fileSpecPosition;
	int fileAccessMode;
	int firstChapter;
	int lastChapter;
	int extendedFilePosition;
	int dateTimeAccessed;
	int dateTimeCreated;
	int originalSizeEvenForVolumes;
	String name;
	String comment;
	/**
	 * Stays null until extended headers are set; toString then prints null and deepEquals treats
	 * two null arrays as equal.
	 */
	byte[][] extendedHeaders = null;   // Extended headers data

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("LocalFileHeader [archiverVersionNumber=");
		sb.append(archiverVersionNumber);
		sb.append(", minVersionToExtract=");
		sb.append(minVersionToExtract);
		sb.append(", hostOS=");
		sb.append(hostOS);
		sb.append(", arjFlags=");
		sb.append(arjFlags);
		sb.append(", method=");
		sb.append(method);
		sb.append(", fileType=");
		sb.append(fileType);
		sb.append(", reserved=");
		sb.append(reserved);
		sb.append(", dateTimeModified=");
		sb.append(dateTimeModified);
		sb.append(", compressedSize=");
		sb.append(compressedSize);
		sb.append(", originalSize=");
		sb.append(originalSize);
		sb.append(", originalCrc32=");
		sb.append(originalCrc32);
		sb.append(", fileSpecPosition=");
		sb.append(fileSpecPosition);
		sb.append(", fileAccessMode=");
		sb.append(fileAccessMode);
		sb.append(", firstChapter=");
		sb.append(firstChapter);
		sb.append(", lastChapter=");
		sb.append(lastChapter);
		sb.append(", extendedFilePosition=");
		sb.append(extendedFilePosition);
		sb.append(", dateTimeAccessed=");
		sb.append(dateTimeAccessed);
		sb.append(", dateTimeCreated=");
		sb.append(dateTimeCreated);
		sb.append(", originalSizeEvenForVolumes=");
		sb.append(originalSizeEvenForVolumes);
		sb.append(", name=");
		sb.append(name);
		sb.append(", comment=");
		sb.append(comment);
		sb.append(", extendedHeaders=");
		// Arrays.toString prints each inner byte array only as its identity string, not its bytes.
		sb.append(Arrays.toString(extendedHeaders));
		sb.append("]");
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Only the name feeds the hash, so a null name gives 0, and headers that share a name but
		// differ in any other field collide in hash-based collections.
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// The getClass comparison means a subclass instance never equals an ArjLocalFileHeader,
		// even with identical fields.
		if (obj == null || getClass()!= obj.getClass()) {
			return false;
		}
		final ArjLocalFileHeader other = (ArjLocalFileHeader) obj;
		// Numeric fields are compared by value, name and comment through null-tolerant
		// Objects.equals, and the extended headers through deepEquals, which compares byte
		// contents row by row.
		return archiverVersionNumber == other.archiverVersionNumber
				&& minVersionToExtract == other.minVersionToExtract && hostOS == other.hostOS
				&& arjFlags == other.arjFlags && method == other.method && fileType == other.fileType
				&& reserved == other.reserved && dateTimeModified == other.dateTimeModified
				&& compressedSize == other.compressedSize && originalSize == other.originalSize
				&& originalCrc32 == other.originalCrc32 && fileSpecPosition == other.fileSpecPosition
				&& fileAccessMode == other.fileAccessMode && firstChapter == other.firstChapter
				&& lastChapter == other.lastChapter && extendedFilePosition == other.extendedFilePosition
				&& dateTimeAccessed == other.dateTimeAccessed && dateTimeCreated == other.dateTimeCreated
				&& originalSizeEvenForVolumes == other.originalSizeEvenForVolumes
				&& Objects.equals(name, other.name) && Objects.equals(comment, other.comment)
				&& Arrays.deepEquals(extendedHeaders, other.extendedHeaders);
	}
}
