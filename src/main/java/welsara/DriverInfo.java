package welsara;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One entry of the configured driver list: the storage type it serves, the JDBC driver class, where
 * its jar is downloaded from, the version put into that address, and the SHA-256 of the jar (hex;
 * null skips the check).
 */
public final class DriverInfo {
    @NotNull
    private final String name;
    @NotNull
    private final String className;
    @Nullable
    private final String url;
    @Nullable
    private final String version;
    @Nullable
    private final String checksum;

    public DriverInfo(@NotNull String name, @NotNull String className, @Nullable String url, @Nullable String version, @Nullable String checksum) {
        this.name = name;
        this.className = className;
        this.url = url;
        this.version = version;
        this.checksum = checksum;
    }

    public final String getName() {
        return name;
    }

    public final String getClassName() {
        return className;
    }

    public final String getUrl() {
        return url;
    }

    public final String getVersion() {
        return version;
    }

    public final String getChecksum() {
        return checksum;
    }

    /** The lower-case hex SHA-256 of the bytes, the form {@link #getChecksum()} is given in. */
    public static String hash(@NotNull byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }

    /**
     * Checks the downloaded jar against {@link #getChecksum()}; a jar that does not match is deleted
     * and {@link DatabaseException} thrown. A null checksum skips the check.
     */
    public final void verify(@NotNull File located) throws IOException, NoSuchAlgorithmException {
        DriverInfo info = this;
        String hex = DriverInfo.hash(FileIo.readBytes(located));
        if (info.getChecksum() != null && !Intrinsics.areEqual((Object) info.getChecksum(), (Object) hex)) {
            located.delete();
            throw new DatabaseException(located, info.getChecksum(), hex);
        }
    }

    @Override
    public String toString() {
        return name + ' ' + className + (version != null ? " " + version : "");
    }
}
