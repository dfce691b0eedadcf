// Stand-in for Velocity's ScheduledTask: a task handed to the Scheduler.
package com.velocitypowered.api.scheduler;

public interface ScheduledTask {
    TaskStatus status();

    void cancel();
}
