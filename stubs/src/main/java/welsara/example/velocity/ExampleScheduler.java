// The example Velocity host's Scheduler (a stand-in for the proxy's own): runs plug-in tasks on a
// ScheduledExecutorService with daemon threads and keeps them by plug-in so they can be cancelled.
package welsara.example.velocity;

import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.scheduler.TaskStatus;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ExampleScheduler implements Scheduler {

    private static final Logger LOGGER = LoggerFactory.getLogger("ExampleScheduler");

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "example-scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<Task> tasks = ConcurrentHashMap.newKeySet();

    @Override
    public TaskBuilder buildTask(Object plugin, Runnable runnable) {
        return new Builder(plugin, runnable);
    }

    /** Cancels the plug-in's tasks. */
    void cancelAll(Object plugin) {
        for (Task task : tasks) {
            if (task.plugin == plugin) {
                task.cancel();
            }
        }
    }

    void shutdown() {
        executor.shutdownNow();
    }

    private final class Builder implements TaskBuilder {
        private final Object plugin;
        private final Runnable runnable;
        private long delay;
        private long repeat;

        Builder(Object plugin, Runnable runnable) {
            this.plugin = plugin;
            this.runnable = runnable;
        }

        @Override
        public TaskBuilder delay(long time, TimeUnit unit) {
            delay = unit.toMillis(time);
            return this;
        }

        @Override
        public TaskBuilder repeat(long time, TimeUnit unit) {
            repeat = unit.toMillis(time);
            return this;
        }

        @Override
        public ScheduledTask schedule() {
            Task task = new Task(plugin, runnable);
            tasks.add(task);
            if (repeat > 0) {
                task.future = executor.scheduleAtFixedRate(task::run, delay, repeat, TimeUnit.MILLISECONDS);
            } else {
                task.future = executor.schedule(() -> {
                    task.run();
                    task.finish();
                }, delay, TimeUnit.MILLISECONDS);
            }
            return task;
        }
    }

    private final class Task implements ScheduledTask {
        final Object plugin;
        private final Runnable runnable;
        private volatile TaskStatus status = TaskStatus.SCHEDULED;
        volatile ScheduledFuture<?> future;

        Task(Object plugin, Runnable runnable) {
            this.plugin = plugin;
            this.runnable = runnable;
        }

        void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                LOGGER.error("A task of " + plugin + " failed", t);
            }
        }

        synchronized void finish() {
            if (status == TaskStatus.SCHEDULED) {
                status = TaskStatus.FINISHED;
            }
            tasks.remove(this);
        }

        @Override
        public TaskStatus status() {
            return status;
        }

        @Override
        public synchronized void cancel() {
            if (status == TaskStatus.SCHEDULED) {
                status = TaskStatus.CANCELLED;
            }
            tasks.remove(this);
            ScheduledFuture<?> scheduled = future;
            if (scheduled != null) {
                scheduled.cancel(false);
            }
        }
    }
}
