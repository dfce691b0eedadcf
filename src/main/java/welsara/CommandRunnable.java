package welsara;

/** Runs a command for a sender on the host's scheduler. */
public final class CommandRunnable implements Runnable {
    private final PlayerSession sender;
    private final String[] args;
    private final BaseCommand command;
    private final String label;

    public CommandRunnable(PlayerSession sender, String[] args, BaseCommand command, String label) {
        this.sender = sender;
        this.args = args;
        this.command = command;
        this.label = label;
    }

    @Override
    public void run() {
        command.executeSafely(sender, args, label);
    }
}
