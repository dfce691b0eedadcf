package welsara;

/**
 * What LoginListener enables when the optional mod of {@link OptionalModule} is absent. What it
 * does instead is not in the tree, so enable() does nothing.
 */
final class FallbackModule {
    FallbackModule(LitePlugin plugin) {
    }

    void enable() {
    }
}
