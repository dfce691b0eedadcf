package welsara;

/** The default methods of {@link ChatHandler}. */
public final class MessageSender2 {
    private MessageSender2() {
    }

    /** Whether the host has the named plug-in. */
    public static boolean hasPermission(ChatHandler handler, String name) {
        return handler.getValue(name) != null;
    }
}
