package welsara;

/**
 * Waits for another server to report a punishment of {@link IssuePunishmentCommand} whose target is not
 * on this server; when it is closed unanswered the sender is told the target was not found.
 */
public final class PunishmentListener implements DispatchHandler {
    private final PunishmentContext context;
    private final PlayerSession sender;
    private boolean answered;

    public PunishmentListener(PunishmentContext context, ActionDispatcher dispatcher, PlayerSession sender) {
        this.context = context;
        this.sender = sender;
    }

    /** A player message naming the target, sent back by the server the target is on, answers this punishment. */
    @Override
    public boolean handle(Destination destination, String message) {
        answered = destination == Destination.PLAYER && message != null && context.getTargetName() != null && message.contains(context.getTargetName());
        return answered;
    }

    @Override
    public void close() {
        if (!answered) {
            ExecutableTask.HELPER.sendMessage(sender, Lang.PLAYER_NOT_FOUND);
        }
    }
}
