/*
 * Describes one member of an ar archive by its name and size, and never as a directory. Equality
 * and hashing look only at the name, so two entries with the same name but different sizes are
 * equal.
 */
package welsara;

public class ArchiveEntry implements ArchiveItem {
	/**
	 * The global header that an ar archive starts with; TRAILER ends the header of each member.
	 */
	public static final String MAGIC = "!<arch>\n";
	public static final String TRAILER = "`\n";
	private static final int MODE = 33188; // = 100644 (octal)
	private long size;
	private String name;

	public long getSize() {
		return size;
	}

	public String getName() {
		return name;
	}

	/** An ar archive holds plain files only (see MODE). */
	public boolean isDirectory() {
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the name counts. A null name gives 31 * 1 + 0 = 31.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// The classes must match exactly, so an instance of a subclass never equals a plain entry.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ArchiveEntry other = (ArchiveEntry) obj;
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}
}
