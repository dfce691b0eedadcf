package welsara;

public class IdentityTypeA extends IdentityType {
    public static final ZipShort TYPE = new ZipShort(0x6375);

    @Override
    public ZipShort getType() {
        return TYPE;
    }
}
