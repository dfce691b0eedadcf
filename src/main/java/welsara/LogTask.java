/*
 * Runnable that, when run, writes its fixed message at info level through the logger of the
 * settings object's plugin, so the logging can be handed to a scheduler.
 */
package welsara;

public final class LogTask implements Runnable {
    final WelsaRaPlugin2 settings;
    final String message;

    public LogTask(WelsaRaPlugin2 settings, String message) {
        this.settings = settings;
        this.message = message;
    }

    @Override
    public final void run() {
        settings.plugin.getLogger().info(this.message);
    }

}
