package welsara;

import java.util.Collection;

import welsara.api.Entry;
import welsara.api.Events;

/**
 * Notifies every registered {@link Events.Listener} that an entry was removed,
 * isolating listener faults so a single misbehaving subscriber cannot halt the broadcast.
 */
public final class ListenerNotifier implements Runnable {

    /**
     * Registered listeners.
     */
    final Collection listeners;

    /**
     * Database passed to the error reporter when a listener fails.
     */
    final PunishmentDatabase context;

    /**
     * Entry whose removal is being broadcast.
     */
    final Entry entry;

    /**
     * Constructs a new instance.
     *
     * @param listeners  collection of listeners
     * @param context    database used for error reporting
     * @param entry      removed entry
     */
    public ListenerNotifier(Collection listeners, PunishmentDatabase context, Entry entry) {
        super();
        this.listeners = listeners;
        this.context = context;
        this.entry = entry;
    }

    /**
     * Invokes {@link Events.Listener#entryRemoved} on each listener, routing thrown
     * {@link Throwable}s to {@link ErrorReporter}.
     */
    @Override
    public final void run() {
        Iterable<Events.Listener> listeners = (Iterable<Events.Listener>) this.listeners;
        PunishmentDatabase database = this.context;
        for (Events.Listener listener : listeners) {
            try {
                listener.entryRemoved(this.entry);
            } catch (Throwable throwable) {
                database.getSettings().logError(throwable);
            }
        }
    }
}
