package welsara;

/** Receives the messages of the {@link ActionDispatcher} while registered. */
public interface DispatchHandler {
    /** Handles a message; returns true when this handler is done and can be removed. */
    boolean handle(Destination destination, String message);

    /** Called when the handler is removed from the dispatcher. */
    void close();
}
