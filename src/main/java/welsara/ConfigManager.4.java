package welsara;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.sql.DataSource;

import org.jetbrains.annotations.NotNull;

public final class ConfigManager extends Extension {
    public static final DatabaseTypes OWNER_TYPES;
    private ConnectionPool pool;
    private final ReentrantLock lock = new ReentrantLock();
    private AtomicBoolean connected = new AtomicBoolean();
    private final Lazy plugin$delegate = LazyKt.lazy(() -> plugin_delegate$lambda$4(this));
    private SqlRunner driverProvider;
    private ScheduledTask stoppedTask;
    private HashMap connections;
    private boolean locked;
    private final AtomicBoolean areTablesReady;
    private final AtomicBoolean areIndexesReady;
    private boolean closing;
    private int state;
    private static final String DATABASE_DRIVER;
    private static final String TABLE_PREFIX;
    private static String[] strings;

    /**
     * Bit 2 of mask resets startTime to 0 and bit 4 resets abortOnce to false. The database is
     * always passed through.
     */
    public static void checkSchemaVersion$default(ConfigManager configManager, Database database, long startTime,
            boolean abortOnce, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startTime = 0L;
        }
        if ((mask & 4) != 0) {
            abortOnce = false;
        }
        configManager.checkSchemaVersion(database, startTime, abortOnce);
    }

    /**
     * The startup hook is tried only for the strings[382] connection string while locked. If it
     * reports handled, the pool is not rebuilt.
     */
    private final void refreshDatabase(String connectionString, long elapsedStart) throws IOException, SQLException {
        boolean handled = false;
        if (Intrinsics.areEqual((Object) connectionString, (Object) strings[382]) && locked) {
            handled = StartupHook.INSTANCE.handle(this);
        }
        if (!handled) {
            setupPool(getPlugin());
            afterConnect$default(this, elapsedStart, false, false, false, 14, null);
        }
    }

    static void access$refreshDatabase(ConfigManager configManager, String connectionString, long elapsedStart,
            int mask, Object marker) throws IOException, SQLException {
        // With bit 2 set, elapsed time is measured from this call.
        if ((mask & 2) != 0) {
            elapsedStart = System.nanoTime();
        }
        configManager.refreshDatabase(connectionString, elapsedStart);
    }

    /**
     * Clears the pool first, so every early return or failure below leaves no pool. Only a full
     * success reaches the point where connected is set to true.
     */
    public final void setupPool(@NotNull WelsaRaPlugin2 welsaRa) throws IOException {
        long beginTime = System.nanoTime();
        this.pool = null;
        PluginConfig cfg = welsaRa.getConfig();
        String driverName = cfg.getDriverName();
        List entries = parseEntries(welsaRa);
        DriverInfo driverInfo = findDriver(welsaRa, driverName);
        if (driverInfo == null) {
            StringBuilder builder = new StringBuilder().append(strings[383]).append(driverName).append(strings[384]);
            // Sized from the entry count, or 10 when that size is not available.
            Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) entries, 10));
            for (DriverInfo entry : (Iterable<DriverInfo>) entries) {
                names.add(entry.getName());
            }
            String message = builder.append((List) names).toString();
            plugin.getLogger().severe(message);
            return;
        }
        Object driver = loadLibrary$default(this, driverInfo, false, false, 6, null);
        if (driver == null) {
            return;
        }
        String address = cfg.getHost();
        String[] noDatabaseDrivers = new String[2];
        noDatabaseDrivers[0] = strings[385];
        noDatabaseDrivers[1] = strings[386];
        // Drivers in this set get no "/database" segment, and their extra options are appended
        // without a leading '?'.
        boolean skipDatabase = SetsKt.setOf(noDatabaseDrivers).contains(driverName);
        // Any ':' in the host counts as a port being present, so the host is then used unchanged.
        if (!StringsKt.contains((CharSequence) address, ':', false)) {
            // No port given: append the default one for the configured driver
            String serverTypeName = getPlugin().getConfig().getDriverName();
            String withPort;
            if (OWNER_TYPES.isAliasOfStorage(serverTypeName)) {
                withPort = address + strings[387];
            } else {
                withPort = Intrinsics.areEqual((Object) serverTypeName, (Object) strings[388])
                        || Intrinsics.areEqual((Object) serverTypeName, (Object) strings[389])
                        ? address + strings[390] : address;
            }
            address = withPort;
        }
        // The switch matches on hashCode and then confirms with equals. A different name with the
        // same hash falls through to break and leaves address unchanged.
        switch (driverName.hashCode()) {
            case -894935028:
                {
                    if (!driverName.equals(strings[391])) {
                        break;
                    }
                    address = new File(plugin.getDataFolder(), strings[395]).getPath();
                    driverProvider = (SqlRunner) new LockedSqlExecutor(plugin);
                    break;
                }
            case 3274:
                {
                    if (!driverName.equals(strings[392])) {
                        break;
                    }
                    address = new File(plugin.getDataFolder(), strings[394]).getAbsolutePath();
                    break;
                }
            case 106616951:
                if (!driverName.equals(strings[393])) {
                    break;
                }
                driverName = strings[396];
                break;
            default:
                break;
        }
        String host = driverProvider.normalize(address);
        String jdbcUrl = strings[397] + driverName + strings[398] + host;
        if (!skipDatabase) {
            jdbcUrl = jdbcUrl + '/' + cfg.getDatabase();
        }
        String extra = cfg.getDriverName2();
        if (((CharSequence) extra).length() > 0) {
            // A '?' is added only when the options lack one and the driver takes a database
            // segment.
            if (!skipDatabase && !StringsKt.startsWith((CharSequence) extra, '?', false)) {
                extra = '?' + extra;
            }
            if ((!Intrinsics.areEqual((Object) driverName, (Object) strings[399])
                    || !Intrinsics.areEqual((Object) extra, (Object) strings[400])
                            && !Intrinsics.areEqual((Object) extra, (Object) strings[401]))
                    && !Intrinsics.areEqual((Object) driverName, (Object) strings[402])) {
                jdbcUrl = jdbcUrl + extra;
            }
        }
        // Computed before the strings[406] suffix is added, so the URLs in log messages never
        // carry that suffix.
        String cleanJdbcUrl = StringsKt.replace(jdbcUrl, strings[403], strings[404], false);
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[405])) {
            jdbcUrl = jdbcUrl + strings[406];
        }
        // At least 2000 ms. A configured 500 becomes 2000, and 60000 stays 60000.
        long maxLifetime = Math.max(2000L, cfg.getIdleTimeout());
        // When verifyAndSave returns true the timeout is maxLifetime; otherwise it is
        // Integer.MAX_VALUE (2147483647).
        long asyncTimeout = verifyAndSave$default(this, (Database) new DatabaseStorage(plugin), null, false, false, 12, null)
                ? maxLifetime : 2147483647L;
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[407])
                || Intrinsics.areEqual((Object) driverName, (Object) strings[408])) {
            // For these two drivers the value is capped at 2147483, which is Integer.MAX_VALUE /
            // 1000 rounded down.
            asyncTimeout = Math.min(asyncTimeout, 2147483L);
        }
        if (welsaRa.isDebugActive()) {
            welsaRa.logObject((Object) jdbcUrl);
        }
        if (welsaRa.isDebugActive()) {
            welsaRa.logObject((Object) plugin.getChatHandler().getName2());
        }
        if (!getSilenced(this).get()) {
            plugin.getLogger().info(strings[409]);
        }
        try {
            DriverRegistry.register(plugin.getLogger());
            PoolSettings settings = new PoolSettings();
            settings.setJdbcUrlPrefix(strings[410]);
            settings.setJdbcUrl(jdbcUrl);
            settings.setProperty(strings[411], cfg.getUsername());
            settings.setProperty(strings[412], cfg.getPassword());
            settings.setProperty(strings[413], Long.valueOf(maxLifetime).toString());
            settings.setProperty(strings[414], Long.valueOf(asyncTimeout).toString());
            settings.setProperty(strings[415], strings[416]);
            settings.setProperty(strings[419], strings[420]);
            settings.setProperty(strings[421], strings[417]);
            settings.setProperty(strings[422], strings[417]);
            settings.setProperty(strings[423], strings[418]);
            settings.setProperty(strings[424], strings[425]);
            String[] prefixKeys = new String[6];
            prefixKeys[0] = strings[426];
            prefixKeys[1] = strings[427];
            prefixKeys[2] = strings[428];
            prefixKeys[3] = strings[429];
            prefixKeys[4] = strings[430];
            prefixKeys[5] = strings[431];
            for (String prop : prefixKeys) {
                settings.setProperty(prop, strings[432]);
            }
            String[] urlKeys = new String[2];
            urlKeys[0] = strings[433];
            urlKeys[1] = strings[434];
            for (String prop : urlKeys) {
                settings.setProperty(prop, strings[435]);
            }
            settings.setConnectionTimeout(maxLifetime);
            // The connection timeout uses the full maxLifetime, but max lifetime is capped at
            // 30000. With 60000 configured, these become 60000 and 30000.
            settings.setMaxLifetime(Math.min(30000L, maxLifetime));
            // A validation query is set only when the minimum and maximum connection counts
            // differ.
            if (cfg.getMinConnections() != cfg.getMaxConnections()) {
                settings.setValidationQuery(cfg.getMaxLifetime());
            }
            settings.setMinimumIdle(Math.max(0, cfg.getMinConnections()));
            settings.setMaximumPoolSize(Math.max(1, cfg.getMaxConnections()));
            settings.setLeakThreshold(Math.max(0L, cfg.getConnectionTimeout()));
            ThreadPoolExecutor executor = plugin.getExecutor();
            // At least 20 threads, or pool size plus 8 if that is larger. A pool of 16 gives 24
            // threads, and a pool of 5 gives 20.
            int threadCount = Math.max(20, settings.getMaximumPoolSize() + 8);
            executor.setMaximumPoolSize(threadCount);
            executor.setRejectedExecutionHandler((RejectedExecutionHandler) new RejectionHandler(this));
            // Core size is minimum idle plus 1, clamped to threadCount so it never exceeds the
            // maximum just set. With a minimum idle of 3, the core size is 4.
            executor.setCorePoolSize(Math.min(threadCount, settings.getMinimumIdle() + 1));
            executor.setKeepAliveTime(4L, TimeUnit.MINUTES);
            if (Intrinsics.areEqual((Object) driverName, (Object) strings[436])) {
                settings.setPoolName(strings[437]);
            } else if (Intrinsics.areEqual((Object) driverName, (Object) strings[438])) {
                settings.setLeakDetection(strings[439]);
            }
            settings.setDataSource((DataSource) new DriverDataSource((Driver) driver, settings));
            // In mode 1 the session info is attached. If that fails, the error is logged and the
            // pool is still built without it.
            if (plugin.getMode() == 1) {
                try {
                    ChatHandler chatHandler = plugin.getChatHandler();
                    settings.setConnectionInfo(((BungeeAdapter) chatHandler).getSession(plugin));
                } catch (Throwable ex) {
                    logError(ex);
                }
            }
            this.pool = new ConnectionPool(settings);
        } catch (Exception e) {
            plugin.getLogger().severe(strings[441] + cleanJdbcUrl + strings[442]);
            // Both username and password must be blank for this hint, and it is skipped for driver
            // strings[443].
            if (!Intrinsics.areEqual((Object) driverName, (Object) strings[443])
                    && StringsKt.isBlank((CharSequence) cfg.getUsername())
                    && StringsKt.isBlank((CharSequence) cfg.getPassword())) {
                plugin.getLogger().severe(strings[444]);
            }
            String exceptionMessage = e.getMessage();
            Throwable throwable = e.getCause();
            String causeMessage = throwable != null ? throwable.getMessage() : null;
            // The top-level message is printed unless it already contains the cause's message, so
            // the same text is not logged twice.
            if (causeMessage == null || exceptionMessage == null
                    || !StringsKt.contains((CharSequence) exceptionMessage, (CharSequence) causeMessage, false)) {
                plugin.getLogger().severe(strings[445] + e.getMessage());
            }
            // Walk at most 16 causes and report each distinct one
            String printedCause = strings[446];
            Throwable cause = e;
            int remaining = 16;
            while (remaining-- > 0) {
                Throwable next = cause.getCause();
                if (next == null) {
                    break;
                }
                cause = next;
                String localizedMessage = cause.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = strings[447];
                }
                String reason = localizedMessage;
                // Causes whose message contains either of these markers are skipped without being
                // reported.
                if (reason.length() > 0
                        && (StringsKt.contains((CharSequence) reason, (CharSequence) strings[448], false)
                                || StringsKt.contains((CharSequence) reason, (CharSequence) strings[449], false))) {
                    continue;
                }
                if (reason.length() == 0) {
                    String message = cause.getMessage();
                    if (message == null) {
                        message = strings[450];
                    }
                    reason = message;
                }
                if (cause instanceof UnknownHostException) {
                    reason = strings[451] + reason;
                }
                // A reason is printed only if it is non-empty and not already part of the last
                // recorded cause message.
                if (!Intrinsics.areEqual((Object) reason, (Object) strings[452]) && reason.length() > 0
                        && !StringsKt.contains((CharSequence) printedCause, (CharSequence) reason, false)) {
                    plugin.getLogger().severe(strings[453] + reason);
                }
                String msg = cause.getMessage();
                if (msg == null) {
                    msg = strings[454];
                }
                if (msg.length() == 0) {
                    continue;
                }
                // This message prefix ends the walk after logging the database-specific failure
                // lines.
                if (StringsKt.startsWith(msg, strings[455], false)) {
                    logFailure(cfg);
                    break;
                }
                // Messages without the strings[456] marker are recorded so the next cause can be
                // deduplicated against them. The first message with the marker ends the walk,
                // printing two more lines if the extra options contain strings[457].
                if (!StringsKt.contains((CharSequence) msg, (CharSequence) strings[456], false)) {
                    printedCause = msg;
                    continue;
                }
                if (StringsKt.contains((CharSequence) getPlugin().getConfig().getDriverName2(),
                        (CharSequence) strings[457], false)) {
                    plugin.getLogger().severe(strings[458]);
                    plugin.getLogger().severe(strings[459]);
                }
                break;
            }
            if (welsaRa.getLevel(1)) {
                e.printStackTrace();
            }
            return;
        }
        // Nanoseconds are converted to milliseconds. For example, 12500000 ns formats from 12.5.
        String elapsed = Formatter.formatPrimary((System.nanoTime() - beginTime) / 1000.0 / 1000.0);
        if (welsaRa.getLevel(1)) {
            String message = strings[460] + cleanJdbcUrl + strings[461] + elapsed + strings[462];
            if (!getSilenced(this).get()) {
                plugin.getLogger().info(message);
            }
        } else {
            String message = strings[463] + OWNER_TYPES.displayName(driverName) + strings[464] + elapsed + strings[465];
            if (!getSilenced(this).get()) {
                plugin.getLogger().info(message);
            }
        }
        connected.set(true);
        // For this driver the username and password are written back to a config file. The
        // strings[468] file is used when the strings[467] file is missing or no fallback factory
        // exists. A failure here only prints a stack trace and does not undo the connection.
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[466])) {
            try {
                File file = new File(plugin.getDataFolder(), strings[467]);
                if (!file.exists() || FileConfig.fallbackFactory() == null) {
                    file = new File(plugin.getDataFolder(), strings[468]);
                }
                plugin.openConfig(file).load().set(strings[469], cfg.getUsername()).set(strings[470], cfg.getPassword()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final void logFailure(PluginConfig cfg) {
        plugin.getLogger().severe(strings[471] + cfg.getDatabase() + strings[472]);
        plugin.getLogger().severe(strings[473] + cfg.getDatabase() + strings[474]);
        if (Intrinsics.areEqual((Object) cfg.getDatabase(), (Object) strings[475])) {
            plugin.getLogger().severe(strings[476]);
        }
    }

    /**
     * Returns the first entry whose name equals driverName exactly, or null when none matches.
     */
    public final DriverInfo findDriver(@NotNull WelsaRaPlugin2 welsaRa, @NotNull String driverName) {
        Iterator iterator = ((Iterable) parseEntries(welsaRa)).iterator();
        while (iterator.hasNext()) {
            DriverInfo info = (DriverInfo) iterator.next();
            if (Intrinsics.areEqual((Object) info.getName(), (Object) driverName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Builds one statement per column, named from the table and column joined by '_', then
     * executes them in order. An SQLException stops the remaining statements.
     */
    private final void createIndexes(String[] columns, Statement stmt, Query table, String url) throws SQLException {
        String index = strings[519];
        // These URL prefixes use a different index statement keyword.
        if (StringsKt.startsWith(url, strings[520], false)
                || StringsKt.startsWith(url, strings[521], false)
                || StringsKt.startsWith(url, strings[522], false)) {
            index = strings[523];
        }
        Collection statements = new ArrayList<>(columns.length);
        for (String column : columns) {
            statements.add(index + strings[524] + table + '_' + column + strings[525] + table + strings[526] + column + ')');
        }
        for (String sql : (Iterable<String>) statements) {
            stmt.execute(sql);
        }
    }

    public final void runAsync() {
        useDatabase(database -> handleDatabase(this, (Database) database));
    }

    /**
     * Returns null when the file does not exist. If a checksum is recorded and differs from the
     * file's hash, the file is deleted before the exception is thrown. A null checksum skips
     * verification.
     */
    public final Object loadDriver(@NotNull DriverInfo info, @NotNull File located, boolean instantiate) throws IOException,
            ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, URISyntaxException, NoSuchAlgorithmException {
        if (!located.exists()) {
            return null;
        }
        String hex = WelsaRaPlugin2.checksum.hash(FileSaver.readBytes(located));
        if (info.getChecksum() != null && !Intrinsics.areEqual((Object) info.getChecksum(), (Object) hex)) {
            located.delete();
            throw new DatabaseException(located, info.getChecksum(), hex);
        }
        URL[] urls = new URL[2];
        urls[0] = located.toURI().toURL();
        // The loader sees the driver file plus this class's own code location, with the loader of
        // java.sql.Driver as parent.
        urls[1] = ConfigManager.class.getProtectionDomain().getCodeSource().getLocation().toURI().toURL();
        Class driverClass = new URLClassLoader(urls, Driver.class.getClassLoader()).loadClass(info.getClassName());
        // With instantiate, returns a new instance from the public no-argument constructor;
        // otherwise returns the Class itself.
        if (instantiate) {
            return driverClass.getConstructor().newInstance();
        }
        return driverClass;
    }

    private static final WelsaRaPlugin2 plugin_delegate$lambda$4(ConfigManager configManager) {
        return (WelsaRaPlugin2) configManager.plugin.get(WelsaRaPlugin2.class);
    }

    private static final WelsaRaPlugin resolveSettings(ConfigManager configManager) {
        return (WelsaRaPlugin) configManager.plugin.get(WelsaRaPlugin.class);
    }

    private static final List parseEntries_delegate$lambda$0(Lazy lazy) {
        return (List) lazy.getValue();
    }

    /**
     * Runs one task on a Database from configManager with the session bound to the current thread.
     * The binding is removed in the finally block even if the task throws, so the next task on a
     * pooled thread never sees a stale session.
     */
    private static final void withConnection(PlayerSession session, ConfigManager configManager, DatabaseTask task) {
        SessionTracker tracker = SessionContext.INSTANCE;
        try {
            // Bind the session to this thread while the task runs
            tracker.current().set(session);
            try {
                boolean readOnly = false;
                try {
                    if (false) {
                        throw (SQLException) null;
                    }
                    Database database = configManager.getDatabase(readOnly);
                    Closeable closeable = (Closeable) database;
                    Throwable failure = null;
                    try {
                        task.execute(database);
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        // Closes the database whether or not the task threw, passing the task's
                        // failure along so a close error does not hide it.
                        CloseableKt.closeFinally(closeable, failure);
                    }
                } catch (SQLException e) {
                    // SQLExceptions that isIgnorableError accepts are dropped here. Others are
                    // rethrown and then logged by the outer handler.
                    if (!configManager.isIgnorableError((Throwable) e)) {
                        throw e;
                    }
                }
            } catch (CommandException e) {
                // A CommandException is sent to the session as its reason text instead of being
                // logged.
                SessionContext.INSTANCE.send(session, (CharSequence) String.valueOf(e.getReason()));
            } catch (SQLException e) {
                configManager.logError((Throwable) e);
            }
        } finally {
            tracker.current().remove();
        }
    }
}
