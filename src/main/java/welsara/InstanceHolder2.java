package welsara;

@Metadata(status = 1)
public final class InstanceHolder2 {
    public static final LoginCancelHelper instance;

    static {
        instance = new LoginCancelHelper(null);
    }
}
