package welsara;

import java.util.logging.Logger;

/** Sends the pool's own log records (HikariCP's loggers) to the plug-in's logger. */
public final class DriverRegistry {
    private DriverRegistry() {
    }

    public static void register(Logger logger) {
        Logger.getLogger("com.zaxxer.hikari").setParent(logger);
    }
}
