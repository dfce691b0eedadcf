package welsara;

/** Sets or clears flag {@code args[2]} (a number, 3 if left out) of the player id {@code args[1]} in the {@link GuardModule}. */
public final class ToggleTask extends ExecutableTask {
    private final String[] args;

    public ToggleTask(String[] args, LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    @Override
    public void run() {
        if (args.length < 2) {
            HELPER.fail(Lang.NO_ARGUMENTS);
        }
        byte flag = (byte) Args.getIntOrDefault(args, 2, 3);
        GuardModule guard = (GuardModule) getContext().getModule(GuardModule.class);
        CommandSupport.sendMessage(this, String.valueOf(guard.toggleFlag(flag, args[1])));
    }
}
