package welsara;

import java.util.List;

/**
 * Collects the servers that answer a check request (the messages that carry the request's id) while
 * it is registered with the {@link ActionDispatcher}.
 */
public final class PendingReport implements DispatchHandler {
    private final String requestId;
    private final List confirmed;

    public PendingReport(String requestId, List confirmed) {
        this.requestId = requestId;
        this.confirmed = confirmed;
    }

    /** An answer to this request: the rest of the message names the server that answered. */
    @Override
    public boolean handle(Destination destination, String message) {
        if (message != null && message.contains(requestId)) {
            String server = message.replace(requestId, "").trim();
            if (!server.isEmpty() && !confirmed.contains(server)) {
                confirmed.add(server);
            }
        }
        return false;
    }

    @Override
    public void close() {
    }
}
