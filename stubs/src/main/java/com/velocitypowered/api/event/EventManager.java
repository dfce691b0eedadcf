// Stand-in for Velocity's EventManager: registers listeners (objects with @Subscribe methods) for a
// plug-in and fires events at them.
package com.velocitypowered.api.event;

import java.util.concurrent.CompletableFuture;

public interface EventManager {
    void register(Object plugin, Object listener);

    void unregisterListeners(Object plugin);

    void unregisterListener(Object plugin, Object listener);

    /** Calls the event's listeners in PostOrder; completes with the event once all are done. */
    <E> CompletableFuture<E> fire(E event);
}
