package welsara;

import java.util.zip.ZipException;

public interface ArchiveReader extends ZipInflater {
    InflateResult open(final Config3 config) throws IllegalAccessException, InstantiationException;
    InflateResult read(final InflateResult result, final byte[] bytes, final int offset, final int length, final boolean finish) throws ZipException;
}
