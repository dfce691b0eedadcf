/*
 * Zip extra field with an empty payload in both its local-file and central-directory forms, shared
 * through one static instance. On write it reports zero length and an empty array. On parse it
 * accepts only zero-length data and throws ZipException for any payload.
 */
package welsara;

import java.util.zip.ZipException;

/**
 * Extra field that marks an archive as a jar. It carries no data and uses the header id {@code 0xCAFE}.
 */
public final class JarMarker implements ZipExtraField {
    private static final ZipShort HEADER_ID;
    private static final ZipShort ZERO_LENGTH;
    private static final byte[] EMPTY_BYTES;
    private static final JarMarker INSTANCE;

    @Override
    public ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public ZipShort getLocalFileDataLength() {
        return ZERO_LENGTH;
    }

    @Override
    public ZipShort getCentralDirectoryLength() {
        return ZERO_LENGTH;
    }

    @Override
    public byte[] getLocalFileDataData() {
        return EMPTY_BYTES;
    }

    @Override
    public byte[] getCentralDirectoryData() {
        return EMPTY_BYTES;
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) throws ZipException {
        // The buffer and offset are ignored, and only the length decides.
        if (length != 0) {
            throw new ZipException("JarMarker doesn't expect any data");
        }
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
        // Central-directory data follows the same zero-length rule as local data.
        this.parseFromLocalFileData(buffer, offset, length);
    }

    static {
        HEADER_ID = new ZipShort(51966);
        ZERO_LENGTH = new ZipShort(0);
        EMPTY_BYTES = new byte[0];
        INSTANCE = new JarMarker();
    }
}
