package welsara;

/**
 * The task LoginListener starts when PluginConfig.isTaskEnabled() is on. What it runs is not in the
 * tree, so start() does nothing.
 */
final class ScheduledTask {
    ScheduledTask(LitePlugin plugin) {
    }

    void start() {
    }
}
