package welsara;

/** Runs a command line as a sender. */
public final class DispatchCommandTask implements Runnable {
    private final PlayerSession sender;
    private final String command;

    public DispatchCommandTask(PlayerSession sender, String command) {
        this.sender = sender;
        this.command = command;
    }

    @Override
    public void run() {
        sender.dispatch(command);
    }
}
