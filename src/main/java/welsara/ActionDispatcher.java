package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands messages for other servers, the console or players to the registered handlers. */
public final class ActionDispatcher extends Extension {
    private final List<DispatchHandler> handlers = new CopyOnWriteArrayList<>();
    private final Counters counters = new Counters();

    public ActionDispatcher(LitePlugin plugin) {
        super(plugin);
    }

    public Counters getCounters() {
        return counters;
    }

    public void register(DispatchHandler handler) {
        handlers.add(handler);
    }

    /** Removes and closes a handler. */
    public void unregister(DispatchHandler handler) {
        if (handlers.remove(handler)) {
            handler.close();
        }
    }

    /** Sends a message; an id above 0 is used as the message id, otherwise the next one is taken. */
    public void dispatch(Destination destination, PunishmentDatabase db, String message, long id) {
        long messageId = id > 0L ? id : counters.getCurrent().get() + 1L;
        counters.getCurrent().set(messageId);
        counters.getStart().compareAndSet(0L, messageId);
        for (DispatchHandler handler : handlers) {
            if (handler.handle(destination, message)) {
                unregister(handler);
            }
        }
        counters.getEnd().set(messageId);
    }

    // bit 4 of the mask: no message, bit 8: no id
    public static void dispatch(ActionDispatcher dispatcher, Destination destination, PunishmentDatabase db, String message, long id, int mask, Object marker) {
        dispatcher.dispatch(destination, db, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? 0L : id);
    }
}
