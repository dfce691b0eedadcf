/*
 * Manages the plug-in's SQL storage. onLoad loads the settings, then either migrates a flat file
 * or finds a driver entry, loads its library (downloading it if needed) and configures a HikariCP
 * pool. It then batches table definitions, checks a checksum file, and schedules index creation
 * plus a version and clock check. Other code gets a PunishmentDatabase from createConnection: a
 * SqlDatabase around a pooled connection, or a NoOpDatabase when the pool is absent, closed or
 * closing. onLoad and onUnload share one lock, and onUnload writes queued records before closing
 * the pool. SQL and log text come from the strings table, which the static initializer fills
 * first.
 */
package welsara;


import kotlin.KotlinNothingValueException;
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
import java.util.Collections;
import java.sql.DriverManager;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;
import kotlin.collections.IntIterator;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.ranges.IntRange;
import kotlin.collections.SetsKt;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.sql.Driver;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.sql.DataSource;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.pool.HikariProxyPreparedStatement;
import com.zaxxer.hikari.pool.ProxyPreparedStatement;
import com.zaxxer.hikari.metrics.PoolStats;
import java.sql.Timestamp;
import java.util.Date;
import kotlin.jvm.internal.Ref;

public final class StorageManager extends Extension {
   /**
    * Helper for driver names. isNotExcluded decides whether a dialect suffix goes into column
    * types and whether the ban and mute tables are built. isAliasOfStorage picks the default port
    * and the lookup in migrate. normalize formats the name for the startup log line.
    */
   public static final DatabaseTypes Companion;
   /**
    * Null until setupPool builds it, and set back to null at the start of every setupPool and at
    * the end of onUnload. Readers copy it into a local before checking it, so the null check and
    * the following call act on the same instance.
    */
   private ConnectionPool pool;
   /**
    * Held for the whole of onLoad and onUnload, so pool setup and shutdown never run at the same
    * time. It is reentrant, so code inside either method may take it again on the same thread.
    */
   private final ReentrantLock lock = new ReentrantLock();
   /**
    * Set true only at the end of a successful setupPool and false in onUnload before the pool
    * closes. isReady needs it together with an open pool, so a pool that exists while setup is
    * still running counts as not ready.
    */
   private AtomicBoolean running = new AtomicBoolean();
   /**
    * Both module lookups wait until first use, so the constructor does not depend on the order in
    * which the plug-in registers its modules.
    */
   private final Lazy settingsHolder = LazyKt.lazy(() -> findSettings(this));
   private final Lazy registryLazy = LazyKt.lazy(() -> findRegistry(this));
   /**
    * Runs statements for the execute methods and normalizes the host in setupPool. setupPool swaps
    * it for a LockedSqlExecutor for one driver, and only the constructor and that swap assign it.
    */
   private SqlRunner runner;
   private ServerRow ownServer;
   /**
    * Maps server id to ServerRow. Only refreshVersions fills it, clearing and refilling it after a
    * full read; getCachedServer and describeSettings read it. It is a plain HashMap with no lock
    * of its own.
    */
   private HashMap cache;
   /**
    * Wall-clock millis of the last complete refreshVersions. The initial 0 makes the first call
    * always run, since now minus 0 is far above 3000.
    */
   private AtomicLong lastRefresh;
   /**
    * Starts true and is later set to the result of verifyAndSave from runSchemaUpdate, after a
    * delay. refreshDatabase tries the flat-file migration only while it is true.
    */
   private boolean active;
   /**
    * Lets logError run the recovery command at most once per instance, because
    * compareAndSet(false, true) succeeds only for the first matching error.
    */
   private final AtomicBoolean commandRan;
   /**
    * Set by logError on the first timeout and never cleared in this class. While it is set, the
    * info lines in loadLibrary and setupPool are skipped, and later transient connection failures
    * are classed as timeouts.
    */
   private final AtomicBoolean timeoutSeen;
   /**
    * When true, onLoad returns before any database setup, and createConnection hands out
    * NoOpDatabase even if a pool exists.
    */
   private boolean closing;
   /**
    * Read from the config table by updateVersion. When true, the setup notice is not sent to the
    * console.
    */
   private boolean stale;
   private byte state;
   private long lastRunTime;
   private long interval;
   private int retryCount;
   /**
    * Time zone id used by getTimestamp(false) when SSL is configured. It starts as strings[0] and
    * is replaced by the value stored in the config table. getPrefix and setPrefix expose it.
    */
   private String databaseTimeZone;
   /**
    * Local time minus database time, in milliseconds, written by updateVersion. A positive value
    * means the local clock is ahead.
    */
   private int clockOffset;
   private TaskResult currentResult;
   /**
    * The last throwable from the second library load attempt in loadLibrary. When it is set,
    * logError logs an extra severe line for SQL errors.
    */
   private Throwable loadError;
   /**
    * Clock offset limit in milliseconds for the flag in getPunishInfo. The comparison is strict,
    * so an offset of exactly 3000 is not flagged.
    */
   public static final int TIMEOUT = 3000;
   /**
    * These three names are built once, from the two Hikari proxy class names and StatementBinder's
    * class name wrapped in entries of the strings table. The static getters at the end of the
    * class return them.
    */
   private static final String driverName;
   private static final String DRIVER_NAME;
   private static final String TABLE_PREFIX;
   /**
    * Indexed text for SQL statements and log messages. The static block and most methods read from
    * it, so it must be filled before anything else runs.
    */
   private static String[] strings;

   static {
      // Must come first in the static block, because the three name constants below index into
      // strings.
      initStrings();
      Companion = new DatabaseTypes(null);
      // Each name is the fully qualified class name placed between two fixed entries of the table
      // (the third uses a '.' instead of a closing entry), so renaming or moving those classes
      // changes the value.
      driverName = strings[564] + ProxyPreparedStatement.class.getName() + strings[565];
      DRIVER_NAME = strings[566] + HikariProxyPreparedStatement.class.getName() + strings[567];
      TABLE_PREFIX = strings[568] + StatementBinder.class.getName() + '.';
   }

   /**
    * Registers the plugin with Services before anything else, then sets the fields whose starting
    * values the rest of the class relies on. The pool is not built here; onLoad builds it later
    * through refreshDatabase and setupPool.
    */
   public StorageManager(@NotNull LitePlugin main) {
      super(main);
      Services.INSTANCE.setPlugin(main);
      runner = new SqlRunner(main);
      cache = new HashMap<>();
      lastRefresh = new AtomicLong(0L);
      active = true;
      commandRan = new AtomicBoolean(false);
      timeoutSeen = new AtomicBoolean(false);
      // The zone id starts as strings[0] and keeps that value until updateVersion reads one from
      // the config table.
      databaseTimeZone = strings[0];
   }

   public final ConnectionPool getPool() {
      return this.pool;
   }

   public final TaskResult getCurrentResult() {
      return this.currentResult;
   }

   public final WelsaRaPlugin2 getSettings() {
      return (WelsaRaPlugin2) this.settingsHolder.getValue();
   }

   public final WelsaRaPlugin getRegistry() {
      return (WelsaRaPlugin) this.registryLazy.getValue();
   }

   public final ServerRow getOwnServer() {
      return this.ownServer;
   }

   /**
    * Until this server's row has been read, the configured server UUID stands in as the identity.
    */
   public final String getIdentity() {
      ServerRow server = this.ownServer;
      if (server == null) {
         return this.getSettings().getConfig().getServerUuid();
      }
      return server.toString();
   }

   public final HashMap getCache() {
      return this.cache;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   /**
    * What the database reported about itself at the last check: the time zone id it is read in, the
    * time now by its clock, and how far its clock is off ours (in milliseconds; flagged when that is
    * more than {@link #TIMEOUT}).
    */
   public final DatabaseStatus getPunishInfo() {
      // Example: a clockOffset of -3500 has an absolute value of 3500, which is above 3000, so the
      // flag is true. A database clock that runs ahead is flagged the same as one that runs
      // behind. The time passed is getTimestamp(true), the plain local clock.
      return new DatabaseStatus(this.databaseTimeZone, getTimestamp(true), this.clockOffset, Math.abs(this.clockOffset) > TIMEOUT);
   }

   /**
    * Drops the plug-in's tables in the schema (and makes them again when {@code recreate}). The
    * statements that do it were hidden text that is not in this tree, so the database is left as it is.
    */
   public final void resetSchema(@NotNull PunishmentDatabase database, @Nullable String schema, boolean drop, boolean recreate) {
      throw new UnsupportedOperationException("The statements that reset the schema " + schema + " are not available");
   }

   /** Whether messages go to the other servers (true unless turned off). */
   public final boolean isActive() {
      return this.active;
   }

   /**
    * The state of the storage for the debug log: whether it is ready, its pool's statistics and, with
    * {@code all}, the servers it knows.
    */
   public final String describeSettings(boolean all) {
      // The pool is read once into a local, so the null check and the statistics call see the same
      // instance even if onUnload clears the field in between.
      ConnectionPool pool = this.pool;
      String text = "ready=" + isReady() + ", pool=" + (pool == null ? null : pool.getPoolStats());
      return all ? text + ", servers=" + this.cache.values() : text;
   }

   /** {@link #describeSettings(boolean)}; bit 1 of the mask leaves {@code all} out (false). */
   public static String describeSettings(StorageManager self, boolean all, int mask, Object marker) {
      // Example: mask 1 makes the call describeSettings(false) whatever all is, and mask 0 passes
      // all through.
      return self.describeSettings((mask & 1) == 0 && all);
   }

   public final boolean isReady() {
      ConnectionPool pool = this.pool;
      // Both checks are needed. The pool is open for a short time before running is set at the end
      // of setupPool, and onUnload clears running before the pool closes.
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
      return this.databaseTimeZone;
   }

   public final void setPrefix(@NotNull String databaseTimeZone) {
      this.databaseTimeZone = databaseTimeZone;
   }

   public final int getClockOffset() {
      return this.clockOffset;
   }

   /** This server's name in the configuration. */
   public final String getServerName() {
      return this.getSettings().getConfig().getServerName();
   }

   /** After a schema pass: the indexes and the default history row, then the stored version and clock offset. */
   private final void refreshState() {
      // migrate runs on the plug-in's async executor with dryRun false, while runAsync hands
      // updateVersion to scheduleTask. Nothing orders the two against each other.
      plugin.runAsync(() -> migrate(this, false));
      this.runAsync();
   }

   /**
    * Returns a pooled connection, or null when there is no pool, the pool is closed, or
    * getConnection throws SQLException (which is logged). Other throwables are rethrown. The
    * caller owns any returned connection and must close it.
    */
   public final Connection openConnection() {
      long start = System.nanoTime();
      Connection connection = null;
      // An SQLException breaks out of this labeled block. That skips the timing check and reaches
      // the final return with connection still null.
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
         // A slow borrow is reported only when it took over a second, returned a connection and
         // the pool is below capacity; at capacity a wait is expected. Example: 13.4 s truncates
         // to 13 and warns, while 12.9 s truncates to 12 and does not.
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

   /**
    * Status 0 or 3 gives null, and status 1 or 2 gives the session's server name. Any other status
    * calls ThrowUtils.throwUnsupported and, if that returns, throws NoWhenBranchMatchedException.
    */
   public final String describeTarget(@NotNull PlayerSession session) {
      byte mode = plugin.getStatus();
      String target;
      if (mode != 0 && mode != 3) {
         if (mode != 1 && mode != 2) {
            ThrowUtils.throwUnsupported();
            throw new NoWhenBranchMatchedException();
         }
         target = session.getServerName();
      } else {
         target = null;
      }
      return target;
   }

   /**
    * True only when the configuration says bungee and this server's row has been read and reports
    * isComplete. It stays false until refreshVersions finds the row, and again after
    * runSchemaUpdate clears ownServer.
    */
   public final boolean isSessionActive() {
      if (this.getSettings().getConfig().isBungee()) {
         ServerRow server = this.ownServer;
         if (server != null ? server.isComplete() : false) {
            return true;
         }
      }
      return false;
   }

   /**
    * Compares a digest of the connection settings with the first line of the checksum file. A
    * match without force returns true and does nothing else. Otherwise, given a dialect and an
    * open database, it runs setupTables and, if neither reading nor setup failed, writes the new
    * checksum. It then returns false. With a null dialect, as setupPool passes, it only compares.
    */
   public final boolean verifyAndSave(@NotNull PunishmentDatabase database, @Nullable SqlDialect checksumCalculator, boolean force, boolean upgrade) {
      WelsaRaPlugin2 settings = (WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class);
      File checksumFile = new File(plugin.getDataFolder(), strings[3]);
      // The fallback checksum is the timestamp from getTimestamp(false). It is kept when no digest
      // can be made, for example on NoSuchAlgorithmException.
      String checksum = String.valueOf(getTimestamp$default(this, false, 1, null));
      boolean failed = false;
      // Taken before the file is opened, so setupTables learns whether the checksum file existed
      // at the start of this call.
      boolean created = !checksumFile.exists();
      try {
         File input = FileUtil.resolve(checksumFile);
         Charset charset = CharsetHolder.defaultCharset;
         Reader reader = new InputStreamReader((InputStream) new FileInputStream(input), charset);
         // Uses the reader as it is if it is already buffered, otherwise wraps it with a
         // 128-character buffer. Only the first line is read.
         Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 128);
         Throwable error = null;
         try {
            BufferedReader bufferedReader = (BufferedReader) closeable;
            String stored = bufferedReader.readLine();
            PluginConfig config = settings.getConfig();
            try {
               // The algorithm name comes from strings[4]. The digest is reset before and after
               // use, so no earlier input mixes into the hash.
               MessageDigest digest = MessageDigest.getInstance(strings[4]);
               if (digest != null) {
                  digest.reset();
                  String[] values = new String[7];
                  values[0] = StringConstantsKt.getTertiary();
                  values[1] = config.getServerName();
                  values[2] = config.getHost();
                  values[3] = config.getUsername();
                  values[4] = config.getPassword();
                  values[5] = config.getDatabase();
                  values[6] = config.getUrl();
                  // The seven values are joined with strings[5] as separator and no length limit
                  // (-1), encoded with the plug-in's default charset, hashed and stored as Base64.
                  // Changing any one of host, user, password, database, url, server name or the
                  // tertiary value therefore changes the checksum.
                  byte[] hash = digest.digest(ArraysKt.joinToString(values, strings[5], "", "", -1, "...", null)
                          .getBytes(CharsetHolder.defaultCharset));
                  digest.reset();
                  checksum = Base64.encodeToString(hash, false);
               }
            } catch (NoSuchAlgorithmException e) {
               // A missing algorithm is logged and reported through Checker. A message equal to
               // strings[7] picks a fixed line, and any other message is appended to strings[9].
               // The method then goes on with the fallback checksum.
               WelsaRaPlugin2.logThrowable$default(settings, e, 0, 2, null);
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
            // force skips this early return even on a match, so the tables are set up again.
            if (Intrinsics.areEqual(checksum, stored) && !force) {
               settings.debug(2, strings[10]);
               return true;
            }
         } catch (Throwable e) {
            error = e;
            throw e;
         } finally {
            // Closes the reader whatever happens. A close failure is added to the primary error
            // instead of replacing it.
            CloseableKt.closeFinally(closeable, error);
         }
      } catch (Exception e) {
         this.logError(e);
         failed = true;
      }
      // Table setup needs both a dialect and an open database. An unopened database is a broken
      // precondition and throws IllegalArgumentException instead of being logged.
      if (checksumCalculator != null) {
         if (!DatabaseQueriesKt.isOpen(database)) {
            throw new IllegalArgumentException(strings[11]);
         }
         try {
            SqlDatabase queries = (SqlDatabase) database;
            queries.setupTables(database, upgrade, settings, checksumCalculator, created);
         } catch (Throwable e) {
            this.logError(e);
            failed = true;
         }
         // The checksum is written only after a clean setup, so a failed setup is retried on the
         // next call because the stored checksum still won't match.
         if (!failed) {
            try {
               FileIo.writeText$default(checksumFile, checksum, null, 2, null);
            } catch (Throwable e) {
               this.logError(e);
            }
         }
      }
      return false;
   }

   /**
    * Default-argument form: bit 4 sets force to false and bit 8 sets upgrade to false. Callers in
    * this class pass 12, so both are false whatever values were given.
    */
   public static boolean verifyAndSave(StorageManager storage, PunishmentDatabase database, SqlDialect checksumCalculator, boolean force, boolean upgrade, int mask, Object marker) {
      if ((mask & 4) != 0) {
         force = false;
      }
      if ((mask & 8) != 0) {
         upgrade = false;
      }
      return storage.verifyAndSave(database, checksumCalculator, force, upgrade);
   }

   /**
    * Runs under the shared lock. Records still queued in AsyncQueueWriter are written first,
    * through a database from createConnection(true), which skips the isRunning assertion;
    * ignorable SQL errors are swallowed. Only then is running cleared and the pool closed and
    * dropped, because the writes need the pool. Any throwable escapes unchecked through
    * sneakyThrow.
    */
   @Override
   public void onUnload() {
      try {
         Lock lock = (Lock) this.lock;
         lock.lock();
         try {
            AsyncQueueWriter queue = (AsyncQueueWriter) plugin.getModule(AsyncQueueWriter.class);
            if (!((Collection) queue.getQueue()).isEmpty()) {
               try {
                  // keeps the SQLException catch below valid for javac
                  if (false) {
                     throw (SQLException) null;
                  }
                  // If the pool is not ready this is a NoOpDatabase, so the queued records go to
                  // it rather than to SQL.
                  PunishmentDatabase connection = this.createConnection(true);
                  Closeable closeable = (Closeable) connection;
                  Throwable error = null;
                  try {
                     Iterable entries = (Iterable) queue.getQueue();
                     for (PlayerInfo info : (Iterable<PlayerInfo>) entries) {
                        // Each queued entry supplies its first, second and third values as the
                        // record's data.
                        DatabaseQueriesKt.insertRecord(connection, info.getFirst(), info.getSecond(), info.getThird(), false, false, 24, null);
                     }
                  } catch (Throwable e) {
                     error = e;
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(closeable, error);
                  }
               } catch (SQLException e) {
                  if (!this.isIgnorableError(e)) {
                     throw e;
                  }
               }
            }
            // Cleared before the close, so isReady already reports false while the close is in
            // progress.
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
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * The execute methods all delegate to runner, which setupPool may replace, so each call uses
    * whichever runner is current at that moment.
    */
   public final ResultSet executeQuery(@NotNull StatementBinder binder) {
      return this.runner.performQuery(binder);
   }

   public final int[] executeBatch(@NotNull Statement statement) throws SQLException {
      return this.runner.executeBatch(statement);
   }

   public final ResultSet executeSelect(@NotNull StatementBinder binder) {
      return this.runner.executeResultSet(binder);
   }

   public final int executeUpdate(@NotNull StatementBinder binder) {
      return this.runner.performUpdate(binder);
   }

   /**
    * Runs the statement as an update and discards the row count. Callers get the instance from
    * EmptyResultSetHolder instead of any generated keys.
    */
   public final EmptyResultSet executeInsert(@NotNull StatementBinder binder) {
      this.runner.performUpdate(binder);
      return EmptyResultSetHolder.getInstance();
   }

   /**
    * Turns each configured table entry into a DriverInfo. An entry is split by the regex
    * strings[13] into at most five fields: name (lower-cased), field 1, url, replacement and
    * extra. Fields 2 to 4 may be missing and then become null. An entry with fewer than two fields
    * makes fields[1] throw ArrayIndexOutOfBoundsException.
    */
   public final List parseEntries(@NotNull WelsaRaPlugin2 settings) {
      String[] entries = settings.getConfig().getTables();
      Collection result = new ArrayList<>(entries.length);
      for (String entry : entries) {
         // The limit of 5 keeps any further separators inside the fifth field instead of producing
         // more parts.
         Collection parts = (Collection) new Regex(strings[13]).split(entry, 5);
         String[] fields = (String[]) parts.toArray(new String[0]);
         String url = (String) ArraysKt.getOrNull(fields, 2);
         String replacement = (String) ArraysKt.getOrNull(fields, 3);
         if (replacement != null) {
            // When a replacement is given, every occurrence of strings[14] in the url is replaced
            // with it. The replacement itself is also kept in the DriverInfo.
            url = url != null ? StringsKt.replace(url, strings[14], replacement, false) : null;
         }
         String extra = (String) ArraysKt.getOrNull(fields, 4);
         // Locale.ENGLISH keeps lower-casing independent of the server's locale (for example
         // Turkish dotted and dotless i), so findDriver compares against predictable names.
         result.add(new DriverInfo(fields[0].toLowerCase(Locale.ENGLISH), fields[1], url, replacement, extra));
      }
      return (List) result;
   }

   /**
    * On a miss with load set, the server table is re-read (not forced, so at most once per 3000
    * ms) and the lookup is retried once with load false. That bounds the recursion to one level. A
    * miss inside the throttle window returns null.
    */
   public final ServerRow getCachedServer(@NotNull PunishmentDatabase connection, long id, boolean load) {
      ServerRow server = (ServerRow) this.cache.get(id);
      if (server == null && load) {
         refreshVersions(this, connection, false, 2, null);
         return this.getCachedServer(connection, id, false);
      }
      return server;
   }

   /**
    * True when active connections reach the maximum minus reserve, but only for pools of at least
    * 3. Example: max 10 with reserve 1 gives true from 9 active, and max 2 always gives false. A
    * missing pool counts as 0 active.
    */
   public final boolean isNearCapacity(int reserve) {
      int maxConnections = this.getSettings().getConfig().getMaxConnections();
      ConnectionPool pool = this.getPool();
      PoolStats stats;
      int active;
      if (pool != null && (stats = pool.getPoolStats()) != null) {
         active = stats.getActiveConnections();
      } else {
         active = 0;
      }
      return active >= maxConnections - reserve && maxConnections >= 3;
   }

   /**
    * Bit 1 of the mask sets reserve to 1.
    */
   public static boolean isNearCapacity(StorageManager storage, int reserve, int mask, Object marker) {
      if ((mask & 1) != 0) {
         reserve = 1;
      }
      return storage.isNearCapacity(reserve);
   }

   /**
    * Sends a failure to the right output. Some kinds return early: DatabaseException logs only its
    * message, ConnectionException is dropped while the current settings hash equals the computed
    * fingerprint, and with the plug-in disabled only a stack trace is printed. For SQL errors it
    * classes timeouts, warns about small pools, prints pool and driver details and matches known
    * trace patterns, then writes the trace to the error log.
    */
   public final void logError(@NotNull Throwable exception) {
      try {
         WelsaRaPlugin2 settings = (WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class);
         String message = exception.getMessage();
         if (message == null) {
            message = strings[15];
         }
         // A null message has already been replaced by strings[15], so message is non-null from
         // here on.
         if (exception instanceof DatabaseException) {
            plugin.getLogger().severe(message);
            return;
         }
         if (exception instanceof ConnectionException) {
            if (Intrinsics.areEqual(Hashing.current(settings), Fingerprints.compute(settings, false, true))) {
               return;
            }
         }
         // While the plug-in is disabled, an SQLException whose message contains strings[16] is
         // silent. Anything else goes to stderr, not to writeError.
         if (!plugin.isEnabled()) {
            if (exception instanceof SQLException && StringsKt.contains(message, strings[16], false)) {
               return;
            }
            exception.printStackTrace();
            return;
         }
         // Errors such as OutOfMemoryError are rethrown instead of logged, and the outer catch
         // rethrows them too.
         if (exception instanceof VirtualMachineError) {
            throw exception;
         }
         // The full stack trace as text is needed both for the pattern checks below and for
         // writeError at the end.
         StringWriter writer = new StringWriter();
         exception.printStackTrace(new PrintWriter((Writer) writer));
         String trace = writer.toString();
         boolean timedOut = false;
         if (exception instanceof SQLException) {
            // walk down to the root cause, at most four levels deep
            Throwable root = exception;
            // Example: for a chain E, A, B, C, D, F the loop steps four times and stops at D, so a
            // socket timeout that appears only in F is not seen.
            int depth = 4;
            while (depth-- > 0) {
               Throwable cause = root.getCause();
               if (cause == null) {
                  break;
               }
               root = cause;
            }
            // Treated as a timeout when the cause chain ends in a socket timeout, or when a
            // transient connection failure follows an earlier timeout. Setting timeoutSeen makes
            // later transient failures take this branch.
            if (!(root instanceof SocketTimeoutException)
                    && (!(exception instanceof SQLTransientConnectionException) || !this.timeoutSeen.get())) {
               plugin.getLogger().severe(strings[19]);
            } else {
               // Once set, the flag also hides info lines in loadLibrary and setupPool. The idle
               // timeout is divided by 1000.0 before formatting, so 30000 ms is shown as 30.
               this.timeoutSeen.set(true);
               timedOut = true;
               plugin.getLogger().severe(strings[17] + NumberFormats.formatPrimary(settings.getConfig().getIdleTimeout() / 1000.0) + strings[18]);
            }
            String serverName = settings.getConfig().getServerName();
            Throwable loadError = this.loadError;
            int maxConnections = settings.getConfig().getMaxConnections();
            // Any pool configured with fewer than 5 connections gets this warning on every SQL
            // error that reaches this branch.
            if (maxConnections < 5) {
               plugin.getLogger().warning(strings[20] + maxConnections + strings[21]);
            }
            // The capacity report runs only for a transient connection failure that comes before
            // any timeout has been seen, while every pool connection is in use.
            if (exception instanceof SQLTransientConnectionException && !this.timeoutSeen.get() && this.isAtCapacity()) {
               WelsaRaPlugin2 currentSettings = (WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class);
               AsyncQueueWriter queue = (AsyncQueueWriter) plugin.getModule(AsyncQueueWriter.class);
               int poolLimit = currentSettings.getConfig().getMaxConnections();
               ConnectionPool pool = this.getPool();
               PoolStats stats;
               int activeConnections;
               if (pool != null && (stats = pool.getPoolStats()) != null) {
                  activeConnections = stats.getActiveConnections();
               } else {
                  activeConnections = 0;
               }
               // Tasks waiting in the plug-in's pool for a connection.
               int pendingQueries = plugin.getThreadPool().getQueue().size();
               // The driver list is lazy, so DriverManager is queried only when tasks are waiting,
               // and the same list serves both the empty check and the join.
               Lazy drivers = LazyKt.lazy(() -> CollectionsKt.map(Collections.list(DriverManager.getDrivers()), driver -> driver.getClass().getName()));
               int queued = queue.getQueue().size();
               plugin.getLogger().severe(strings[23] + activeConnections + strings[24] + poolLimit + strings[25] + queued + ')');
               if (pendingQueries > 0) {
                  plugin.getLogger().severe(strings[26] + pendingQueries + strings[27]);
                  plugin.getLogger().severe(strings[28] + poolLimit + strings[29]);
                  if (!((Collection) ((List) drivers.getValue())).isEmpty()) {
                     plugin.getLogger().severe(strings[30]
                             + CollectionsKt.joinToString((Iterable) ((List) drivers.getValue()), strings[31], "", "", -1, "...", null)
                             + ']');
                  }
               }
            }
            // Any one of three substring pairs triggers the recovery path; each pair needs both of
            // its parts present in the trace.
            if (StringsKt.contains(trace, strings[32], false)
                    && StringsKt.contains(trace, strings[33], false)
                    || StringsKt.contains(trace, strings[34], false)
                    && StringsKt.contains(trace, strings[35], false)
                    || StringsKt.contains(trace, strings[36], false)
                    && StringsKt.contains(trace, strings[37], false)) {
               // The first match runs the command named strings[39] as the console with no
               // arguments, and later matches only log strings[40]. If no such command exists
               // nothing runs, but the flag is still used up.
               if (this.commandRan.compareAndSet(false, true)) {
                  plugin.getLogger().warning(strings[38]);
                  SubCommand command = plugin.getData().findCommand(strings[39]);
                  if (command != null) {
                     command.execute(plugin.getConsoleSession(), new String[0]);
                  }
               } else {
                  plugin.getLogger().severe(strings[40]);
               }
            }
            // This case returns early: the username and database are logged with hints, and
            // neither the loadError line nor writeError runs.
            if (StringsKt.contains(trace, strings[41], false)) {
               plugin.getLogger().severe(strings[42] + this.getSettings().getConfig().getUsername() + strings[43]
                       + this.getSettings().getConfig().getDatabase() + strings[44]);
               plugin.getLogger().severe(strings[45]);
               plugin.getLogger().severe(strings[46]);
               plugin.getLogger().severe(strings[47]);
               return;
            }
            // A recorded library load failure takes priority, and the strings[49] server-name
            // check runs only when there is none.
            if (loadError != null) {
               plugin.getLogger().severe(strings[48]);
            } else if (Intrinsics.areEqual(serverName, strings[49])
                    && StringsKt.contains(trace, strings[50], false)) {
               plugin.getLogger().severe(strings[51]);
            }
         }
         // Timeouts stay out of the error file unless debug level 1 is enabled. Everything else
         // that reaches this point is written.
         if (timedOut && !settings.isLevelEnabled(1)) {
            return;
         }
         settings.writeError(trace);
      } catch (Throwable e) {
         if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
         }
         plugin.getLogger().severe(strings[52]);
         e.printStackTrace();
         plugin.getLogger().severe(strings[53]);
         exception.printStackTrace();
      }
   }

   /**
    * Unlike isNearCapacity, there is no reserve and no minimum pool size. A missing pool counts as
    * 0 active, so the result is false unless the configured maximum is 0 or less.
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

   /**
    * Runs under the shared lock. Settings are loaded outside the inner try, so a failure there
    * propagates, while failures in database setup or the two tasks are logged. When closing is
    * set, nothing after the settings load runs.
    */
   @Override
   public void onLoad() {
      Lock lock = (Lock) this.lock;
      lock.lock();
      try {
         this.getSettings().load();
         try {
            if (this.closing) {
               return;
            }
            // Mask 2 takes the start time now, so the elapsed time logged after the schema pass
            // includes pool setup. The server name is passed as the connection string that
            // refreshDatabase compares.
            access$refreshDatabase(this, this.getSettings().getConfig().getServerName(), 0L, 2, null);
            // Both tasks run synchronously on this thread, after pool and schema setup and still
            // inside the lock.
            new TimeSyncTask(plugin).run();
            new MessageTask(plugin).run();
         } catch (Throwable e) {
            this.logError(e);
         }
      } finally {
         lock.unlock();
      }
   }


	/** The folder the downloaded libraries are kept in, created if it does not exist yet. */
	public static File getLibraryFolder(@NotNull LitePlugin plugin) {
		return FileUtil.ensureDirectory(new File(plugin.getDataFolder(), strings[80]));
	}

	/**
	 * Returns a loaded driver (a Class, or an instance when verify is set) or null. The file in
	 * the library folder is tried first. If that yields nothing and the entry has a url, the file
	 * is downloaded and tried again. A ZipException on the second try, with allowRetry set,
	 * deletes the file and starts over once.
	 */
	public final Object loadLibrary(@NotNull DriverInfo driver, boolean allowRetry, boolean verify) {
		WelsaRaPlugin2 core = (WelsaRaPlugin2) plugin.getModule(WelsaRaPlugin2.class);
		String driverName = driver.getName();

		// Informational messages are skipped while timeoutSeen is set; warnings and severe messages
		// are always logged.
		if (!timeoutSeen.get()) {
			plugin.getLogger().info(strings[76] + driver);
		}

		if (core.isDebugEnabled()) {
			String fileName;

			if (driver.getUrl() == null) {
				fileName = driver.getName() + strings[78];
			} else {
				// The file name is the part after the last '/', so a url ending in /lib/driver.jar
				// gives driver.jar. Without any slash, the driver name plus a fixed suffix is
				// used. This block only feeds the debug line and uses its own suffixes.
				int slash = StringsKt.lastIndexOf((CharSequence) driver.getUrl(), '/', StringsKt.getLastIndex((CharSequence) driver.getUrl()), false);

				if (slash >= 0 && slash <= driver.getUrl().length() - 1) {
					fileName = driver.getUrl().substring(slash + 1);
				} else {
					fileName = driver.getName() + strings[79];
				}
			}

			core.debug((Object) (strings[77] + fileName));
		}

		// The same naming rule as the debug block, with strings[81] and strings[82] as suffixes,
		// finds the actual library file.
		File file = getLibraryFolder(this.plugin);
		String libraryName;

		if (driver.getUrl() == null) {
			libraryName = driver.getName() + strings[81];
		} else {
			int slash = StringsKt.lastIndexOf((CharSequence) driver.getUrl(), '/', StringsKt.getLastIndex((CharSequence) driver.getUrl()), false);

			if (slash >= 0 && slash <= driver.getUrl().length() - 1) {
				libraryName = driver.getUrl().substring(slash + 1);
			} else {
				libraryName = driver.getName() + strings[82];
			}
		}

		File libraryFile = new File(file, libraryName);

		try {
			Object loaded = null;

			try {
				// Only a DatabaseException from this first try leads on to a download. Other
				// exceptions jump to the outer catch, and the method returns null.
				loaded = loadDriver(driver, libraryFile, verify);
			} catch (DatabaseException ex) {
				logError((Throwable) ex);
			}

			// Without a url nothing is downloaded, and the second attempt below reloads the same
			// missing file, which returns null and logs strings[91].
			if (loaded == null) {
				String downloadUrl = driver.getUrl();

				if (downloadUrl != null) {
					if (!timeoutSeen.get()) {
						plugin.getLogger().info(strings[83] + driverName + strings[84] + downloadUrl);
					}

					if (!timeoutSeen.get()) {
						plugin.getLogger().info(strings[85] + driverName + strings[86]);
					}

					try {
						// A failed download returns null at once and skips the second load
						// attempt.
						FileDownloader.download(libraryFile.toString(), downloadUrl);
					} catch (Exception ex) {
						plugin.getLogger().severe(strings[87] + driverName + '.');
						logError((Throwable) ex);
						return null;
					}

					// A file still missing after the download only gets a warning here. The load
					// below then finds no file and returns null.
					if (libraryFile.exists()) {
						if (!timeoutSeen.get()) {
							plugin.getLogger().info(strings[88] + driverName + strings[89]);
						}
					} else {
						plugin.getLogger().warning(strings[90]);
					}
				}
			}

			// The second attempt records any failure in loadError, which logError later uses for
			// its extra line.
			if (loaded == null) {
				try {
					loaded = loadDriver(driver, libraryFile, verify);

					if (loaded == null) {
						plugin.getLogger().severe(strings[91]);
						return null;
					}

					if (!timeoutSeen.get()) {
						plugin.getLogger().info(strings[92] + driverName + '!');
					}
				} catch (Throwable error) {
					loadError = error;
					plugin.getLogger().severe(strings[93] + driver + '.');
					logError(error);

					// A broken archive is deleted and fetched once more
					if (error instanceof ZipException && allowRetry) {
						plugin.getLogger().severe(strings[94]);

						if (libraryFile.exists() && libraryFile.delete()) {
							plugin.getLogger().severe(strings[95] + libraryFile);
						}

						// The retry passes allowRetry false, and flag 4 sets verify true, so at
						// most one re-download happens per top-level call.
						return loadLibrary(this, driver, false, false, 4, null);
					}

					return null;
				}
			}

			return loaded;
		} catch (Exception ex) {
			if (!timeoutSeen.get()) {
				plugin.getLogger().info(strings[96] + libraryFile + ':');
			}

			logError((Throwable) ex);
			return null;
		}
	}

	// Applies the default arguments marked in flags
	public static Object loadLibrary(StorageManager self, DriverInfo driver, boolean allowRetry, boolean verify,
			int flags, Object ignored) {
		// Bit 2 sets allowRetry true and bit 4 sets verify true. setupPool passes 6, so the driver
		// is instantiated and a broken archive is fetched again once.
		if ((flags & 2) != 0) {
			allowRetry = true;
		}

		if ((flags & 4) != 0) {
			verify = true;
		}

		return self.loadLibrary(driver, allowRetry, verify);
	}

	/**
	 * Re-reads the server table and rebuilds cache and ownServer. Calls within 3000 ms of the last
	 * completed refresh return at once unless force is set. Checked exceptions escape unchecked
	 * through sneakyThrow.
	 */
	public final void refreshVersions(@NotNull PunishmentDatabase db, boolean force) {
		try {
			// Refreshes at most once every 3000 ms unless forced; lastRefresh holds the time of the
			// last completed refresh.
			if (System.currentTimeMillis() - lastRefresh.get() < 3000L && !force) {
				return;
			}

			// Rows are gathered in a list first, so cache is replaced only after the whole result
			// has been read. A failing query leaves the old cache and lastRefresh as they were.
			ArrayList list = new ArrayList();
			PluginConfig config = getSettings().getConfig();
			int found = 0;
			Table query = Table.SERVERS;
			CharSequence fragment = (CharSequence) strings[97];

			// The statement and its result set are closed in nested finally blocks, the result set
			// first.
			Closeable closeable = (Closeable) db.parseQuery(
					SqlText.of(SqlText.normalize(strings[98] + fragment + strings[99] + query)));
			Throwable failure = null;

			try {
				StatementBinder statement = (StatementBinder) closeable;
				AutoCloseable resultCloseable = (AutoCloseable) executeSelect(statement);
				Throwable innerFailure = null;

				try {
					ResultSet resultSet = (ResultSet) resultCloseable;

					while (resultSet.next()) {
						// Each row gives an id and two text columns, read by name. ownServer is
						// matched by getHost() against the configured server id, and it keeps its
						// previous value when no row matches.
						ServerRow entry = new ServerRow(resultSet.getLong(strings[100]),
								resultSet.getString(strings[101]), resultSet.getString(strings[102]));
						list.add(entry);

						// Only the first row whose server id matches this server's id is taken as
						// ownServer.
						if (found == 0 && RuntimeChecks.equalsNullSafe((Object) entry.getHost(), (Object) config.getServerId())) {
							found = 1;
							ownServer = entry;

							// At 65000 or above the refresh stops early, so cache and lastRefresh keep
							// their old values and the next call reads again.
							if (entry.getId() >= 65000L) {
								long id = entry.getId();
								ActionDispatcher dispatcher = (ActionDispatcher) plugin.getModule(ActionDispatcher.class);
								plugin.getLogger().severe(strings[103] + id + strings[104]);

								// Runs a statement built from strings[105] and the server table
								// while the outer result set is still open.
								QueryHelper.update(db.parseQuery(
										SqlText.of(SqlText.normalize(strings[105] + query))));

								// Mask 9 takes the start time now and sets migrate, while tables
								// and indexes are not re-created. runSchemaUpdate also sets
								// ownServer back to null.
								runSchemaUpdate$default(this, 0L, false, false, false, 9, null);
								ActionDispatcher.dispatch(dispatcher, Destination.CLEANUP, db, null, 65535L, 4, null);

								// The cleanup dispatch gets the fixed value 65535, and the cleanup
								// task is scheduled after three times the lookup TTL.
								this.plugin.scheduleAsync((Runnable) new DatabaseCleanupTask(this),
										this.getSettings().getConfig().getLookupTtl() * 3);
								return;
							}
						}
					}
				} catch (Throwable thrown) {
					innerFailure = thrown;
					throw thrown;
				} finally {
					ResourceCloser.closeInFinally(resultCloseable, innerFailure);
				}
			} catch (Throwable outer) {
				failure = outer;
				throw outer;
			} finally {
				CloseableKt.closeFinally(closeable, failure);
			}

			// Replaces all entries, so rows that have left the table are dropped from the map.
			this.cache.clear();

			for (ServerRow entry : (ArrayList<ServerRow>) list) {
				((Map) this.cache).put(entry.getId(), entry);
			}

			lastRefresh.set(System.currentTimeMillis());
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Bit 2 sets force to false; getCachedServer passes 2.
	 */
	public static void refreshVersions(StorageManager self, PunishmentDatabase db, boolean force, int flags, Object ignored) {
		if ((flags & 2) != 0) {
			force = false;
		}

		self.refreshVersions(db, force);
	}

	/**
	 * The createConnection(false) form, which throws AssertionError whenever plugin.isRunning() is
	 * true.
	 */
	public final PunishmentDatabase createDefaultConnection() {
		return createConnection(false);
	}

	/**
	 * allowDisabled false is accepted only while plugin.isRunning() is false. Callers close the
	 * returned database, as the try-with-resources blocks in this class do.
	 */
	public final PunishmentDatabase createConnection(boolean allowDisabled) {
		if (plugin.isRunning() && !allowDisabled) {
			throw new AssertionError(strings[106]);
		} else {
			Connection connection = openConnection();
			// Without a connection, or when not ready or closing, a NoOpDatabase is returned
			// instead of SqlDatabase.
			return (PunishmentDatabase)(connection != null && isReady() && !closing ? (PunishmentDatabase) (new SqlDatabase(plugin, connection))
					: (PunishmentDatabase) (new NoOpDatabase(plugin)));
		}
	}

	/**
	 * Captures the session bound to this thread, or the console session when there is none, so the
	 * task sees the same session when runRepeatingSync runs it later.
	 */
	public final void scheduleTask(@NotNull Function1 task) {
		PlayerSession session = (PlayerSession) ExecutableTask.getCurrentSenderHolder().get();

		if (session == null) {
			session = plugin.getConsoleSession();
		}

		// Copied into an effectively final local so the lambda can capture it.
		PlayerSession captured = session;
		plugin.runRepeatingSync(() -> withConnection(captured, this, task));
	}

	/**
	 * An error counts as ignorable only when the plug-in is disabled or plugin.isRunning() is
	 * true, and its message contains one of strings[108] to strings[112]. A null message is first
	 * replaced by strings[107]. The connection helpers in this class swallow ignorable SQL errors.
	 */
	public final boolean isIgnorableError(@NotNull Throwable error) {
		String message = error.getMessage();

		if (message == null) {
			message = strings[107];
		}

		String text = message;
		LitePlugin plugin = this.plugin;

		// The ternary reduces to !isEnabled() || isRunning(); it yields 0 only for a plug-in that
		// is enabled and not running.
		return ((!plugin.isEnabled() ? 1 : 0) == 0 && !plugin.isRunning() ? 0 : 1) != 0
				&& (StringsKt.contains((CharSequence) text, (CharSequence) strings[108], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[109], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[110], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[111], false)
						|| StringsKt.contains((CharSequence) text, (CharSequence) strings[112], false
								));
	}



    /**
     * Opens one raw connection and does nothing if none is available. It queues CREATE statements
     * for the enabled tables (createTables), the history table (createIndexes), the ban and mute
     * tables (migrate with a non-excluded driver), and always the player and account tables, then
     * runs them as one batch. Afterwards it verifies the checksum, starts index creation and the
     * version check, and logs the time taken.
     */
    public final void runSchemaUpdate(long startTime, boolean createTables, boolean createIndexes, boolean migrate) {
        try {
            PluginConfig config = getSettings().getConfig();
            Connection connection = openConnection();
            // A missing connection skips everything without a message, including verifyAndSave and
            // the elapsed-time log.
            if (connection != null) {
                AutoCloseable connectionResource = connection;
                Throwable connectionError = null;
                try {
                    AutoCloseable statementResource = connection.createStatement();
                    Throwable statementError = null;
                    try {
                        Statement statement = (Statement) statementResource;
                        Closeable databaseResource = new SqlDatabase(this.plugin, connection);
                        Throwable databaseError = null;
                        try {
                            SqlDatabase database = (SqlDatabase) databaseResource;
                            SqlDialect dialect = database.createConnectionInfo();
                            // Whether the configured driver is not excluded decides both the ban
                            // and mute tables and, later, the schema version check.
                            boolean remote = StorageManager.Companion.isNotExcluded(config.getDriverName());
                            if (createTables) {
                                // One CREATE statement per table from
                                // Table.Companion.getEnabled(); disabled tables get none.
                                Iterable<Table> tables = Table.Companion.getEnabled();
                                Collection<CharSequence> statements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tables, 10));
                                for (Table table : tables) {
                                    statements.add(database.buildCreateTable(table, dialect));
                                }
                                for (CharSequence sql : statements) {
                                    statement.addBatch(sql.toString());
                                }
                            }
                            if (createIndexes) {
                                // Masking the transport byte with 0xff reads it as unsigned, so -1
                                // becomes 255 and the width stays between 0 and 255.
                                int length = database.getDebugLogger().getConfig().getTransport() & 0xff;
                                String[] columns = new String[6];
                                // Each column string depends on the dialect. The first context
                                // value chooses between two fixed forms, and isNotExcluded decides
                                // whether the second context value goes right after the width.
                                columns[0] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[143])
                                        ? strings[142] + strings[144] : strings[142] + strings[145];
                                columns[1] = strings[146] + strings[148] + strings[147];
                                String suffix = dialect.getContext().getSecond();
                                // Example: with isNotExcluded true and width 255 the type reads
                                // strings[151] + 255 + ')' + suffix; with false the suffix is left
                                // out and strings[152] is used.
                                columns[2] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[149] + strings[151] + length + ')' + suffix + strings[150]
                                        : strings[149] + strings[152] + length + ')' + strings[150];
                                suffix = dialect.getContext().getSecond();
                                columns[3] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[153] + strings[155] + 36 + ')' + suffix + strings[154]
                                        : strings[153] + strings[156] + 36 + ')' + strings[154];
                                suffix = dialect.getContext().getSecond();
                                columns[4] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[157] + strings[159] + 45 + ')' + suffix + strings[158]
                                        : strings[157] + strings[160] + 45 + ')' + strings[158];
                                columns[5] = strings[162] + strings[161] + ')';
                                statement.addBatch(SqlText.of(dialect.buildTableDefinition(Table.HISTORY, columns)).toString());
                            }
                            if (migrate && remote) {
                                String[] serverColumns = new String[5];
                                serverColumns[0] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[164])
                                        ? strings[163] + strings[165] : strings[163] + strings[166];
                                String suffix = dialect.getContext().getSecond();
                                serverColumns[1] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[167] + strings[170] + 32 + ')' + suffix + strings[168] + strings[169]
                                        : strings[167] + strings[171] + 32 + ')' + strings[168] + strings[169];
                                suffix = dialect.getContext().getSecond();
                                serverColumns[2] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[172] + strings[175] + 32 + ')' + suffix + strings[173] + strings[174]
                                        : strings[172] + strings[176] + 32 + ')' + strings[173] + strings[174];
                                serverColumns[3] = strings[177] + strings[179] + strings[178];
                                serverColumns[4] = strings[181] + strings[180] + ')';
                                statement.addBatch(SqlText.of(dialect.buildTableDefinition(Table.BANS, serverColumns)).toString());

                                String[] mutesColumns = new String[5];
                                mutesColumns[0] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[183])
                                        ? strings[182] + strings[184] : strings[182] + strings[185];
                                // This column puts the dialect's fourth context value between
                                // fixed parts, with no isNotExcluded choice.
                                mutesColumns[1] = strings[186] + strings[187] + dialect.getContext().getFourth() + strings[188];
                                suffix = dialect.getContext().getSecond();
                                mutesColumns[2] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                        ? strings[189] + strings[192] + 4096 + ')' + suffix + strings[190] + strings[191]
                                        : strings[189] + strings[193] + 4096 + ')' + strings[190] + strings[191];
                                mutesColumns[3] = strings[194] + strings[196] + strings[195];
                                mutesColumns[4] = strings[198] + strings[197] + ')';
                                statement.addBatch(SqlText.of(dialect.buildTableDefinition(Table.MUTES, mutesColumns)).toString());
                            }
                            String[] playerColumns = new String[6];
                            playerColumns[0] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[200])
                                    ? strings[199] + strings[201] : strings[199] + strings[202];
                            String suffix = dialect.getContext().getSecond();
                            playerColumns[1] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                    ? strings[203] + strings[206] + 128 + ')' + suffix + strings[204] + strings[205]
                                    : strings[203] + strings[207] + 128 + ')' + strings[204] + strings[205];
                            suffix = dialect.getContext().getSecond();
                            playerColumns[2] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                    ? strings[208] + strings[211] + 128 + ')' + suffix + strings[209] + strings[210]
                                    : strings[208] + strings[212] + 128 + ')' + strings[209] + strings[210];
                            suffix = dialect.getContext().getSecond();
                            playerColumns[3] = Companion.isNotExcluded(dialect.getContext().getFirst())
                                    ? strings[213] + strings[216] + 64 + ')' + suffix + strings[214] + strings[215]
                                    : strings[213] + strings[217] + 64 + ')' + strings[214] + strings[215];
                            String type = dialect.getContext().getFirst();
                            // Two first-context values get the fixed form with strings[222]; any
                            // other dialect has its fourth context value inserted.
                            playerColumns[4] = !RuntimeChecks.equalsNullSafe(type, strings[220]) && !RuntimeChecks.equalsNullSafe(type, strings[221])
                                    ? strings[218] + strings[223] + dialect.getContext().getFourth() + strings[224] + strings[219]
                                    : strings[218] + strings[222] + strings[219];
                            playerColumns[5] = strings[226] + strings[225] + ')';
                            statement.addBatch(SqlText.of(dialect.buildTableDefinition(Table.PLAYERS, playerColumns)).toString());

                            String[] accountColumns = new String[4];
                            accountColumns[0] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[228])
                                    ? strings[227] + strings[229] : strings[227] + strings[230];
                            accountColumns[1] = RuntimeChecks.equalsNullSafe(dialect.getContext().getFirst(), strings[232])
                                    ? strings[231] + strings[233]
                                    : strings[231] + strings[234] + 16 + strings[235];
                            type = dialect.getContext().getFirst();
                            accountColumns[2] = !RuntimeChecks.equalsNullSafe(type, strings[238]) && !RuntimeChecks.equalsNullSafe(type, strings[239])
                                    ? strings[236] + strings[241] + dialect.getContext().getFourth() + strings[242] + strings[237]
                                    : strings[236] + strings[240] + strings[237];
                            accountColumns[3] = strings[244] + strings[243] + ')';
                            statement.addBatch(SqlText.of(dialect.buildTableDefinition(Table.ACCOUNTS, accountColumns)).toString());

                            // Batch failures are logged and setup goes on, so verifyAndSave still
                            // runs even if some statements failed.
                            try {
                                executeBatch(statement);
                            } catch (Exception e) {
                                logError(e);
                            }
                            // Mask 12 keeps force and upgrade false. Passing the dialect makes
                            // verifyAndSave run setupTables and write the checksum when needed.
                            boolean verified = verifyAndSave(this, database, dialect, false, false, 12, null);
                            refreshState();
                            // active takes the verify result after a delay of 200, not at once;
                            // until then the old value applies.
                            database.getPlugin().scheduleDelayed(() -> setActive(verified), 200L);
                            // Clearing ownServer makes getIdentity fall back to the configured
                            // UUID and isSessionActive return false until refreshVersions finds
                            // the row again.
                            ownServer = null;
                            // With mask 2 the delay is 0, so the refresh runs at once, and it is
                            // forced because trusted is true.
                            if (remote && config.isMultiServer()) {
                                checkSchemaVersion$default(this, database, 0L, true, 2, null);
                            }
                            // Nanoseconds are converted to milliseconds. When called from onLoad,
                            // the start time was taken before pool setup.
                            String elapsed = NumberFormats.formatPrimary((System.nanoTime() - startTime) / 1000.0 / 1000.0);
                            this.plugin.getLogger().info(strings[245] + elapsed + strings[246]);
                        } catch (Throwable e) {
                            databaseError = e;
                            throw e;
                        } finally {
                            ResourceCloser.closeInFinally(databaseResource, databaseError);
                        }
                    } catch (Throwable e) {
                        statementError = e;
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(statementResource, statementError);
                    }
                } catch (Throwable e) {
                    connectionError = e;
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(connectionResource, connectionError);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Default-argument form: bit 1 takes the start time now, and bits 2, 4 and 8 set createTables,
     * createIndexes and migrate to true. refreshDatabase passes 14, so all three flags are true;
     * refreshVersions passes 9.
     */
    public static void runSchemaUpdate$default(StorageManager manager, long startTime, boolean createTables, boolean createIndexes, boolean migrate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            startTime = System.nanoTime();
        }
        if ((mask & 2) != 0) {
            createTables = true;
        }
        if ((mask & 4) != 0) {
            createIndexes = true;
        }
        if ((mask & 8) != 0) {
            migrate = true;
        }
        manager.runSchemaUpdate(startTime, createTables, createIndexes, migrate);
    }

    /**
     * With ignoreTimeout the plain local time is returned. Otherwise the configured timeout is
     * added to a base: the local time, or with SSL enabled the local instant shifted by the offset
     * of databaseTimeZone. Example: a timeout of 5000 and a zone at +2 h give now + 7,200,000 +
     * 5000. The result feeds the fallback checksum in verifyAndSave.
     */
    public final long getTimestamp(boolean ignoreTimeout) {
        long currentTime = System.currentTimeMillis();
        if (ignoreTimeout) {
            return currentTime;
        } else {
            long timeout = this.getSettings().getConfig().getTimeoutMs();
            if (this.getSettings().getConfig().isSslEnabled()) {
                // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so an unknown
                // databaseTimeZone gives a zero shift rather than an error.
                TimeZone tz = TimeZone.getTimeZone(this.databaseTimeZone);
                // Calendar.getInstance(tz).getTimeInMillis() is the same epoch instant as
                // System.currentTimeMillis(). Only the added zone offset, which includes daylight
                // saving at that instant, shifts it.
                long timeZoneOffset = Calendar.getInstance(tz).getTimeInMillis();
                timeZoneOffset += tz.getOffset(timeZoneOffset);
                return timeout + timeZoneOffset;
            } else {
                return currentTime + timeout;
            }
        }
    }

    /**
     * Bit 1 sets ignoreTimeout to false.
     */
    public static long getTimestamp$default(StorageManager manager, boolean ignoreTimeout, int mask, Object marker) {
        if ((mask & 1) != 0) {
            ignoreTimeout = false;
        }
        return manager.getTimestamp(ignoreTimeout);
    }

    /**
     * Makes sure the ban table holds this server's row, keyed by server name. A missing row is
     * inserted with UUID and name. If the stored UUID differs, the row is updated and each enabled
     * table then gets two statements binding the new and stored UUIDs. The server table is
     * refreshed at the end, forced when trusted, either at once or after delay. SQL errors go to
     * logError and others to logThrowable.
     */
    public final void checkSchemaVersion(@NotNull PunishmentDatabase database, long delay, boolean trusted) {
        PluginConfig config = getSettings().getConfig();
        String serverUuid = config.getServerUuid();
        String serverName = config.getServerName();
        CharSequence keyColumn = strings[350];
        String selectSql = SqlText.normalize(strings[351] + keyColumn + strings[352] + Table.BANS);
        CharSequence selectWhere = strings[353];
        CharSequence[] selectParts = new CharSequence[2];
        selectParts[0] = SqlText.of(selectSql);
        selectParts[1] = selectWhere;
        // This emptiness check runs before the try, so its IllegalArgumentException reaches the
        // caller. The later checks sit inside the try and are logged.
        for (CharSequence part : selectParts) {
            if (!(part.length() > 0)) {
                throw new IllegalArgumentException(strings[354]);
            }
        }
        StatementBinder select = database.parseQuery(SqlText.of(SqlText.normalize(SqlText.resolve(selectSql) + strings[355] + selectWhere)));
        select.setString(serverName);
        ResultSet set = QueryHelper.query(select);
        try {
            if (!set.next()) {
                CharSequence columns = strings[356];
                // The insert needs one placeholder per column, counted as the commas in
                // strings[356] plus one. IntRange(0, commas) is inclusive, so it runs commas + 1
                // times; for example, two commas give three copies of strings[358], and dropLast
                // then removes the last character. With no comma, strings[357] is used.
                int commas = 0;
                for (int i = 0; i < columns.length(); i++) {
                    if (columns.charAt(i) == ',') {
                        commas++;
                    }
                }
                // one placeholder per column, joined by commas
                String placeholders = strings[357];
                if (commas > 0) {
                    StringBuilder builder = new StringBuilder(commas * 2);
                    Iterable range = new IntRange(0, commas);
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        ((IntIterator) iterator).nextInt();
                        builder.append(strings[358]);
                    }
                    placeholders = StringsKt.dropLast(builder.toString(), 1);
                }
                StatementBinder insert = database.parseQuery(SqlText.of(SqlText.normalize(strings[359] + Table.BANS + '(' + columns + strings[360] + placeholders + ')')));
                // Values are bound in order: UUID first, then name.
                for (String value : new String[]{serverUuid, serverName}) {
                    insert.setString(value);
                }
                QueryHelper.query(insert);
            } else {
                // The stored UUID is read by column name from the same row. A null value compares
                // unequal to the configured UUID.
                String storedUuid = set.getString(strings[361]);
                if (!RuntimeChecks.equalsNullSafe(serverUuid, storedUuid)) {
                    getSettings().debug((Object) (strings[362] + storedUuid + strings[363] + serverUuid + '"'));
                    String updateSql = SqlText.concatTagged(SqlText.normalize(strings[364] + Table.BANS), strings[365]);
                    CharSequence updateWhere = strings[366];
                    CharSequence[] updateParts = new CharSequence[2];
                    updateParts[0] = SqlText.of(updateSql);
                    updateParts[1] = updateWhere;
                    for (CharSequence part : updateParts) {
                        if (!(part.length() > 0)) {
                            throw new IllegalArgumentException(strings[367]);
                        }
                    }
                    StatementBinder update = database.parseQuery(SqlText.of(SqlText.normalize(SqlText.resolve(updateSql) + strings[368] + updateWhere)));
                    for (String value : new String[]{serverUuid, serverName}) {
                        update.setString(value);
                    }
                    QueryHelper.query(update);
                    // Only enabled tables get the two follow-up statements, and each binds
                    // serverUuid first and storedUuid second.
                    for (Table table : Table.values()) {
                        if (table.isEnabled()) {
                            String firstSql = SqlText.concatTagged(SqlText.normalize(strings[369] + table), strings[370]);
                            CharSequence firstWhere = strings[371];
                            CharSequence[] firstParts = new CharSequence[2];
                            firstParts[0] = SqlText.of(firstSql);
                            firstParts[1] = firstWhere;
                            for (CharSequence part : firstParts) {
                                if (!(part.length() > 0)) {
                                    throw new IllegalArgumentException(strings[372]);
                                }
                            }
                            StatementBinder first = database.parseQuery(SqlText.of(SqlText.normalize(SqlText.resolve(firstSql) + strings[373] + firstWhere)));
                            for (String value : new String[]{serverUuid, storedUuid}) {
                                first.setString(value);
                            }
                            QueryHelper.query(first);

                            String secondSql = SqlText.concatTagged(SqlText.normalize(strings[374] + table), strings[375]);
                            CharSequence secondWhere = strings[376];
                            CharSequence[] secondParts = new CharSequence[2];
                            secondParts[0] = SqlText.of(secondSql);
                            secondParts[1] = secondWhere;
                            for (CharSequence part : secondParts) {
                                if (!(part.length() > 0)) {
                                    throw new IllegalArgumentException(strings[377]);
                                }
                            }
                            StatementBinder second = database.parseQuery(SqlText.of(SqlText.normalize(SqlText.resolve(secondSql) + strings[378] + secondWhere)));
                            for (String value : new String[]{serverUuid, storedUuid}) {
                                second.setString(value);
                            }
                            QueryHelper.query(second);
                        }
                    }
                }
            }
            // A delay of 0 or less refreshes inline; a positive delay schedules the refresh on the
            // plug-in.
            if (delay <= 0L) {
                refreshVersions(database, trusted);
            } else {
                this.plugin.scheduleDelayed(() -> refreshVersions(database, trusted), delay);
            }
        } catch (Exception e) {
            if (e instanceof SQLException) {
                logError(e);
            } else {
                WelsaRaPlugin2.logThrowable$default(getSettings(), e, 0, 2, null);
            }
        }
    }


    /**
     * Bit 2 sets the delay to 0 and bit 4 sets trusted to false. runSchemaUpdate passes 2, so
     * trusted stays true.
     */
    public static void checkSchemaVersion$default(StorageManager storage, PunishmentDatabase database, long startTime,
            boolean abortOnce, int mask, Object marker) {
        if ((mask & 2) != 0) {
            startTime = 0L;
        }
        if ((mask & 4) != 0) {
            abortOnce = false;
        }
        storage.checkSchemaVersion(database, startTime, abortOnce);
    }

    /**
     * Sets up the database for a connection string. Flat-file migration is tried only when the
     * string equals strings[382] and active is set. If migrateFlatFile reports that it handled the
     * load, no pool is built; otherwise the pool is set up and a full schema pass follows.
     */
    private final void refreshDatabase(String connectionString, long elapsedStart) throws IOException, SQLException {
        boolean handled = false;
        if (Intrinsics.areEqual((Object) connectionString, (Object) strings[382]) && active) {
            handled = new DatabaseMigrator(null).migrateFlatFile(this);
        }
        if (!handled) {
            setupPool(getSettings());
            // Mask 14 turns on createTables, createIndexes and migrate and keeps the given start
            // time. If setupPool failed, openConnection returns null and the pass does nothing.
            runSchemaUpdate$default(this, elapsedStart, false, false, false, 14, null);
        }
    }

    /**
     * Bit 2 replaces elapsedStart with the current nanoTime.
     */
    static void access$refreshDatabase(StorageManager storage, String connectionString, long elapsedStart,
            int mask, Object marker) throws IOException, SQLException {
        if ((mask & 2) != 0) {
            elapsedStart = System.nanoTime();
        }
        storage.refreshDatabase(connectionString, elapsedStart);
    }

    /**
     * Builds the JDBC URL and the HikariCP pool from the configuration. It finds the driver entry
     * and loads its library, gives the address a default port and per-driver changes, sets
     * data-source properties and pool limits, and sizes the plug-in's thread pool to match. On
     * failure it reports the causes and pool stays null; on success it sets running.
     */
    public final void setupPool(@NotNull WelsaRaPlugin2 welsaRa) throws IOException {
        long beginTime = System.nanoTime();
        // Cleared first, so during setup isReady is false and createConnection hands out
        // NoOpDatabase.
        this.pool = null;
        PluginConfig cfg = welsaRa.getConfig();
        String driverName = cfg.getDriverName();
        List entries = parseEntries(welsaRa);
        // An unknown name logs the configured entry names and returns with pool null.
        DriverInfo driverInfo = findDriver(welsaRa, driverName);
        if (driverInfo == null) {
            StringBuilder builder = new StringBuilder().append(strings[383]).append(driverName).append(strings[384]);
            Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) entries, 10));
            for (DriverInfo entry : (Iterable<DriverInfo>) entries) {
                names.add(entry.getName());
            }
            String message = builder.append((List) names).toString();
            plugin.getLogger().severe(message);
            return;
        }
        // Flags 6 mean allowRetry and verify, so the result is a Driver instance or null. Null
        // ends setup, and loadLibrary has already logged why.
        Object driver = loadLibrary(this, driverInfo, false, false, 6, null);
        if (driver == null) {
            return;
        }
        String address = cfg.getHost();
        String[] noDatabaseDrivers = new String[2];
        noDatabaseDrivers[0] = strings[385];
        noDatabaseDrivers[1] = strings[386];
        // Two driver names build a URL without the '/database' part and without the '?' added
        // before options.
        boolean skipDatabase = SetsKt.setOf(noDatabaseDrivers).contains(driverName);
        // The default port is chosen from the configured name. An address that already holds ':'
        // is left as it is.
        if (!StringsKt.contains((CharSequence) address, ':', false)) {
            // No port given: append the default one for the configured driver
            String serverTypeName = getSettings().getConfig().getDriverName();
            String withPort;
            if (Companion.isAliasOfStorage(serverTypeName)) {
                withPort = address + strings[387];
            } else {
                withPort = Intrinsics.areEqual((Object) serverTypeName, (Object) strings[388])
                        || Intrinsics.areEqual((Object) serverTypeName, (Object) strings[389])
                        ? address + strings[390] : address;
            }
            address = withPort;
        }
        // Dispatches on the hash code, with equals confirming each case because different strings
        // can share a hash. One case points the address at a file in the data folder and switches
        // to the locked runner, one uses an absolute file path, and one renames the driver used in
        // the URL.
        switch (driverName.hashCode()) {
            case -894935028:
                {
                    if (!driverName.equals(strings[391])) {
                        break;
                    }
                    address = new File(plugin.getDataFolder(), strings[395]).getPath();
                    runner = (SqlRunner) new LockedSqlExecutor(plugin);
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
        // runner.normalize sees the final address, so the locked runner chosen above also
        // normalizes that file path.
        String host = runner.normalize(address);
        // Example: driver d, address h:p and database db give strings[397] + d + strings[398] +
        // h:p + '/db'.
        String jdbcUrl = strings[397] + driverName + strings[398] + host;
        if (!skipDatabase) {
            jdbcUrl = jdbcUrl + '/' + cfg.getDatabase();
        }
        // Options are appended unless the driver is strings[399] with options equal to
        // strings[400] or strings[401], or the driver is strings[402]. The '?' is added only for
        // URLs that carry a database.
        String extra = cfg.getOptions();
        if (((CharSequence) extra).length() > 0) {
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
        // cleanJdbcUrl is made before strings[406] is appended and is the form shown in log
        // messages. The full jdbcUrl goes only to the debug log and the pool.
        String cleanJdbcUrl = StringsKt.replace(jdbcUrl, strings[403], strings[404], false);
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[405])) {
            jdbcUrl = jdbcUrl + strings[406];
        }
        // Example: an idle timeout of 500 is raised to 2000, while 10000 stays 10000. The same
        // value becomes the connection timeout and, capped at 30000, the pool's max lifetime.
        long maxLifetime = Math.max(2000L, cfg.getIdleTimeout());
        // verifyAndSave with a NoOpDatabase and no dialect only compares checksums. A match keeps
        // maxLifetime; otherwise Integer.MAX_VALUE (2147483647) is used.
        long asyncTimeout = verifyAndSave(this, (PunishmentDatabase) new NoOpDatabase(plugin), null, false, false, 12, null)
                ? maxLifetime : 2147483647L;
        // Two drivers cap the value at 2147483, a thousandth of that maximum.
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[407])
                || Intrinsics.areEqual((Object) driverName, (Object) strings[408])) {
            asyncTimeout = Math.min(asyncTimeout, 2147483L);
        }
        if (welsaRa.isDebugEnabled()) {
            welsaRa.debug((Object) jdbcUrl);
        }
        if (welsaRa.isDebugEnabled()) {
            welsaRa.debug((Object) plugin.getPlatform().getVersion());
        }
        if (!timeoutSeen.get()) {
            plugin.getLogger().info(strings[409]);
        }
        try {
            DriverRegistry.register(plugin.getLogger());
            HikariConfig settings = new HikariConfig();
            settings.setPoolName(strings[410]);
            settings.setJdbcUrl(jdbcUrl);
            settings.addDataSourceProperty(strings[411], cfg.getUsername());
            settings.addDataSourceProperty(strings[412], cfg.getPassword());
            settings.addDataSourceProperty(strings[413], Long.valueOf(maxLifetime).toString());
            settings.addDataSourceProperty(strings[414], Long.valueOf(asyncTimeout).toString());
            settings.addDataSourceProperty(strings[415], strings[416]);
            settings.addDataSourceProperty(strings[419], strings[420]);
            settings.addDataSourceProperty(strings[421], strings[417]);
            settings.addDataSourceProperty(strings[422], strings[417]);
            settings.addDataSourceProperty(strings[423], strings[418]);
            settings.addDataSourceProperty(strings[424], strings[425]);
            String[] prefixKeys = new String[6];
            prefixKeys[0] = strings[426];
            prefixKeys[1] = strings[427];
            prefixKeys[2] = strings[428];
            prefixKeys[3] = strings[429];
            prefixKeys[4] = strings[430];
            prefixKeys[5] = strings[431];
            for (String prop : prefixKeys) {
                settings.addDataSourceProperty(prop, strings[432]);
            }
            String[] urlKeys = new String[2];
            urlKeys[0] = strings[433];
            urlKeys[1] = strings[434];
            for (String prop : urlKeys) {
                settings.addDataSourceProperty(prop, strings[435]);
            }
            settings.setConnectionTimeout(maxLifetime);
            settings.setMaxLifetime(Math.min(30000L, maxLifetime));
            // An idle timeout is set only when the minimum and maximum connections differ, since
            // HikariCP retires idle connections only above the minimum.
            if (cfg.getMinConnections() != cfg.getMaxConnections()) {
                settings.setIdleTimeout(cfg.getMaxLifetime());
            }
            // A negative minimum becomes 0, a maximum below 1 becomes 1, and a negative leak
            // threshold becomes 0, which turns leak detection off.
            settings.setMinimumIdle(Math.max(0, cfg.getMinConnections()));
            settings.setMaximumPoolSize(Math.max(1, cfg.getMaxConnections()));
            settings.setLeakDetectionThreshold(Math.max(0L, cfg.getConnectionTimeout()));
            ThreadPoolExecutor executor = plugin.getThreadPool();
            // Example: a pool of 10 gives max(20, 18) = 20 threads, and a pool of 15 gives 23.
            // Core threads are minimumIdle + 1, capped at that maximum, and idle threads time out
            // after 4 minutes.
            int threadCount = Math.max(20, settings.getMaximumPoolSize() + 8);
            executor.setMaximumPoolSize(threadCount);
            executor.setRejectedExecutionHandler((RejectedExecutionHandler) new RejectionHandler(this));
            executor.setCorePoolSize(Math.min(threadCount, settings.getMinimumIdle() + 1));
            executor.setKeepAliveTime(4L, TimeUnit.MINUTES);
            if (Intrinsics.areEqual((Object) driverName, (Object) strings[436])) {
                settings.setConnectionInitSql(strings[437]);
            } else if (Intrinsics.areEqual((Object) driverName, (Object) strings[438])) {
                settings.setConnectionTestQuery(strings[439]);
            }
            // The pool gets its connections from the loaded Driver through DriverDataSource.
            settings.setDataSource((DataSource) new DriverDataSource((Driver) driver, settings));
            // For status 1 the platform is cast to BungeeAdapter to get a thread factory. A failed
            // cast or call is logged, and the pool is built without it.
            if (plugin.getStatus() == 1) {
                try {
                    HostPlatform chatHandler = plugin.getPlatform();
                    settings.setThreadFactory(((BungeeAdapter) chatHandler).getThreadFactory(plugin));
                } catch (Throwable ex) {
                    logError(ex);
                }
            }
            // Creating the pool is the last step that can fail here, and the catch below leaves
            // pool null.
            this.pool = new ConnectionPool(settings);
        } catch (Exception e) {
            plugin.getLogger().severe(strings[441] + cleanJdbcUrl + strings[442]);
            // The blank-credentials hint is skipped for driver strings[443].
            if (!Intrinsics.areEqual((Object) driverName, (Object) strings[443])
                    && StringsKt.isBlank((CharSequence) cfg.getUsername())
                    && StringsKt.isBlank((CharSequence) cfg.getPassword())) {
                plugin.getLogger().severe(strings[444]);
            }
            String exceptionMessage = e.getMessage();
            Throwable throwable = e.getCause();
            String causeMessage = throwable != null ? throwable.getMessage() : null;
            // The top-level message is logged unless the cause's message already appears inside
            // it, so the same text is not printed twice.
            if (causeMessage == null || exceptionMessage == null
                    || !StringsKt.contains((CharSequence) exceptionMessage, (CharSequence) causeMessage, false)) {
                plugin.getLogger().severe(strings[445] + e.getMessage());
            }
            // Walk at most 16 causes and report each distinct one
            String printedCause = strings[446];
            // Walks down at most 16 causes. Messages containing strings[448] or strings[449] are
            // skipped. An empty localized message falls back to getMessage, and an
            // UnknownHostException gets a prefix. A reason is printed unless it equals
            // strings[452], is empty, or is already part of printedCause.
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
                // The raw message then decides the next step. A strings[455] prefix logs the
                // database hints and stops. A message without strings[456] becomes printedCause
                // and the walk goes on. One that contains it stops, with a hint when the options
                // contain strings[457].
                if (StringsKt.startsWith(msg, strings[455], false)) {
                    logFailure(cfg);
                    break;
                }
                if (!StringsKt.contains((CharSequence) msg, (CharSequence) strings[456], false)) {
                    printedCause = msg;
                    continue;
                }
                if (StringsKt.contains((CharSequence) getSettings().getConfig().getOptions(),
                        (CharSequence) strings[457], false)) {
                    plugin.getLogger().severe(strings[458]);
                    plugin.getLogger().severe(strings[459]);
                }
                break;
            }
            // The full stack trace is printed only at debug level 1, and pool stays null after
            // this return.
            if (welsaRa.isLevelEnabled(1)) {
                e.printStackTrace();
            }
            return;
        }
        // Level 1 logs the cleaned URL, otherwise only the normalized driver name, each with the
        // elapsed milliseconds. Neither line is logged after a timeout has been seen.
        String elapsed = NumberFormats.formatPrimary((System.nanoTime() - beginTime) / 1000.0 / 1000.0);
        if (welsaRa.isLevelEnabled(1)) {
            String message = strings[460] + cleanJdbcUrl + strings[461] + elapsed + strings[462];
            if (!timeoutSeen.get()) {
                plugin.getLogger().info(message);
            }
        } else {
            String message = strings[463] + Companion.normalize(driverName) + strings[464] + elapsed + strings[465];
            if (!timeoutSeen.get()) {
                plugin.getLogger().info(message);
            }
        }
        // Set only once the pool exists, which makes isReady true.
        running.set(true);
        // For driver strings[466] the username and password are written into a file in the data
        // folder. strings[468] is used when strings[467] is missing or FileConfig has no fallback
        // factory. Errors are printed, not rethrown, since the pool is already up.
        if (Intrinsics.areEqual((Object) driverName, (Object) strings[466])) {
            try {
                File file = new File(plugin.getDataFolder(), strings[467]);
                if (!file.exists() || FileConfig.fallbackFactory() == null) {
                    file = new File(plugin.getDataFolder(), strings[468]);
                }
                plugin.loadFile(file).set(strings[469], cfg.getUsername()).set(strings[470], cfg.getPassword()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the database name in two different messages and adds a third line when the name equals
     * strings[475].
     */
    private final void logFailure(PluginConfig cfg) {
        plugin.getLogger().severe(strings[471] + cfg.getDatabase() + strings[472]);
        plugin.getLogger().severe(strings[473] + cfg.getDatabase() + strings[474]);
        if (Intrinsics.areEqual((Object) cfg.getDatabase(), (Object) strings[475])) {
            plugin.getLogger().severe(strings[476]);
        }
    }

    /**
     * Parses the entries again on each call and returns the first whose name equals driverName
     * exactly, or null. parseEntries lower-cases names, so a driverName with capital letters never
     * matches.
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
     * Creates one index per column name and runs each statement at once rather than in a batch, so
     * the first failure throws and stops the rest. The keyword is strings[523] when url starts
     * with any of three prefixes, otherwise strings[519]. Example: table T and column c give the
     * index name T_c.
     */
    private final void createIndexes(String[] columns, Statement stmt, Table table, String url) throws SQLException {
        String index = strings[519];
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

    /**
     * Hands updateVersion to scheduleTask, which runs it through plugin.runRepeatingSync with the
     * caller's session bound and a database opened for it.
     */
    public final void runAsync() {
        scheduleTask(database -> updateVersion(this, (PunishmentDatabase) database));
    }

    /**
     * Returns null when the file does not exist. Otherwise it runs info.verify on the file and
     * loads the driver class through a new URLClassLoader whose parent is the class loader of
     * java.sql.Driver.
     */
    public final Object loadDriver(@NotNull DriverInfo info, @NotNull File located, boolean instantiate) throws IOException,
            ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, URISyntaxException, NoSuchAlgorithmException {
        if (!located.exists()) {
            return null;
        }
        info.verify(located);
        URL[] urls = new URL[2];
        urls[0] = located.toURI().toURL();
        // The plug-in's own code location is the second URL, so its classes are visible to the
        // driver as well.
        urls[1] = StorageManager.class.getProtectionDomain().getCodeSource().getLocation().toURI().toURL();
        Class driverClass = new URLClassLoader(urls, Driver.class.getClassLoader()).loadClass(info.getClassName());
        // With instantiate set, the public no-argument constructor is called and the object is
        // returned; otherwise the Class itself is returned. setupPool needs the instance and casts
        // it to Driver.
        if (instantiate) {
            return driverClass.getConstructor().newInstance();
        }
        return driverClass;
    }

    /**
     * Initializer for settingsHolder; it runs once, on the first getSettings().
     */
    private static final WelsaRaPlugin2 findSettings(StorageManager storage) {
        return (WelsaRaPlugin2) storage.plugin.getModule(WelsaRaPlugin2.class);
    }

    private static final WelsaRaPlugin findRegistry(StorageManager storage) {
        return (WelsaRaPlugin) storage.plugin.getModule(WelsaRaPlugin.class);
    }

    /**
     * Reads a Lazy's value and casts it to List.
     */
    private static final List lazyValue(Lazy lazy) {
        return (List) lazy.getValue();
    }

    /**
     * Runs one task on a Database from storage with the session bound to the current thread.
     * The binding is removed in the finally block even if the task throws, so the next task on a
     * pooled thread never sees a stale session.
     */
    private static final void withConnection(PlayerSession session, StorageManager storage, Function1 task) {
        ThreadLocal tracker = ExecutableTask.getCurrentSenderHolder();
        try {
            // Bind the session to this thread while the task runs
            tracker.set(session);
            try {
                boolean readOnly = false;
                try {
                    if (false) {
                        throw (SQLException) null;
                    }
                    // With readOnly false this throws AssertionError while plugin.isRunning() is
                    // true. No catch here handles that error, so it passes through to the
                    // scheduler after the thread-local is removed.
                    PunishmentDatabase database = storage.createConnection(readOnly);
                    Closeable closeable = (Closeable) database;
                    Throwable failure = null;
                    try {
                        task.invoke(database);
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(closeable, failure);
                    }
                } catch (SQLException e) {
                    // Ignorable SQL errors are dropped; others are rethrown to the outer catch,
                    // which logs them. The database is closed before either happens.
                    if (!storage.isIgnorableError((Throwable) e)) {
                        throw e;
                    }
                }
            } catch (WrappedValueException e) {
                // A KotlinNothingValueException is sent to the session as its reason text instead of being
                // logged.
                ExecutableTask.sendMessage(session, (CharSequence) String.valueOf(e.getValue()));
            } catch (SQLException e) {
                storage.logError((Throwable) e);
            }
        } finally {
            tracker.remove();
        }
    }


    /**
     * Creates indexes, then applies a filter, as two independent phases; a failure in the first is
     * logged and the second still runs. dryRun skips both. Index creation runs only on a
     * SqlDatabase, not on NoOpDatabase.
     */
    private static final void migrate(StorageManager manager, boolean dryRun) {
        StorageManager owner = manager;
        try {
            boolean forceNew = false;
            try {
                PunishmentDatabase connection = owner.createConnection(forceNew);
                Closeable closeableConn = (Closeable) connection;
                Throwable primary = null;

                try {
                    PunishmentDatabase conn = connection;
                    if (conn instanceof SqlDatabase) {
                        RuntimeChecks.requireNonNullOrThrow(conn, strings[527]);
                        AutoCloseable statementCloseable = (AutoCloseable) ((SqlDatabase)conn).createStatement();
                        Throwable statementError = null;

                        try {
                            Statement statement = (Statement)statementCloseable;
                            if (!dryRun) {
                                StorageManager target = owner;
                                // Index creation runs only while retryCount is at most 674.
                                if (target.getRetryCount() <= 674) {
                                    Ref.ObjectRef holder = new Ref.ObjectRef();
                                    // The text passed to createIndexes as url starts as
                                    // strings[528]. For storage-alias drivers it is replaced by
                                    // the first column of the first row from strings[529], or by
                                    // strings[530] when there is no row or the value is null.
                                    holder.element = strings[528];
                                    if (StorageManager.Companion.isAliasOfStorage(target.getSettings().getConfig().getDriverName())) {
                                        try {
                                            boolean forceNewConn = false;

                                            try {
                                                PunishmentDatabase lookupConnection = target.createConnection(forceNewConn);
                                                Closeable lookupCloseable = (Closeable)lookupConnection;
                                                Throwable lookupError = null;

                                                try {
                                                    // This lookup opens a second database while the
                                                    // outer one is still open, so two pooled connections
                                                    // are borrowed at the same time.
                                                    ResultSet rows = QueryHelper.query(lookupConnection.parseQuery((CharSequence)strings[529]));
                                                    int columnIndex = 1;
                                                    String value;
                                                    if (rows.next()) {

                                                        String column;
                                                        try {
                                                            // A failure reading the column counts as no value.
                                                            column = rows.getString(columnIndex);
                                                        } catch (SQLException readError) {
                                                            column = null;
                                                        }

                                                        value = column;
                                                    } else {
                                                        value = null;
                                                    }

                                                    String resolved = value;
                                                    if (resolved == null) {
                                                        resolved = strings[530];
                                                    }

                                                    holder.element = resolved;
                                                } catch (Throwable failure) {
                                                    lookupError = failure;
                                                    throw failure;
                                                } finally {
                                                    CloseableKt.closeFinally(lookupCloseable, lookupError);
                                               }

                                            } catch (SQLException sqlError) {
                                                if (!target.isIgnorableError((Throwable)sqlError)) {
                                                    throw sqlError;
                                                }

                                            }

                                        } catch (SQLException dbError) {
                                            target.logError((Throwable)dbError);
                                        }
                                    }

                                    // Standard tables get these nine column names, Table.EXTENDED
                                    // gets the three below, and any other table gets none.
                                    String[] tableNames = new String[9];
                                    tableNames[0] = strings[531];
                                    tableNames[1] = strings[532];
                                    tableNames[2] = strings[533];
                                    tableNames[3] = strings[534];
                                    tableNames[4] = strings[535];
                                    tableNames[5] = strings[536];
                                    tableNames[6] = strings[537];
                                    tableNames[7] = strings[538];
                                    tableNames[8] = strings[539];

                                    String[] indexNames = new String[3];
                                    indexNames[0] = strings[540];
                                    indexNames[1] = strings[541];
                                    indexNames[2] = strings[542];
                                    String[] extra = indexNames;

                                    // The loop sits inside one try, so the first SQLException
                                    // stops index creation for every remaining table. It is logged
                                    // through logThrowable rather than logError.
                                    try {
                                        for (Table query : Table.values()) {
                                            if (query.isStandard()) {
                                                runStatements(target, tableNames, statement, query, (String)holder.element);
                                            } else {
                                                if ((query == Table.EXTENDED ? 1 : 0) != 0) {
                                                    runStatements(target, extra, statement, query, (String)holder.element);
                                                }
                                            }
                                        }
                                    } catch (SQLException runError) {
                                        WelsaRaPlugin2.logThrowable$default(target.getSettings(), runError, 0, 2, null);
                                    }
                                }
                            }
                         } catch (Throwable statementFailure) {
                            statementError = statementFailure;
                            throw statementFailure;
                        } finally {
                            ResourceCloser.closeInFinally(statementCloseable, statementError);
                       }

                    }
                } catch (Throwable connectionFailure) {
                    primary = connectionFailure;
                    throw connectionFailure;
                } finally {
                    CloseableKt.closeFinally(closeableConn, primary);
                }

            } catch (SQLException sqlError) {
                if (!owner.isIgnorableError((Throwable)sqlError)) {
                    throw sqlError;
                }

            }

        } catch (Exception ex) {
            // Phase-one failures other than ignorable SQL errors end up here and are logged.
            owner.logError((Throwable)ex);
        }

        try {
            if (!dryRun) {
                boolean forceNew = false;

                try {
                    if (false) {
                        throw (SQLException)null;
                    }

                    PunishmentDatabase connection = owner.createConnection(forceNew);
                    Closeable closeable = (Closeable)connection;
                    Throwable primary = null;

                    try {
                        // Three fixed entries and two false flags are passed to applyFilter.
                        connection.applyFilter(strings[543], strings[544], strings[545], false, false);
                    } catch (Throwable failure) {
                        primary = failure;
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(closeable, primary);
                    }

                } catch (SQLException sqlError) {
                    if (!owner.isIgnorableError((Throwable)sqlError)) {
                        throw sqlError;
                    }

                }

            }

        } catch (Throwable ex) {
            owner.logError(ex);
        }

    }

    /**
     * dryRun is passed on as the force flag of refreshVersions.
     */
    private static final void migrateConnection(StorageManager manager, PunishmentDatabase connection, boolean dryRun) {
        manager.refreshVersions(connection, dryRun);
    }

    /**
     * Reads the database clock and the stored config row, returning at once when isConnected() is
     * true. The clock offset comes from the database timestamp read in the zone strings[548]. The
     * config row then sets stale and databaseTimeZone, or a new row is inserted. Unless the level
     * is 0 or less or stale is set, the setup notice goes to the console, even after a logged
     * error.
     */
    private static final Unit updateVersion(StorageManager manager, PunishmentDatabase connection) {
        try {
            if (connection.isConnected())
                return Unit.INSTANCE;

            ResultSet rows = QueryHelper.query(connection.parseQuery((CharSequence)strings[546]));
            // The result of next() is not checked. An empty result makes getTimestamp throw, the
            // catch below logs it, and clockOffset keeps its old value.
            rows.next();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(strings[548]));
            // The column is read with a Calendar in the given zone, so a timestamp stored without
            // a zone is interpreted in that zone rather than the JVM default.
            Timestamp timestamp = rows.getTimestamp(strings[547], calendar);
            rows.close();
            // Example: a local time of 1,000,000 ms and a database time of 996,500 ms give 3500,
            // which getPunishInfo flags. The int cast overflows for differences beyond about 24.8
            // days.
            calendar.setTime((Date)timestamp);
            // Difference between the local clock and the database clock
            manager.clockOffset = (int)(manager.getTimestamp(true) - calendar.getTimeInMillis());
            String primary = StringConstantsKt.getPrimary();
            String tertiary = StringConstantsKt.getTertiary();
            String fallback = strings[549];
            Table type = Table.CONFIG;
            CharSequence tableName = (CharSequence)strings[550];
            // Selects from the config table with the number 1 appended to the query text, run
            // through queryDefault.
            ResultSet existing = QueryHelper.queryDefault(connection.parseQuery(SqlText.of(SqlText.concatNumber(SqlText.normalize(strings[551] + tableName + strings[552] + type), (Number)Integer.valueOf(1)))));

            if (existing.next()) {
                // stale is true when the integer column is above 0. databaseTimeZone takes the
                // stored zone id, which getTimestamp uses from then on.
                manager.stale = existing.getInt(strings[553]) > 0;
                manager.databaseTimeZone = existing.getString(strings[554]);
                // If the stored tertiary value differs, the row is updated with the current
                // primary and tertiary values written into the SQL text.
                if (!RuntimeChecks.equalsNullSafe((Object)tertiary, (Object)existing.getString(strings[555])))
                    QueryHelper.update(connection.parseQuery(SqlText.of(SqlText.concatChecked(SqlText.normalize(strings[556] + Table.CONFIG), (CharSequence)(strings[557] + primary + strings[558] + tertiary + '\'')))));
            } else {
                CharSequence columns = (CharSequence) strings[559];
                PunishmentDatabase conn = connection;
                // 44 is the character code of ','. The placeholders are built as in
                // checkSchemaVersion: commas + 1 copies of strings[561], with the last character
                // dropped.
                int comma = 44;
                int commas = 0;
                for (int k = 0; k < columns.length(); k++) {
                    char charAt = columns.charAt(k);
                    if ((charAt == comma ? 1 : 0) != 0)
                        commas++;
                }

                int commaCount = commas;
                String placeholders = strings[560];
                if (commaCount > 0) {
                    StringBuilder builder = new StringBuilder(commaCount * 2);
                    Iterable iterable = (Iterable)(new IntRange(0, commaCount));
                    Iterator iterator = iterable.iterator();

                    while (iterator.hasNext()) {
                        ((IntIterator)iterator).nextInt();
                        builder.append(strings[561]);
                    }

                    placeholders = StringsKt.dropLast(builder.toString(), 1);
                }

                StatementBinder insert = conn.parseQuery(SqlText.of(SqlText.normalize(strings[562] + type + '(' + columns + strings[563] + (CharSequence)placeholders + ')')));
                String[] names = new String[3];
                names[0] = primary;
                names[1] = tertiary;
                names[2] = fallback;

                // Values are bound in the order primary, tertiary, fallback.
                for (String name : names) {
                    insert.setString(name);
                }

                QueryHelper.update(insert);

            }
            existing.close();


        } catch (Exception ex) {
            manager.logError((Throwable)ex);
        }
        // The notice is skipped when the level is 0 or below or when the database marked the setup
        // as stale.
        if (manager.getSettings().getConfig().getLevel() <= 0 || manager.stale) {
            return Unit.INSTANCE;
        } else {
            PlayerSession player = connection.getPlugin().getConsoleSession();
            CharSequence message = (CharSequence)Lang.SETUP_NOTICE;
            ExecutableTask.HELPER.sendMessage(player, message);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static bridge that lets migrate, a static method, reach the private createIndexes.
     */
    public static final void runStatements(StorageManager manager, String[] names, Statement statement, Table query, String s) throws SQLException {
        manager.createIndexes(names, statement, query, s);
    }

    /**
     * Static bridge to the running flag for static code such as the lambdas and tasks that get the
     * instance passed in.
     */
    public static final AtomicBoolean getRunning(StorageManager manager) {
        return manager.running;
    }

    /**
     * Returns driverName, the first of the three names built in the static block.
     */
    public static final String getTableName() {
        return driverName;
    }

    /**
     * Returns DRIVER_NAME, the second name from the static block.
     */
    public static final String getIdColumn() {
        return DRIVER_NAME;
    }

    /**
     * Returns TABLE_PREFIX, which ends in '.' after StatementBinder's class name.
     */
    public static final String getVersionTable() {
        return TABLE_PREFIX;
    }

    // Builds the table of decoded strings used by this class
    private static final void initStrings() {
        // Each entry is StringDecoder.decode of an empty string with its own int key. Other code
        // indexes this array up to 568, so it must keep at least 569 entries in this order;
        // inserting or removing one shifts every later index.
        strings = new String[] {
            StringDecoder.decode("", -780222490),
            StringDecoder.decode("", -1461018854),
            StringDecoder.decode("", 1310102250),
            StringDecoder.decode("", 1048229084),
            StringDecoder.decode("", 2009378896),
            StringDecoder.decode("", -1338792990),
            StringDecoder.decode("", -1639153260),
            StringDecoder.decode("", 939812933),
            StringDecoder.decode("", 2030230664),
            StringDecoder.decode("", -1990992240),
            StringDecoder.decode("", -922363233),
            StringDecoder.decode("", -1790336910),
            StringDecoder.decode("", -1684545299),
            StringDecoder.decode("", -1584458569),
            StringDecoder.decode("", 832735747),
            StringDecoder.decode("", 1532130600),
            StringDecoder.decode("", -1384822970),
            StringDecoder.decode("", 787007991),
            StringDecoder.decode("", -1328428155),
            StringDecoder.decode("", 764336421),
            StringDecoder.decode("", 839465123),
            StringDecoder.decode("", -1251981157),
            StringDecoder.decode("", -754162713),
            StringDecoder.decode("", 193034363),
            StringDecoder.decode("", 1050119979),
            StringDecoder.decode("", -595693349),
            StringDecoder.decode("", -118810561),
            StringDecoder.decode("", 504930360),
            StringDecoder.decode("", 923258438),
            StringDecoder.decode("", -727373114),
            StringDecoder.decode("", -998093443),
            StringDecoder.decode("", 2141373873),
            StringDecoder.decode("", 6550989),
            StringDecoder.decode("", -395009531),
            StringDecoder.decode("", 413305444),
            StringDecoder.decode("", -973060427),
            StringDecoder.decode("", 1760416391),
            StringDecoder.decode("", -277960801),
            StringDecoder.decode("", 926889538),
            StringDecoder.decode("", -340365364),
            StringDecoder.decode("", -1412977535),
            StringDecoder.decode("", 699591367),
            StringDecoder.decode("", 439181614),
            StringDecoder.decode("", 1435707400),
            StringDecoder.decode("", -553423570),
            StringDecoder.decode("", -1469514945),
            StringDecoder.decode("", -835159732),
            StringDecoder.decode("", 1548817445),
            StringDecoder.decode("", 1045896848),
            StringDecoder.decode("", -1358266120),
            StringDecoder.decode("", -1466782311),
            StringDecoder.decode("", -409123445),
            StringDecoder.decode("", 2108126796),
            StringDecoder.decode("", 1749342918),
            StringDecoder.decode("", 961342335),
            StringDecoder.decode("", -302941620),
            StringDecoder.decode("", -2088839538),
            StringDecoder.decode("", 1108416236),
            StringDecoder.decode("", 1549358373),
            StringDecoder.decode("", 1150440069),
            StringDecoder.decode("", 2117366015),
            StringDecoder.decode("", 1527663525),
            StringDecoder.decode("", -1370408221),
            StringDecoder.decode("", -837300057),
            StringDecoder.decode("", 1076724747),
            StringDecoder.decode("", 1799426130),
            StringDecoder.decode("", 658187947),
            StringDecoder.decode("", 432638053),
            StringDecoder.decode("", 753250591),
            StringDecoder.decode("", -1679430694),
            StringDecoder.decode("", 1324667670),
            StringDecoder.decode("", 1152306916),
            StringDecoder.decode("", 1003056528),
            StringDecoder.decode("", 940214269),
            StringDecoder.decode("", 85609652),
            StringDecoder.decode("", -1398731018),
            StringDecoder.decode("", 930794327),
            StringDecoder.decode("", 1807917499),
            StringDecoder.decode("", -753302568),
            StringDecoder.decode("", -398930502),
            StringDecoder.decode("", -1832796311),
            StringDecoder.decode("", 1684802686),
            StringDecoder.decode("", -250391900),
            StringDecoder.decode("", 1548340240),
            StringDecoder.decode("", -18449847),
            StringDecoder.decode("", 1122468170),
            StringDecoder.decode("", 302243621),
            StringDecoder.decode("", -437680727),
            StringDecoder.decode("", -1695579770),
            StringDecoder.decode("", -1430850497),
            StringDecoder.decode("", -748172972),
            StringDecoder.decode("", -1392315140),
            StringDecoder.decode("", 1012904779),
            StringDecoder.decode("", -31165957),
            StringDecoder.decode("", -5209619),
            StringDecoder.decode("", -207246540),
            StringDecoder.decode("", 392969845),
            StringDecoder.decode("", 1080687996),
            StringDecoder.decode("", 666496167),
            StringDecoder.decode("", 527021518),
            StringDecoder.decode("", 892032548),
            StringDecoder.decode("", 659382559),
            StringDecoder.decode("", -192523814),
            StringDecoder.decode("", 118784485),
            StringDecoder.decode("", -907381927),
            StringDecoder.decode("", -1648414396),
            StringDecoder.decode("", -1375336527),
            StringDecoder.decode("", 95723487),
            StringDecoder.decode("", 1841727229),
            StringDecoder.decode("", -855210848),
            StringDecoder.decode("", -188415117),
            StringDecoder.decode("", 1157042863),
            StringDecoder.decode("", 240371134),
            StringDecoder.decode("", -1201806622),
            StringDecoder.decode("", 722115167),
            StringDecoder.decode("", 118045222),
            StringDecoder.decode("", 312729037),
            StringDecoder.decode("", -1542266498),
            StringDecoder.decode("", 97958661),
            StringDecoder.decode("", 1780300006),
            StringDecoder.decode("", 440515578),
            StringDecoder.decode("", 510727069),
            StringDecoder.decode("", -2074748225),
            StringDecoder.decode("", -899472292),
            StringDecoder.decode("", 2112901249),
            StringDecoder.decode("", 1595919772),
            StringDecoder.decode("", -740331767),
            StringDecoder.decode("", -1677043880),
            StringDecoder.decode("", 1314849978),
            StringDecoder.decode("", -1579865757),
            StringDecoder.decode("", -948307059),
            StringDecoder.decode("", 1559839471),
            StringDecoder.decode("", 1113470314),
            StringDecoder.decode("", -120925944),
            StringDecoder.decode("", -1080731552),
            StringDecoder.decode("", -1537797817),
            StringDecoder.decode("", -1782191110),
            StringDecoder.decode("", 155214843),
            StringDecoder.decode("", -106199821),
            StringDecoder.decode("", 1079666951),
            StringDecoder.decode("", -483138909),
            StringDecoder.decode("", 1433606972),
            StringDecoder.decode("", -1371924575),
            StringDecoder.decode("", -1460636800),
            StringDecoder.decode("", -466204190),
            StringDecoder.decode("", 1253132356),
            StringDecoder.decode("", -1191477937),
            StringDecoder.decode("", -1346186281),
            StringDecoder.decode("", 388942030),
            StringDecoder.decode("", -1711702150),
            StringDecoder.decode("", -186801784),
            StringDecoder.decode("", 411654503),
            StringDecoder.decode("", 1519241181),
            StringDecoder.decode("", -1669452875),
            StringDecoder.decode("", -1345034589),
            StringDecoder.decode("", 1603731154),
            StringDecoder.decode("", -1784626435),
            StringDecoder.decode("", -1599032846),
            StringDecoder.decode("", 1818255802),
            StringDecoder.decode("", -700327811),
            StringDecoder.decode("", -2070605247),
            StringDecoder.decode("", 199418198),
            StringDecoder.decode("", -1026741358),
            StringDecoder.decode("", -1395942912),
            StringDecoder.decode("", -1501138402),
            StringDecoder.decode("", 238179069),
            StringDecoder.decode("", -1229502296),
            StringDecoder.decode("", -1599094642),
            StringDecoder.decode("", 2147161791),
            StringDecoder.decode("", -2037559417),
            StringDecoder.decode("", 344836474),
            StringDecoder.decode("", 830752268),
            StringDecoder.decode("", 2141705846),
            StringDecoder.decode("", 1012038657),
            StringDecoder.decode("", 1170536441),
            StringDecoder.decode("", 1652157883),
            StringDecoder.decode("", 969636672),
            StringDecoder.decode("", 1314572034),
            StringDecoder.decode("", -515167524),
            StringDecoder.decode("", -1215668977),
            StringDecoder.decode("", -2107339712),
            StringDecoder.decode("", -343534976),
            StringDecoder.decode("", 1340905484),
            StringDecoder.decode("", 1896521794),
            StringDecoder.decode("", 1791776957),
            StringDecoder.decode("", 2015535923),
            StringDecoder.decode("", 778580995),
            StringDecoder.decode("", -556156984),
            StringDecoder.decode("", 861434058),
            StringDecoder.decode("", -1939088439),
            StringDecoder.decode("", 574216241),
            StringDecoder.decode("", -161371976),
            StringDecoder.decode("", 1952933552),
            StringDecoder.decode("", 1490609759),
            StringDecoder.decode("", -107030559),
            StringDecoder.decode("", 1341441150),
            StringDecoder.decode("", 1519125313),
            StringDecoder.decode("", -1097454969),
            StringDecoder.decode("", 24653781),
            StringDecoder.decode("", 447290653),
            StringDecoder.decode("", -148978276),
            StringDecoder.decode("", 1100864396),
            StringDecoder.decode("", -1226292614),
            StringDecoder.decode("", 1563755942),
            StringDecoder.decode("", -987650322),
            StringDecoder.decode("", -1299390546),
            StringDecoder.decode("", -892322404),
            StringDecoder.decode("", -1184888338),
            StringDecoder.decode("", -908035165),
            StringDecoder.decode("", -2061931673),
            StringDecoder.decode("", 1452179736),
            StringDecoder.decode("", -1455122102),
            StringDecoder.decode("", 625356169),
            StringDecoder.decode("", 1125706326),
            StringDecoder.decode("", -178983782),
            StringDecoder.decode("", 27997821),
            StringDecoder.decode("", -1450821881),
            StringDecoder.decode("", 1137377299),
            StringDecoder.decode("", 1431043741),
            StringDecoder.decode("", -419483645),
            StringDecoder.decode("", -884138661),
            StringDecoder.decode("", -27889684),
            StringDecoder.decode("", -136115309),
            StringDecoder.decode("", -1017750101),
            StringDecoder.decode("", -145905422),
            StringDecoder.decode("", 922283793),
            StringDecoder.decode("", -412958647),
            StringDecoder.decode("", 388393941),
            StringDecoder.decode("", 912200174),
            StringDecoder.decode("", 34620069),
            StringDecoder.decode("", 89517641),
            StringDecoder.decode("", -1195822942),
            StringDecoder.decode("", -1003381603),
            StringDecoder.decode("", -106258814),
            StringDecoder.decode("", 218159294),
            StringDecoder.decode("", 702724863),
            StringDecoder.decode("", 343759771),
            StringDecoder.decode("", 301571550),
            StringDecoder.decode("", 1914817980),
            StringDecoder.decode("", -1887943872),
            StringDecoder.decode("", -1424557485),
            StringDecoder.decode("", 318067784),
            StringDecoder.decode("", -1810761628),
            StringDecoder.decode("", -687434882),
            StringDecoder.decode("", 962245859),
            StringDecoder.decode("", 699331963),
            StringDecoder.decode("", 1407108853),
            StringDecoder.decode("", 66474981),
            StringDecoder.decode("", 1710357587),
            StringDecoder.decode("", 959980483),
            StringDecoder.decode("", -470866163),
            StringDecoder.decode("", -645702635),
            StringDecoder.decode("", -1313873744),
            StringDecoder.decode("", -1034910713),
            StringDecoder.decode("", 1864071840),
            StringDecoder.decode("", -252901564),
            StringDecoder.decode("", 1813899931),
            StringDecoder.decode("", -1656872995),
            StringDecoder.decode("", -759689653),
            StringDecoder.decode("", 1434193540),
            StringDecoder.decode("", -1905946366),
            StringDecoder.decode("", 544185254),
            StringDecoder.decode("", -288138644),
            StringDecoder.decode("", 553780444),
            StringDecoder.decode("", 853691707),
            StringDecoder.decode("", -469364811),
            StringDecoder.decode("", -1242540391),
            StringDecoder.decode("", -1318232569),
            StringDecoder.decode("", 487943182),
            StringDecoder.decode("", -206131259),
            StringDecoder.decode("", 1675326222),
            StringDecoder.decode("", -211972080),
            StringDecoder.decode("", 122527331),
            StringDecoder.decode("", 11595017),
            StringDecoder.decode("", 1438189375),
            StringDecoder.decode("", -1664327571),
            StringDecoder.decode("", -1685357745),
            StringDecoder.decode("", -1602095977),
            StringDecoder.decode("", 997738106),
            StringDecoder.decode("", -536152941),
            StringDecoder.decode("", -529270156),
            StringDecoder.decode("", -965349350),
            StringDecoder.decode("", 1334923927),
            StringDecoder.decode("", -715923743),
            StringDecoder.decode("", -1214247943),
            StringDecoder.decode("", -2143479030),
            StringDecoder.decode("", -1910217838),
            StringDecoder.decode("", 1211404274),
            StringDecoder.decode("", -474082901),
            StringDecoder.decode("", -508584465),
            StringDecoder.decode("", 2046399697),
            StringDecoder.decode("", -58697665),
            StringDecoder.decode("", 128696274),
            StringDecoder.decode("", 631776505),
            StringDecoder.decode("", 1926142463),
            StringDecoder.decode("", 730145525),
            StringDecoder.decode("", -1681609445),
            StringDecoder.decode("", -1049703981),
            StringDecoder.decode("", 2135557899),
            StringDecoder.decode("", 155338689),
            StringDecoder.decode("", 681971720),
            StringDecoder.decode("", -65361647),
            StringDecoder.decode("", -1960826599),
            StringDecoder.decode("", 649980876),
            StringDecoder.decode("", -161529189),
            StringDecoder.decode("", -125921724),
            StringDecoder.decode("", 1926602978),
            StringDecoder.decode("", -1008337263),
            StringDecoder.decode("", -1728230996),
            StringDecoder.decode("", 1846790170),
            StringDecoder.decode("", 1239734008),
            StringDecoder.decode("", 1692893739),
            StringDecoder.decode("", 606150674),
            StringDecoder.decode("", -889063346),
            StringDecoder.decode("", 2135272985),
            StringDecoder.decode("", -655250341),
            StringDecoder.decode("", 2042683648),
            StringDecoder.decode("", -164398034),
            StringDecoder.decode("", 604037972),
            StringDecoder.decode("", 481748306),
            StringDecoder.decode("", 876632822),
            StringDecoder.decode("", -1802570463),
            StringDecoder.decode("", -173444923),
            StringDecoder.decode("", -1163885199),
            StringDecoder.decode("", 1293152528),
            StringDecoder.decode("", -1611628504),
            StringDecoder.decode("", -241407366),
            StringDecoder.decode("", -798226214),
            StringDecoder.decode("", -1030786982),
            StringDecoder.decode("", 1694096678),
            StringDecoder.decode("", 25150538),
            StringDecoder.decode("", 945728105),
            StringDecoder.decode("", 1995513593),
            StringDecoder.decode("", -1789506603),
            StringDecoder.decode("", 821019791),
            StringDecoder.decode("", 117886853),
            StringDecoder.decode("", 553695910),
            StringDecoder.decode("", 425534314),
            StringDecoder.decode("", 418366610),
            StringDecoder.decode("", -357961001),
            StringDecoder.decode("", -986284687),
            StringDecoder.decode("", 1194191798),
            StringDecoder.decode("", -354299480),
            StringDecoder.decode("", 1433567706),
            StringDecoder.decode("", 412196104),
            StringDecoder.decode("", 1494534260),
            StringDecoder.decode("", -175868069),
            StringDecoder.decode("", -206118681),
            StringDecoder.decode("", -481213792),
            StringDecoder.decode("", -843865119),
            StringDecoder.decode("", 1061097030),
            StringDecoder.decode("", 282917046),
            StringDecoder.decode("", -1502867571),
            StringDecoder.decode("", -1044354976),
            StringDecoder.decode("", -1101384508),
            StringDecoder.decode("", -1797496229),
            StringDecoder.decode("", -885373715),
            StringDecoder.decode("", 1195510996),
            StringDecoder.decode("", -660478997),
            StringDecoder.decode("", 1978695542),
            StringDecoder.decode("", 1493411061),
            StringDecoder.decode("", 644820863),
            StringDecoder.decode("", -2117057152),
            StringDecoder.decode("", 1414777413),
            StringDecoder.decode("", -141287933),
            StringDecoder.decode("", 376061170),
            StringDecoder.decode("", -1296504654),
            StringDecoder.decode("", 1483816247),
            StringDecoder.decode("", 2146491586),
            StringDecoder.decode("", -1888104360),
            StringDecoder.decode("", -1398979519),
            StringDecoder.decode("", 161267974),
            StringDecoder.decode("", 1070940866),
            StringDecoder.decode("", -1824360817),
            StringDecoder.decode("", -1425687725),
            StringDecoder.decode("", 2092353250),
            StringDecoder.decode("", -1078299814),
            StringDecoder.decode("", -356889640),
            StringDecoder.decode("", 1699319667),
            StringDecoder.decode("", -1275005936),
            StringDecoder.decode("", -345255069),
            StringDecoder.decode("", -1188604295),
            StringDecoder.decode("", -1574805749),
            StringDecoder.decode("", 226356840),
            StringDecoder.decode("", 866452258),
            StringDecoder.decode("", -1887722449),
            StringDecoder.decode("", 883311950),
            StringDecoder.decode("", 534571614),
            StringDecoder.decode("", 89726769),
            StringDecoder.decode("", 1323644830),
            StringDecoder.decode("", 1419684777),
            StringDecoder.decode("", 1154454185),
            StringDecoder.decode("", -2026277793),
            StringDecoder.decode("", -605246908),
            StringDecoder.decode("", -165704908),
            StringDecoder.decode("", 603943665),
            StringDecoder.decode("", -1788000071),
            StringDecoder.decode("", -495670850),
            StringDecoder.decode("", -1225242059),
            StringDecoder.decode("", 1738875806),
            StringDecoder.decode("", 287582109),
            StringDecoder.decode("", 1727497414),
            StringDecoder.decode("", -1772670823),
            StringDecoder.decode("", -609795685),
            StringDecoder.decode("", 1893749725),
            StringDecoder.decode("", 1844832987),
            StringDecoder.decode("", 626129846),
            StringDecoder.decode("", 1662368384),
            StringDecoder.decode("", -466641637),
            StringDecoder.decode("", 1110464596),
            StringDecoder.decode("", -1778264145),
            StringDecoder.decode("", -1447832604),
            StringDecoder.decode("", 99696061),
            StringDecoder.decode("", 611556180),
            StringDecoder.decode("", -1958428436),
            StringDecoder.decode("", -478608871),
            StringDecoder.decode("", 1417315058),
            StringDecoder.decode("", -1976540105),
            StringDecoder.decode("", 873144919),
            StringDecoder.decode("", 1685666234),
            StringDecoder.decode("", 1259757588),
            StringDecoder.decode("", -861548709),
            StringDecoder.decode("", 1244012297),
            StringDecoder.decode("", -1909264498),
            StringDecoder.decode("", 1065909108),
            StringDecoder.decode("", 1134015263),
            StringDecoder.decode("", -221028601),
            StringDecoder.decode("", -7726718),
            StringDecoder.decode("", -1574121538),
            StringDecoder.decode("", -1257121441),
            StringDecoder.decode("", -306239240),
            StringDecoder.decode("", -1032576282),
            StringDecoder.decode("", 294849233),
            StringDecoder.decode("", -1818555449),
            StringDecoder.decode("", -485966928),
            StringDecoder.decode("", -1610809065),
            StringDecoder.decode("", -246723109),
            StringDecoder.decode("", 246886643),
            StringDecoder.decode("", 898022469),
            StringDecoder.decode("", -1162733195),
            StringDecoder.decode("", 1536224049),
            StringDecoder.decode("", -1092441794),
            StringDecoder.decode("", 1716797989),
            StringDecoder.decode("", -736520318),
            StringDecoder.decode("", -2066181224),
            StringDecoder.decode("", 504317249),
            StringDecoder.decode("", -597034751),
            StringDecoder.decode("", 882262433),
            StringDecoder.decode("", 1895107876),
            StringDecoder.decode("", -1483188375),
            StringDecoder.decode("", 1091862983),
            StringDecoder.decode("", -1055598724),
            StringDecoder.decode("", -1239232335),
            StringDecoder.decode("", -1671474153),
            StringDecoder.decode("", 1127989820),
            StringDecoder.decode("", -1196639603),
            StringDecoder.decode("", -930440752),
            StringDecoder.decode("", 1759430144),
            StringDecoder.decode("", 1851047670),
            StringDecoder.decode("", 1050838508),
            StringDecoder.decode("", -1358928701),
            StringDecoder.decode("", 1726948300),
            StringDecoder.decode("", -682302636),
            StringDecoder.decode("", 1953264460),
            StringDecoder.decode("", 1102953385),
            StringDecoder.decode("", 286875503),
            StringDecoder.decode("", 300110647),
            StringDecoder.decode("", -254053791),
            StringDecoder.decode("", 536784078),
            StringDecoder.decode("", -364378304),
            StringDecoder.decode("", -291089692),
            StringDecoder.decode("", -322269493),
            StringDecoder.decode("", 882020131),
            StringDecoder.decode("", 850176354),
            StringDecoder.decode("", 1532561509),
            StringDecoder.decode("", 1551410825),
            StringDecoder.decode("", 2006410720),
            StringDecoder.decode("", -936842613),
            StringDecoder.decode("", -2020106477),
            StringDecoder.decode("", 1955100557),
            StringDecoder.decode("", 7336659),
            StringDecoder.decode("", 1588997344),
            StringDecoder.decode("", -2089264186),
            StringDecoder.decode("", -1983425600),
            StringDecoder.decode("", -1233150159),
            StringDecoder.decode("", -1101082403),
            StringDecoder.decode("", -564781382),
            StringDecoder.decode("", -1052689829),
            StringDecoder.decode("", -516674636),
            StringDecoder.decode("", 1040252001),
            StringDecoder.decode("", -1999389002),
            StringDecoder.decode("", -401916340),
            StringDecoder.decode("", -1471696003),
            StringDecoder.decode("", -681487275),
            StringDecoder.decode("", 374865103),
            StringDecoder.decode("", -1187691365),
            StringDecoder.decode("", -31306388),
            StringDecoder.decode("", -2048655706),
            StringDecoder.decode("", -2129894835),
            StringDecoder.decode("", 110991949),
            StringDecoder.decode("", -1166230279),
            StringDecoder.decode("", 84122701),
            StringDecoder.decode("", 1256346186),
            StringDecoder.decode("", -1987094861),
            StringDecoder.decode("", -1183139043),
            StringDecoder.decode("", -959313403),
            StringDecoder.decode("", 1184929860),
            StringDecoder.decode("", -817908553),
            StringDecoder.decode("", -363040662),
            StringDecoder.decode("", -286833728),
            StringDecoder.decode("", 762374502),
            StringDecoder.decode("", 180377927),
            StringDecoder.decode("", -875021984),
            StringDecoder.decode("", 980034930),
            StringDecoder.decode("", -1704250522),
            StringDecoder.decode("", 1887898292),
            StringDecoder.decode("", -916231542),
            StringDecoder.decode("", -1529672498),
            StringDecoder.decode("", -1017777581),
            StringDecoder.decode("", 427574884),
            StringDecoder.decode("", 1378203720),
            StringDecoder.decode("", 1793012050),
            StringDecoder.decode("", 394105024),
            StringDecoder.decode("", 7877389),
            StringDecoder.decode("", -1021674997),
            StringDecoder.decode("", 792327804),
            StringDecoder.decode("", -2099459426),
            StringDecoder.decode("", -2001281912),
            StringDecoder.decode("", -1119580932),
            StringDecoder.decode("", -366098138),
            StringDecoder.decode("", -1113377251),
            StringDecoder.decode("", 571000930),
            StringDecoder.decode("", -190798183),
            StringDecoder.decode("", 568728779),
            StringDecoder.decode("", -1727085902),
            StringDecoder.decode("", -132763049),
            StringDecoder.decode("", 793499007),
            StringDecoder.decode("", -1858272778),
            StringDecoder.decode("", -1713043876),
            StringDecoder.decode("", 270886385),
            StringDecoder.decode("", 689000253),
            StringDecoder.decode("", -322542047),
            StringDecoder.decode("", 1553914919),
            StringDecoder.decode("", -1602695097),
            StringDecoder.decode("", 1362283548),
            StringDecoder.decode("", 1199823438),
            StringDecoder.decode("", -178351863),
            StringDecoder.decode("", 762241174),
            StringDecoder.decode("", -862044313),
            StringDecoder.decode("", 1661837057),
            StringDecoder.decode("", -412364696),
            StringDecoder.decode("", 367455503),
            StringDecoder.decode("", 1908152774),
            StringDecoder.decode("", 626238504),
            StringDecoder.decode("", -303568582),
            StringDecoder.decode("", -1528690225),
            StringDecoder.decode("", 1870458860),
            StringDecoder.decode("", -554191936),
            StringDecoder.decode("", 1218694231),
            StringDecoder.decode("", 1207003964),
            StringDecoder.decode("", -164953993),
            StringDecoder.decode("", 1848604644),
            StringDecoder.decode("", -675652493),
            StringDecoder.decode("", -1481885136),
            StringDecoder.decode("", 984812474),
            StringDecoder.decode("", 1225719460),
            StringDecoder.decode("", -1372580098),
            StringDecoder.decode("", 193229989),
            StringDecoder.decode("", -811463593)
        };
    }

    // Throws any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown unchanged without a
        // throws clause. The RuntimeException return type lets callers write throw sneakyThrow(e)
        // to end the code path.
        throw (T) thrown;
    }
}
