package welsara;

/** The plug-in's API object for other plug-ins, once set; the API package that sets it is not in this tree. */
public final class Registry {
    public static final Registry INSTANCE = new Registry();

    private volatile Object api;

    public Object get() {
        return api;
    }

    public void set(Object api) {
        this.api = api;
    }
}
