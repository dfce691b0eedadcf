package welsara;

import java.util.zip.ZipException;

/**
 * Extra field that marks an archive as a jar. It carries no data and uses the header id {@code 0xCAFE}.
 */
public final class JarMarker implements ZipExtraField {
    private static final Config3 HEADER_ID;
    private static final Config3 ZERO_LENGTH;
    private static final byte[] EMPTY_BYTES;
    private static final JarMarker INSTANCE;

    @Override
    public Config3 getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public Config3 getLocalFileDataLength() {
        return ZERO_LENGTH;
    }

    @Override
    public Config3 getCentralDirectoryLength() {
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
        if (length != 0) {
            throw new ZipException("JarMarker doesn't expect any data");
        }
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) throws ZipException {
        this.parseFromLocalFileData(buffer, offset, length);
    }

    static {
        HEADER_ID = new Config3(51966);
        ZERO_LENGTH = new Config3(0);
        EMPTY_BYTES = new byte[0];
        INSTANCE = new JarMarker();
    }
}
