package welsara;

import java.util.zip.ZipException;

public interface ArchiveReader extends ZipInflater {
    InflateResult createExtraField(final Config3 headerId) throws IllegalAccessException, InstantiationException;
    InflateResult fill(final InflateResult field, final byte[] data, final int offset, final int length, final boolean local) throws ZipException;
}
