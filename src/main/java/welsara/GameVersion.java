package welsara;

/**
 * Immutable {@code (major, minor, patch)} version tuple.
 *
 * <p>A version with a major part of at least {@code 100} and no minor or patch part is
 * printed with a leading {@code #}.</p>
 */
public final class GameVersion {

    public static final VersionParser NONE;

    private final int major;

    private final int minor;

    private final int patch;

    /** Constructs a new instance. */
    public GameVersion(int major, int minor, int patch) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Returns {@code true} when the owned version is &gt;= {@code major.minor.patch}.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        if (this.major > major) return true;
        if (this.major < major) return false;
        if (this.minor > minor) return true;
        if (this.minor < minor) return false;
        return this.patch >= patch;
    }

    /** Dotted version, or {@code #major} for a bare major of at least 100. */
    public String toString() {
        if (this.major >= 100 && this.minor == 0 && this.patch == 0) {
            return "#" + this.major;
        }
        return this.major + "." + this.minor + "." + this.patch;
    }

    static {
        NONE = new VersionParser(null);
    }
}
