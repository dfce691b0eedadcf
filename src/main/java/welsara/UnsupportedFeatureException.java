package welsara;

import java.util.zip.ZipException;

/** Thrown when a zip entry uses a feature (encryption, compression method) that is not supported. */
public class UnsupportedFeatureException extends ZipException {
    private static final long serialVersionUID = 1L;

    public UnsupportedFeatureException(ZipFeature reason, ZipArchiveEntry packet) {
        super("Unsupported feature " + reason + " used in entry");
    }

    public UnsupportedFeatureException(ZipMethod method, ZipArchiveEntry packet) {
        super("Unsupported compression method " + packet.getMethod() + " (" + method + ") used in entry");
    }
}
