package welsara;

/** A zip entry as far as the supported-feature check needs it. */
public interface ZipArchiveEntry {
    Flags getFlags();

    int getMethod();

    /** The entry's general purpose bit flags. */
    interface Flags {
        boolean usesEncryption();
    }
}
