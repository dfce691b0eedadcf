package welsara;

public final class LogTask implements Runnable {
    final WelsaRaPlugin2 plugin;
    final String message;

    public LogTask(WelsaRaPlugin2 plugin, String message) {
        this.plugin = plugin;
        this.message = message;
    }

    @Override
    public final void run() {
        plugin.plugin.getLogger().info(this.message);
    }

}
