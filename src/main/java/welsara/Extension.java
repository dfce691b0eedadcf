package welsara;

/**
 * A module of the plug-in. The front end's {@link LifecycleManager} finds the modules with
 * {@link ModuleRegistry#findModules}, keeps those for which {@link LitePlugin#hasModule} holds,
 * loads them in order at start and unloads them in reverse order at stop.
 */
@IncludeInScan
public abstract class Extension {
    protected final LitePlugin plugin;

    public Extension(LitePlugin plugin) {
        this.plugin = plugin;
    }

    /** Whether this module runs on the current front end. */
    public boolean isApplicable() {
        return true;
    }

    public void onLoad() {
    }

    public void onUnload() {
    }

    public void reload() {
    }

    public void restart() {
        onUnload();
        onLoad();
    }
}
