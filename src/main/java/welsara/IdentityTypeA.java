package welsara;

public class IdentityTypeA extends IdentityType {
    public static final Config3 TYPE = new Config3(0x6375);

    @Override
    public Config3 getType() {
        return TYPE;
    }
}
