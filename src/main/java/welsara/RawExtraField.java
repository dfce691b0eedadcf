package welsara;

public class RawExtraField extends ExtraFieldBase {
    public RawExtraField() {
        super(new Config3(20));
    }
}
