package welsara;

public class PlainExtraField extends ExtraFieldBase {
    public PlainExtraField() {
        super(new Config3(25));
    }
}
