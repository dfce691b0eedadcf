package welsara;

import java.util.zip.ZipException;

public interface ZipExtraField {
    int SIZE = initSize();

    static int initSize() {
        return 4;
    }

    Config3 getHeaderId();

    Config3 getLocalFileDataLength();

    Config3 getCentralDirectoryLength();

    byte[] getLocalFileDataData();

    byte[] getCentralDirectoryData();

    void parseFromLocalFileData(byte[] data, int offset, int length) throws ZipException;

    void parseFromCentralDirectoryData(byte[] data, int offset, int length) throws ZipException;
}
