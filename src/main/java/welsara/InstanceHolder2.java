package welsara;

@Order(value=1)
public final class InstanceHolder2 {
    public static final InstanceFactory instance;

    static {
        instance = new InstanceFactory(null);
    }
}
