package welsara;

/** Ends a command with the "player not found" message. */
public final class PlayerNotFoundException extends WrappedValueException {
    public PlayerNotFoundException() {
        super(Lang.PLAYER_NOT_FOUND);
    }
}
