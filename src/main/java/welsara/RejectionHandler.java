package welsara;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** A task the full pool turns away runs on the thread that handed it in, unless the pool is shut down. */
final class RejectionHandler implements RejectedExecutionHandler {
    private final StorageManager manager;

    RejectionHandler(StorageManager manager) {
        this.manager = manager;
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            return;
        }
        manager.plugin.getLogger().warning("Thread pool full (" + executor.getMaximumPoolSize() + "), running a task on " + Thread.currentThread().getName());
        task.run();
    }
}
