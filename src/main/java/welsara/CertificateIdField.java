/*
 * Extra field with header id 21. From central directory data it reads a two-byte value and, from
 * the next two bytes, an algorithm kind.
 */
package welsara;

import java.util.zip.ZipException;

public class CertificateIdField extends ExtraFieldBase {
    private int value;
    private AlgorithmKind kind;

    public CertificateIdField() {
        super(new ZipShort(21));
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] data, int offset, int length) throws ZipException {
        // The length is checked before anything is stored, so data shorter than 4 bytes throws a
        // ZipException and leaves no partial state.
        this.checkLength(4, length);
        super.parseFromCentralDirectoryData(data, offset, length);
        this.value = ZipShort.readValue(data, offset);
        this.kind = AlgorithmKind.fromCode(ZipShort.readValue(data, offset + 2));

    }
}
