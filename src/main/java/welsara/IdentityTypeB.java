package welsara;

public class IdentityTypeB extends IdentityType {
    public static final ZipShort TYPE = new ZipShort(0x7075);

    @Override
    public ZipShort getType() {
        return TYPE;
    }
}
