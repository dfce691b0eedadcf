package welsara;

import java.util.zip.ZipException;

public interface ZipInflater {
    InflateResult inflate(byte[] input, int offset, int length, boolean expectChecksum, int capacity) throws ZipException;

}
