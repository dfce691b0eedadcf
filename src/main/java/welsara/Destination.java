package welsara;

/** Where a message sent through the {@link ActionDispatcher} goes. */
public enum Destination {
    ALL,
    SERVER,
    PLAYER,
    CONSOLE,
    BROADCAST,
    CLEANUP;

    public String getLabel() {
        return name();
    }
}
