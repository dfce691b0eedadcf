package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigManager extends Extension {
   public static final DatabaseTypes PLACEHOLDER;
   private ConnectionPool pool;
   private final ReentrantLock lock = new ReentrantLock();
   private AtomicBoolean running = new AtomicBoolean();
   /**
    * Both components are created on first access, after construction has finished.
    */
   private final Lazy connectionHolder = LazyKt.lazy(() -> createLogger(this));
   private final Lazy registryLazy = LazyKt.lazy(() -> createRegistry(this));
   private SqlRunner driverProvider;
   private ScheduledTask2 latestVersion;
   private HashMap cache;
   private AtomicLong counter;
   private boolean active;
   private final AtomicBoolean busy;
   private final AtomicBoolean running2;
   private boolean closing;
   private boolean stale;
   private byte state;
   private long lastRunTime;
   private long interval;
   private int retryCount;
   private String currentVersion;
   private int batchSize;
   public static final int TIMEOUT = 3000;
   private static final String driverName;
   private static final String DRIVER_NAME;
   private static final String TABLE_PREFIX;
   private static String[] strings;

   static {
      // strings must be filled before the constants below concatenate from it, so this call stays
      // first.
      initStrings();
      PLACEHOLDER = new DatabaseTypes(null);
      driverName = strings[564] + PreparedStatementWrapper2.class.getName() + strings[565];
      DRIVER_NAME = strings[566] + SqlDialect.class.getName() + strings[567];
      TABLE_PREFIX = strings[568] + StatementBinder.class.getName() + '.';
   }

   public ConfigManager(@NotNull WelsaRaMain main) {
      super(main);
      driverProvider = new SqlRunner(main);
      cache = new HashMap<>();
      counter = new AtomicLong(0L);
      active = true;
      busy = new AtomicBoolean(false);
      running2 = new AtomicBoolean(false);
      // Starts from strings[0] until setPrefix replaces it.
      currentVersion = strings[0];
   }

   public final ConnectionPool getPool() {
      return this.pool;
   }

   public final WelsaRaPlugin2 getSettings() {
      return (WelsaRaPlugin2) this.connectionHolder.getValue();
   }

   public final WelsaRaPlugin getRegistry() {
      return (WelsaRaPlugin) this.registryLazy.getValue();
   }

   public final ScheduledTask2 getSession() {
      return this.latestVersion;
   }

   /**
    * Until a session is assigned, the configured server UUID stands in as the identity.
    */
   public final String getIdentity() {
      ScheduledTask2 session = this.latestVersion;
      if (session == null) {
         return this.getSettings().getConfig().getServerUuid();
      }
      return session.toString();
   }

   public final HashMap getCache() {
      return this.cache;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final boolean isReady() {
      ConnectionPool pool = this.pool;
      // Ready needs both an open pool and the running flag. A pool that exists but was never
      // marked running is not ready.
      return (pool != null ? !pool.isClosed() : false) && this.running.get();
   }

   public final void setClosing(boolean closing) {
      this.closing = closing;
   }

   public final boolean isStale() {
      return this.stale;
   }

   public final void setStale(boolean stale) {
      this.stale = stale;
   }

   public final byte getState() {
      return this.state;
   }

   public final void setState(byte state) {
      this.state = state;
   }

   public final long getTimestamp() {
      return this.lastRunTime;
   }

   public final void setTimestamp(long lastRunTime) {
      this.lastRunTime = lastRunTime;
   }

   public final long getInterval() {
      return this.interval;
   }

   public final void setInterval(long interval) {
      this.interval = interval;
   }

   public final int getRetryCount() {
      return this.retryCount;
   }

   public final String getPrefix() {
      return this.currentVersion;
   }

   public final void setPrefix(@NotNull String currentVersion) {
      this.currentVersion = currentVersion;
   }

   public final int getBatchSize() {
      return this.batchSize;
   }

   /**
    * Returns null when there is no pool, when the pool is closed, or when the pool throws
    * SQLException (which is logged). Callers must handle null.
    */
   public final Connection openConnection() {
      long start = System.nanoTime();
      Connection connection = null;
      failed: {
         Connection result;
         try {
            try {
               ConnectionPool pool = this.pool;
               if (pool != null) {
                  if (!pool.isClosed()) {
                     result = pool.getConnection();
                  } else {
                     result = null;
                  }
               } else {
                  result = null;
               }
            } catch (SQLException e) {
               this.logError(e);
               break failed;
            }
         } catch (Throwable e) {
            if (System.nanoTime() - start > 1000000000L) {
            }
            throw e;
         }
         connection = result;
         long elapsed = System.nanoTime() - start;
         // Warns only when the wait passed one second, a connection was obtained and the pool was
         // not full; the message itself needs more than 12 whole seconds. For example, 13.4e9 ns
         // truncates to 13 and warns, while 12.9e9 truncates to 12 and does not.
         if (elapsed > 1000000000L && connection != null && !this.isAtCapacity()) {
            int seconds = (int) (elapsed / 1E09);
            if (seconds > 12) {
               plugin.getLogger().warning(strings[1] + seconds + strings[2]);
               return connection;
            }
         }
         return connection;
      }
      if (System.nanoTime() - start > 1000000000L) {
      }
      return connection;
   }

   public final String describeTarget(@NotNull PlayerSession session) {
      byte mode = plugin.getMode();
      String target;
      // Modes 0 and 3 have no target (null). Modes 1 and 2 use the session identifier. Any other
      // mode throws.
      if (mode != 0 && mode != 3) {
         if (mode != 1 && mode != 2) {
            ThrowUtils.throwUnsupported();
            throw new NoWhenBranchMatchedException();
         }
         target = session.getIdentifier();
      } else {
         target = null;
      }
      return target;
   }

   public final boolean isSessionActive() {
      if (this.getSettings().getConfig().isBungee()) {
         ScheduledTask2 session = this.latestVersion;
         if (session != null ? session.isActive() : false) {
            return true;
         }
      }
      return false;
   }

   public final boolean verifyAndSave(@NotNull Database2 database, @Nullable ChecksumCalculator checksumCalculator, boolean force, boolean upgrade) {
      WelsaRaPlugin2 settings = (WelsaRaPlugin2) plugin.getComponent(WelsaRaPlugin2.class);
      File checksumFile = new File(plugin.getDataFolder(), strings[3]);
      String checksum = String.valueOf(getServerTimestamp(this, false, 1, null));
      boolean failed = false;
      boolean created = !checksumFile.exists();
      try {
         File input = FileUtil.resolve(checksumFile);
         Charset charset = CharsetHolder.defaultCharset;
         Reader reader = new InputStreamReader((InputStream) new FileInputStream(input), charset);
         Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 128);
         Throwable error = null;
         try {
            BufferedReader bufferedReader = (BufferedReader) closeable;
            String stored = bufferedReader.readLine();
            PluginConfig config = settings.getConfig();
            try {
               MessageDigest digest = MessageDigest.getInstance(strings[4]);
               if (digest != null) {
                  digest.reset();
                  // Order and contents of these seven values define the checksum. Changing either
                  // invalidates every stored checksum and forces a schema pass.
                  String[] values = new String[7];
                  values[0] = KotlinStringConstants.getTertiary();
                  values[1] = config.getServerName();
                  values[2] = config.getHost();
                  values[3] = config.getUsername();
                  values[4] = config.getPassword();
                  values[5] = config.getDatabase();
                  values[6] = config.getUrl();
                  byte[] hash = digest.digest(ArraysKt.joinToString(values, strings[5], "", "", -1, "...", null)
                          .getBytes(CharsetHolder.defaultCharset));
                  digest.reset();
                  checksum = Base64.encodeToString(hash, false);
               }
            } catch (NoSuchAlgorithmException e) {
               WelsaRaPlugin2.reportError(settings, e, 0, 2, null);
               String message = e.getMessage();
               if (message == null) {
                  message = strings[6];
               }
               String[] lines;
               if (Intrinsics.areEqual(message, strings[7])) {
                  lines = new String[]{strings[8]};
               } else {
                  lines = new String[]{strings[9] + message};
               }
               new Checker(settings, Arrays.copyOf(lines, lines.length)).check();
            }
            // Skips the schema step only when the stored first line equals the fresh digest and
            // force is off. If no digest was made, the checksum stays the server-timestamp string
            // and the stored value decides the match.
            if (Intrinsics.areEqual(checksum, stored) && !force) {
               settings.debug(2, strings[10]);
               return true;
            }
         } catch (Throwable e) {
            error = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(closeable, error);
         }
      } catch (Exception e) {
         this.logError(e);
         failed = true;
      }
      // Schema work runs only when a calculator is given. The checksum file is written only when
      // nothing above set failed, so a failed update is retried next time.
      if (checksumCalculator != null) {
         if (!database.isValid()) {
            throw new IllegalArgumentException(strings[11]);
         }
         try {
            DatabaseQueries queries = (DatabaseQueries) database;
            queries.updateSchema(database, upgrade, settings, checksumCalculator, created);
         } catch (Throwable e) {
            this.logError(e);
            failed = true;
         }
         if (!failed) {
            try {
               FileSaver.writeText(checksumFile, checksum, null, 2, null);
            } catch (Throwable e) {
               this.logError(e);
            }
         }
      }
      // Returns false whenever the checksum did not match, whether or not the update ran or
      // succeeded.
      return false;
   }

   /**
    * Mask bit 4 resets force and bit 8 resets upgrade to false before delegating. marker is
    * ignored.
    */
   public static boolean verifyAndSave(ConfigManager configManager, Database2 database, ChecksumCalculator checksumCalculator, boolean force, boolean upgrade, int mask, Object marker) {
      if ((mask & 4) != 0) {
         force = false;
      }
      if ((mask & 8) != 0) {
         upgrade = false;
      }
      return configManager.verifyAndSave(database, checksumCalculator, force, upgrade);
   }

   @Override
   public void stop() {
      try {
         Lock lock = (Lock) this.lock;
         lock.lock();
         try {
            SqlQueue queue = (SqlQueue) plugin.getComponent(SqlQueue.class);
            // Queued player records are flushed before the pool is closed, because no connection
            // can be taken once it is shut.
            if (!((Collection) queue.getQueue()).isEmpty()) {
               try {
                  // keeps the SQLException catch below valid for javac
                  if (false) {
                     throw (SQLException) null;
                  }
                  Database2 connection = this.createConnection(true);
                  Closeable closeable = (Closeable) connection;
                  Throwable error = null;
                  try {
                     Iterable entries = (Iterable) queue.getQueue();
                     for (PlayerInfo info : (Iterable<PlayerInfo>) entries) {
                        DatabaseQueriesKt.insertRecord(connection, info.getUuid(), info.getName(), info.getAddress(), false, false, 24, null);
                     }
                  } catch (Throwable e) {
                     error = e;
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(closeable, error);
                  }
               } catch (SQLException e) {
                  // A SQLException is swallowed only when handleError accepts it. Otherwise it
                  // escapes, and running is never cleared nor the pool closed.
                  if (!this.handleError(e)) {
                     throw e;
                  }
               }
            }
            // Clearing running before closing makes isReady report false while the pool shuts
            // down.
            this.running.set(false);
            ConnectionPool pool = this.pool;
            if (pool != null) {
               pool.close();
            }
            this.pool = null;
         } finally {
            lock.unlock();
         }
      } catch (Throwable undeclared) {
         // Any throwable from the locked section is passed through rethrow, so checked exceptions
         // leave this method unchanged.
         throw rethrow(undeclared);
      }
   }

   public final ResultSet executeQuery(@NotNull StatementBinder binder) {
      return this.driverProvider.runQuery(binder);
   }

   public final int[] executeBatch(@NotNull Statement statement) throws SQLException {
      return this.driverProvider.runBatch(statement);
   }

   public final ResultSet executeSelect(@NotNull StatementBinder binder) {
      return this.driverProvider.runSelect(binder);
   }

   public final int executeUpdate(@NotNull StatementBinder binder) {
      return this.driverProvider.runUpdate(binder);
   }

   public final EmptyResultSet executeInsert(@NotNull StatementBinder binder) {
      this.driverProvider.runUpdate(binder);
      return ResultSets.empty();
   }

   public final List parseEntries(@NotNull WelsaRaPlugin2 settings) {
      String[] entries = settings.getConfig().getSecondValue();
      Collection result = new ArrayList<>(entries.length);
      for (String entry : entries) {
         // Splits each entry into at most five fields. Fields 0 and 1 are indexed directly, so an
         // entry with a single field throws ArrayIndexOutOfBoundsException.
         Collection parts = (Collection) new Regex(strings[13]).split(entry, 5);
         String[] fields = (String[]) parts.toArray(new String[0]);
         String url = (String) ArraysKt.getOrNull(fields, 2);
         String replacement = (String) ArraysKt.getOrNull(fields, 3);
         // The url gets its placeholder replaced only when a fourth field exists. A missing url
         // stays null.
         if (replacement != null) {
            url = url != null ? StringsKt.replace(url, strings[14], replacement, false) : null;
         }
         String extra = (String) ArraysKt.getOrNull(fields, 4);
         // Locale.ENGLISH keeps lowercasing independent of the server locale, such as a Turkish
         // dotless i.
         result.add(new DriverInfo(fields[0].toLowerCase(Locale.ENGLISH), fields[1], url, replacement, extra));
      }
      return (List) result;
   }

   public final ScheduledTask2 getCachedSession(@NotNull Database2 connection, long id, boolean load) {
      ScheduledTask2 session = (ScheduledTask2) this.cache.get(id);
      if (session == null && load) {
         refreshSessions(this, connection, false, 2, null);
         // At most one refresh per lookup: the retry passes load=false, so a missing id returns
         // null instead of recursing.
         return this.getCachedSession(connection, id, false);
      }
      return session;
   }

   public final boolean hasFreeConnections(int reserve) {
      int maxConnections = this.getSettings().getConfig().getMaxConnections();
      ConnectionPool pool = this.getPool();
      PoolStats stats;
      int active;
      if (pool != null && (stats = pool.getPoolStats()) != null) {
         active = stats.getActiveConnections();
      } else {
         active = 0;
      }
      // Returns true once active connections reach the limit minus the reserve, not while free
      // slots remain. With max 10 and reserve 1, this is true from 9 active. Pools smaller than 3
      // never report true.
      return active >= maxConnections - reserve && maxConnections >= 3;
   }

   /**
    * Mask bit 1 replaces reserve with 1.
    */
   public static boolean hasFreeConnections(ConfigManager configManager, int reserve, int mask, Object marker) {
      if ((mask & 1) != 0) {
         reserve = 1;
      }
      return configManager.hasFreeConnections(reserve);
   }

   public final void logError(@NotNull Throwable exception) {
      try {
         WelsaRaPlugin2 settings = (WelsaRaPlugin2) plugin.getComponent(WelsaRaPlugin2.class);
         String message = exception.getMessage();
         if (message == null) {
            message = strings[15];
         }
         // These checks run in order. A DatabaseException logs just its message, and a
         // ConnectionException is dropped when both hashes agree.
         if (exception instanceof DatabaseException) {
            plugin.getLogger().severe(message);
            return;
         }
         if (exception instanceof ConnectionException) {
            if (Intrinsics.areEqual(Hashing.current(settings), Fingerprints.compute(settings, false, true))) {
               return;
            }
         }
         // When the plugin is disabled only a raw stack trace is printed, and SQL errors whose
         // message contains the marker text are dropped entirely.
         if (!plugin.isEnabled()) {
            if (exception instanceof SQLException && StringsKt.contains(message, strings[16], false)) {
               return;
            }
            exception.printStackTrace();
            return;
         }
         if (exception instanceof VirtualMachineError) {
            throw exception;
         }
         StringWriter writer = new StringWriter();
         exception.printStackTrace(new PrintWriter((Writer) writer));
         String trace = writer.toString();
         boolean timedOut = false;
         if (exception instanceof SQLException) {
            // walk down to the root cause, at most four levels deep
            Throwable root = exception;
            // The chain is followed at most four causes down, so a deeper socket timeout is not
            // recognised.
            int depth = 4;
            while (depth-- > 0) {
               Throwable cause = root.getCause();
               if (cause == null) {
                  break;
               }
               root = cause;
            }
            // Treated as a timeout when the cause chain ends in a socket timeout, or when a
            // transient connection failure follows an earlier timeout. Setting running2 makes
            // later transient failures take this branch.
            if (!(root instanceof SocketTimeoutException)
                    && (!(exception instanceof SQLTransientConnectionException) || !this.running2.get())) {
               plugin.getLogger().severe(strings[19]);
            } else {
               this.running2.set(true);
               timedOut = true;
               // The configured value is shown divided by 1000, so 30000 prints as 30.
               plugin.getLogger().severe(strings[17] + NumberFormats.formatPrimary(settings.getConfig().getThirdValue() / 1000.0) + strings[18]);
            }
            String serverName = settings.getConfig().getServerName();
            Throwable loadError = plugin.getDriverLoader().getLoadError();
            int maxConnections = settings.getConfig().getMaxConnections();
            // Below five configured connections a warning is printed on every logged SQL error.
            if (maxConnections < 5) {
               plugin.getLogger().warning(strings[20] + maxConnections + strings[21]);
            }
            // The pool breakdown is printed only before any timeout has been seen and only while
            // the pool is at its limit.
            if (exception instanceof SQLTransientConnectionException && !this.running2.get() && this.isAtCapacity()) {
               WelsaRaPlugin2 currentSettings = (WelsaRaPlugin2) plugin.getComponent(WelsaRaPlugin2.class);
               SqlQueue queue = (SqlQueue) plugin.getComponent(SqlQueue.class);
               int poolLimit = currentSettings.getConfig().getMaxConnections();
               ConnectionPool pool = this.getPool();
               PoolStats stats;
               int activeConnections;
               if (pool != null && (stats = pool.getPoolStats()) != null) {
                  activeConnections = stats.getActiveConnections();
               } else {
                  activeConnections = 0;
               }
               Database database = Database.get();
               int pendingQueries = ((DatabaseType) database).getPendingQueries();
               Lazy drivers = LazyKt.lazy((Function0) new DriverListLoader(this));
               int queued = queue.getQueue().size();
               plugin.getLogger().severe(strings[23] + activeConnections + strings[24] + poolLimit + strings[25] + queued + ')');
               if (pendingQueries > 0) {
                  plugin.getLogger().severe(strings[26] + pendingQueries + strings[27]);
                  plugin.getLogger().severe(strings[28] + poolLimit + strings[29]);
                  if (!((Collection) getDriverList(drivers)).isEmpty()) {
                     plugin.getLogger().severe(strings[30]
                             + CollectionsKt.joinToString((Iterable) getDriverList(drivers), strings[31], "", "", -1, "...", null)
                             + ']');
                  }
               }
            }
            if (StringsKt.contains(trace, strings[32], false)
                    && StringsKt.contains(trace, strings[33], false)
                    || StringsKt.contains(trace, strings[34], false)
                    && StringsKt.contains(trace, strings[35], false)
                    || StringsKt.contains(trace, strings[36], false)
                    && StringsKt.contains(trace, strings[37], false)) {
               // compareAndSet lets the command run at most once per instance. Later matches only
               // log.
               if (this.busy.compareAndSet(false, true)) {
                  plugin.getLogger().warning(strings[38]);
                  CommandHelper2 command = (CommandHelper2) plugin.getCommands().find(strings[39]);
                  if (command != null) {
                     command.execute(plugin.getConsole());
                  }
               } else {
                  plugin.getLogger().severe(strings[40]);
               }
            }
            // This match returns early, so no further hints are printed and the trace is not
            // written to the error file.
            if (StringsKt.contains(trace, strings[41], false)) {
               plugin.getLogger().severe(strings[42] + this.getSettings().getConfig().getUsername() + strings[43]
                       + this.getSettings().getConfig().getDatabase() + strings[44]);
               plugin.getLogger().severe(strings[45]);
               plugin.getLogger().severe(strings[46]);
               plugin.getLogger().severe(strings[47]);
               return;
            }
            if (loadError != null) {
               plugin.getLogger().severe(strings[48]);
            } else if (Intrinsics.areEqual(serverName, strings[49])
                    && StringsKt.contains(trace, strings[50], false)) {
               plugin.getLogger().severe(strings[51]);
            }
         }
         // Timeouts reach the error file only at debug level 1. Other errors are always written.
         if (timedOut && !settings.isDebugLevel(1)) {
            return;
         }
         settings.writeError(trace);
      } catch (Throwable e) {
         plugin.getLogger().severe(strings[52]);
         e.printStackTrace();
         plugin.getLogger().severe(strings[53]);
         exception.printStackTrace();
      }
   }

   /**
    * With no pool or no stats, active counts as zero, so this is false unless the configured
    * maximum is zero or less.
    */
   private final boolean isAtCapacity() {
      ConnectionPool pool = this.getPool();
      PoolStats stats;
      int active;
      if (pool != null && (stats = pool.getPoolStats()) != null) {
         active = stats.getActiveConnections();
      } else {
         active = 0;
      }
      return active >= this.getSettings().getConfig().getMaxConnections();
   }

   @Override
   public void start() {
      // Same lock as stop, so start and stop never interleave.
      Lock lock = (Lock) this.lock;
      lock.lock();
      try {
         // Settings are reloaded even when closing is set. Only the connect and task steps are
         // skipped.
         this.getSettings().load();
         try {
            if (this.closing) {
               return;
            }
            connect(this, this.getSettings().getConfig().getServerName(), 0L, 2, null);
            new ScheduledTask(plugin).run();
         } catch (Throwable e) {
            // Startup failures are logged rather than thrown, so the caller cannot tell start
            // failed.
            this.logError(e);
         }
      } finally {
         lock.unlock();
      }
   }
}
