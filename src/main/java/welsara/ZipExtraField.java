package welsara;

import java.util.zip.ZipException;

public interface ZipExtraField {
    int SIZE = initSize();

    static int initSize() {
        return 4;
    }

    ZipShort getHeaderId();

    ZipShort getLocalFileDataLength();

    ZipShort getCentralDirectoryLength();

    byte[] getLocalFileDataData();

    byte[] getCentralDirectoryData();

    void parseFromLocalFileData(byte[] data, int offset, int length) throws ZipException;

    void parseFromCentralDirectoryData(byte[] data, int offset, int length) throws ZipException;
}
