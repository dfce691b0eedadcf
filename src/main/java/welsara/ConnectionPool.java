package welsara;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;
import com.zaxxer.hikari.metrics.PoolStats;

/** The connection pool: HikariCP's, started from the settings; {@link #getPoolStats()} reads its counts. */
public final class ConnectionPool extends HikariDataSource {
    public ConnectionPool(HikariConfig settings) {
        super(settings);
    }

    /** The pool's current counts, or null before it runs. */
    public final PoolStats getPoolStats() {
        HikariPoolMXBean bean = getHikariPoolMXBean();
        if (bean == null) {
            return null;
        }
        return new PoolStats(0L) {
            @Override
            protected void update() {
                totalConnections = bean.getTotalConnections();
                idleConnections = bean.getIdleConnections();
                activeConnections = bean.getActiveConnections();
                pendingThreads = bean.getThreadsAwaitingConnection();
            }
        };
    }
}
