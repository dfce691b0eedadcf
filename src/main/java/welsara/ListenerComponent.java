package welsara;

/**
 * A listener of the plug-in: {@link #registerListener()} registers it with the host through
 * {@link LitePlugin#registerComponents}.
 */
public interface ListenerComponent {
    ListenerComponent registerListener();
}
