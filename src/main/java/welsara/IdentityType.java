package welsara;

public abstract class IdentityType {
    public abstract Config3 getType();
}
