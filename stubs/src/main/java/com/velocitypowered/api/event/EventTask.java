// Stand-in for Velocity's EventTask: work a listener hands back; the event waits for it to finish
// before it goes on to the next listener.
package com.velocitypowered.api.event;

public abstract class EventTask {
    /** Whether the task must run off the thread that fires the event. */
    public abstract boolean requiresAsync();

    public abstract void execute(Continuation continuation);

    /** A task that runs the runnable on another thread. */
    public static EventTask async(Runnable task) {
        return new EventTask() {
            @Override
            public boolean requiresAsync() {
                return true;
            }

            @Override
            public void execute(Continuation continuation) {
                try {
                    task.run();
                } catch (Throwable t) {
                    continuation.resumeWithException(t);
                    return;
                }
                continuation.resume();
            }
        };
    }
}
