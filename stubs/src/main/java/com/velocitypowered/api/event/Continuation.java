// Stand-in for Velocity's Continuation: how an EventTask tells the event manager it is done.
package com.velocitypowered.api.event;

public interface Continuation {
    void resume();

    void resumeWithException(Throwable exception);
}
