package welsara;

public class IdentityTypeB extends IdentityType {
    public static final Config3 TYPE = new Config3(0x7075);

    @Override
    public Config3 getType() {
        return TYPE;
    }
}
