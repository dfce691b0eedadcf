package welsara;

public abstract class IdentityType {
    public abstract ZipShort getType();
}
