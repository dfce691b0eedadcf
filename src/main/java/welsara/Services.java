package welsara;

import org.jetbrains.annotations.NotNull;

/** The running plug-in, for the helpers that are not handed it. */
public final class Services {
    public static final Services INSTANCE = new Services();
    private volatile LitePlugin plugin;

    private Services() {
    }

    @NotNull
    public final LitePlugin getPlugin() {
        LitePlugin plugin = this.plugin;
        if (plugin == null) {
            throw new IllegalStateException("The plug-in is not set up");
        }
        return plugin;
    }

    public final void setPlugin(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }
}
