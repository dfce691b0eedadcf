package welsara;

import java.util.zip.ZipException;

public interface ExtraFieldParsingBehavior extends UnparseableExtraFieldBehavior {
    ZipExtraField createExtraField(final ZipShort headerId) throws IllegalAccessException, InstantiationException;
    ZipExtraField fill(final ZipExtraField field, final byte[] data, final int offset, final int length, final boolean local) throws ZipException;
}
