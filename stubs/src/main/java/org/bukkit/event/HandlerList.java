// Stand-in for org.bukkit.event.HandlerList of the Bukkit API: the handlers registered for one event
// class. The stand-in keeps one list per event class itself (the real API asks each event class for
// its list).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final Map<Class<? extends Event>, HandlerList> LISTS = new ConcurrentHashMap<>();

    private final List<RegisteredListener> handlers = new CopyOnWriteArrayList<>();

    /** The handler list of the event class (stand-in: made on first use). */
    public static HandlerList of(Class<? extends Event> type) {
        return LISTS.computeIfAbsent(type, t -> new HandlerList());
    }

    public void register(RegisteredListener listener) {
        handlers.add(listener);
    }

    /** The handlers in the order they are called: by priority, then in order of registration. */
    public RegisteredListener[] getRegisteredListeners() {
        List<RegisteredListener> sorted = new ArrayList<>(handlers);
        sorted.sort(Comparator.comparing(RegisteredListener::getPriority));
        return sorted.toArray(new RegisteredListener[0]);
    }

    /** The handlers of the plug-in, for every event class. */
    public static ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
        ArrayList<RegisteredListener> owned = new ArrayList<>();
        for (HandlerList list : LISTS.values()) {
            for (RegisteredListener handler : list.handlers) {
                if (handler.getPlugin() == plugin) {
                    owned.add(handler);
                }
            }
        }
        return owned;
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : LISTS.values()) {
            list.handlers.removeIf(handler -> handler.getPlugin() == plugin);
        }
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : LISTS.values()) {
            list.handlers.removeIf(handler -> handler.getListener() == listener);
        }
    }
}
