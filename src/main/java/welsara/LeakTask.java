package welsara;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A pool's leak check of a borrowed connection, as HikariCP's ProxyLeakTask: scheduled when the
 * connection is handed out and cancelled when it comes back. IdleTask is the one that does nothing.
 */
abstract class LeakTask implements Runnable {
    abstract void schedule(ScheduledExecutorService executor, long threshold);

    public abstract void cancel();
}
