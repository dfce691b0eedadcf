package welsara;

/** The module that checks a Fabric login (LoginListener); LoginQueryHandler hands it each login. */
public interface LoginRequestHandler {
    void onLoginRequest(Object handler, Object synchronizer, Object profile, Object connection);
}
