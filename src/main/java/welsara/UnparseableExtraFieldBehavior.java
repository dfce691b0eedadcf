package welsara;

import java.util.zip.ZipException;

public interface UnparseableExtraFieldBehavior {
    ZipExtraField onUnparseableExtraField(byte[] data, int offset, int length, boolean local, int claimedLength) throws ZipException;

}
