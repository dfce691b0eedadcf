// Stand-in for Velocity's TaskStatus: whether a task will still run.
package com.velocitypowered.api.scheduler;

public enum TaskStatus {
    SCHEDULED, CANCELLED, FINISHED
}
