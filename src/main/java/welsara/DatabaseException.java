package welsara;

import java.io.File;
import java.io.IOException;

/** A downloaded driver jar whose SHA-256 is not the one configured; the jar has been deleted. */
public final class DatabaseException extends IOException {
    public DatabaseException(File file, String expected, String actual) {
        super("Checksum mismatch for " + file + ": expected " + expected + ", got " + actual);
    }
}
