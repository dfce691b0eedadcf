package welsara;

@Metadata(status = 1)
public final class LoginCancelHelperHolder {
    public static final LoginCancelHelper instance;

    static {
        instance = new LoginCancelHelper(null);
    }
}
