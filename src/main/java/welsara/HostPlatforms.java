package welsara;

/** The default methods of {@link HostPlatform}. */
public final class HostPlatforms {
    private HostPlatforms() {
    }

    /** Whether the host has the named plug-in. */
    public static boolean hasPermission(HostPlatform handler, String name) {
        return handler.getValue(name) != null;
    }

    /**
     * {@link HostPlatform#send(Object, CharSequence, String, boolean, String)} with the parameters the
     * mask marks left out: bit 4 {@code text}, bit 8 {@code flag}, bit 16 {@code extra}. The defaults of
     * the two texts were hidden text that is not in this tree, so they are empty; {@code flag} is true,
     * so that a player who is on no server yet is disconnected with the message.
     */
    public static void send(HostPlatform handler, Object receiver, CharSequence message, String text, boolean flag, String extra, int mask, Object marker) {
        handler.send(receiver, message, (mask & 4) != 0 ? "" : text, (mask & 8) != 0 || flag, (mask & 16) != 0 ? "" : extra);
    }
}
