package welsara;

public final class BuildFlags {
    static final BuildFlags INSTANCE = new BuildFlags();
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    private BuildFlags() {
    }
}
