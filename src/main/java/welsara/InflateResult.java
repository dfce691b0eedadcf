package welsara;

import java.util.zip.ZipException;

public interface InflateResult {
    int SIZE = initSize();

    static int initSize() {
        return 4;
    }

    Config3 getHeaderId();

    Config3 getOutput();

    Config3 getTrailer();

    byte[] getLocalFileDataData();

    byte[] getExtra();

    void inflate(byte[] data, int offset, int length) throws ZipException;

    void deflate(byte[] data, int offset, int length) throws ZipException;
}
