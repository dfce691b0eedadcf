package welsara;

import java.util.zip.ZipException;

public class ExtraFieldParser extends ExtraFieldBase {
    private int value;
    private AlgorithmKind kind;

    public ExtraFieldParser() {
        super(new Config3(21));
    }

    @Override
    public void deflate(byte[] data, int offset, int length) throws ZipException {
        this.checkLength(4, length);
        super.deflate(data, offset, length);
        this.value = Config3.readValue(data, offset);
        this.kind = AlgorithmKind.fromCode(Config3.readValue(data, offset + 2));

    }
}
