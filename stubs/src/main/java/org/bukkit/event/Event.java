// Stand-in for org.bukkit.event.Event of the Bukkit API: an event that the server calls through the
// PluginManager. The stand-in keeps the handlers in HandlerList by event class, so an event class
// needs no handler-list members of its own.
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    /** An asynchronous event is called off the server's main thread. */
    public Event(boolean isAsync) {
    }
}
