package welsara;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A pool's leak check of a borrowed connection, as HikariCP's ProxyLeakTask: scheduled when the
 * connection is handed out, it runs once the connection has been out longer than the threshold
 * (in milliseconds), unless it is cancelled first because the connection came back.
 */
abstract class LeakTask implements Runnable {
    private ScheduledFuture<?> future;

    void schedule(ScheduledExecutorService executor, long threshold) {
        future = executor.schedule(this, threshold, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        if (future != null) {
            future.cancel(false);
        }
    }
}
