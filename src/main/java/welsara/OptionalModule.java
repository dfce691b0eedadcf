package welsara;

/**
 * LoginListener's listener for an optional mod: registered (through LitePlugin.registerIfPresent)
 * only when the mod's class, a hidden name, is present. What it listens to is not in the tree.
 */
final class OptionalModule implements ListenerComponent {
    private final LitePlugin plugin;

    OptionalModule(LitePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public ListenerComponent registerListener() {
        plugin.registerComponents(this);
        return this;
    }
}
