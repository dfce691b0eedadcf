package welsara;

/** Reloads the cached punishments of the online player whose UUID is {@code args[1]}. */
public final class PurgeTask extends ExecutableTask {
    private final String[] args;
    private final boolean notify;

    public PurgeTask(String[] args, LitePlugin plugin, boolean notify) {
        super(plugin);
        this.args = args;
        this.notify = notify;
    }

    @Override
    public void run() {
        if (args.length < 2) {
            HELPER.fail(Lang.NO_ARGUMENTS);
        }
        getCacheModule().removeIfPresent(args[1], null);
        if (notify) {
            CommandSupport.sendMessage(this, Lang.RELOAD_SUCCESS);
        }
    }
}
