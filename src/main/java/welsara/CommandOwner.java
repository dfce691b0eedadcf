package welsara;

/** The owner a {@link CommandResult} may name. */
public interface CommandOwner {
}
