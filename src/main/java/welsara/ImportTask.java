/*
 * Serves as the base for tasks that copy punishment records from another source into a
 * PunishmentDatabase. A subclass implements load; PunishmentLoader hands each source row to
 * insertRecord through insertRecordWithDefaults, while addEntry takes a record that is already
 * built. Both paths first look for a matching record and save only when none is found, logging a
 * warning otherwise. Player names become uuid strings through resolveName, which caches results in
 * a per-task map, and lazily created counters collect counts of saved bans that sendMessage
 * reports.
 */
package welsara;


import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@IncludeInScan
public abstract class ImportTask extends ExecutableTask {
   @NotNull
   private final String taskName;
   /**
    * The only mutable field: setTableName can change it after construction, and subclasses read it
    * when they build queries.
    */
   @NotNull
   private String tableName;
   /**
    * batchSize and timeoutMillis are only stored and returned by getters; nothing in this class
    * reads them.
    */
   private final int batchSize;
   private final long timeoutMillis;
   /**
    * Taken from the plugin once, whereas the duplicate warnings in addEntry and insertRecord go
    * through getContext().getLogger().
    */
   @NotNull
   private final Logger taskLogger;
   /**
    * Each Lazy creates its value on the first getValue call and returns that same instance
    * afterwards, so the cache and both counters last as long as the task and are shared by all
    * calls on it.
    */
   @NotNull
   private final Lazy nameCacheSupplier;
   @NotNull
   private final Lazy successCounterSupplier;
   @NotNull
   private final Lazy failureCounterSupplier;
   /**
    * This class's own string table, filled by initStrings from the static block before any
    * constructor or static method runs; its indexes refer only to this table.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * The suppliers are only registered here, so no map or counter exists until a getter first asks
    * for it.
    */
   public ImportTask(@NotNull LitePlugin plugin, @NotNull String taskName, @NotNull String tableName, int batchSize, long timeoutMillis) {
      super(plugin);
      this.taskName = taskName;
      this.tableName = tableName;
      this.batchSize = batchSize;
      this.timeoutMillis = timeoutMillis;
      this.taskLogger = plugin.getLogger();
      this.nameCacheSupplier = LazyKt.lazy(ImportTask::createNameCache);
      this.successCounterSupplier = LazyKt.lazy(ImportTask::createSuccessCounter);
      this.failureCounterSupplier = LazyKt.lazy(ImportTask::createFailureCounter);
   }

   // bits of defaultsMask select the default table name, batch size and timeout
   public ImportTask(
      LitePlugin plugin, String taskName, String tableName, int batchSize, long timeoutMillis, int defaultsMask, DefaultConstructorMarker options) {
      // Each default applies only when its bit is set; bits 1 and 2 are ignored, so plugin and
      // taskName are always taken as given.
      this(
         plugin,
         taskName,
         (defaultsMask & 4) != 0 ? strings[0] : tableName,
         (defaultsMask & 8) != 0 ? 4096 : batchSize,
         (defaultsMask & 16) != 0 ? 5000L : timeoutMillis
      );
   }

   @NotNull
   public final String getTaskName() {
      return this.taskName;
   }

   @NotNull
   public final String getTableName() {
      return this.tableName;
   }

   public final void setTableName(@NotNull String tableName) {
      this.tableName = tableName;
   }

   public final int getBatchSize() {
      return this.batchSize;
   }

   public final long getTimeoutMillis() {
      return this.timeoutMillis;
   }

   @NotNull
   public final Logger getTaskLogger() {
      return this.taskLogger;
   }

   /**
    * Raw map from a player name to its resolved uuid string, written only by resolveName.
    */
   @NotNull
   public final HashMap getNameCache() {
      return (HashMap)this.nameCacheSupplier.getValue();
   }

   /**
    * Used as the default success counter by insertRecordWithDefaults and reported by sendMessage.
    */
   @NotNull
   public final AtomicLong getSuccessCounter() {
      return (AtomicLong)this.successCounterSupplier.getValue();
   }

   /**
    * insertRecord raises this counter for each saved ban that carries an IP address; sendMessage
    * reports it beside the success counter.
    */
   @NotNull
   public final AtomicLong getFailureCounter() {
      return (AtomicLong)this.failureCounterSupplier.getValue();
   }

   /**
    * The comparison ignores letter case, so a name typed in any case matches.
    */
   public boolean matchesName(@NotNull String name) {
      return StringsKt.equals(this.taskName, name, true);
   }

   public boolean isPersistent() {
      return true;
   }

   public boolean isCancellable() {
      return true;
   }

   /**
    * Formats Lang.IMPORT_SUMMARY with the success counter under one placeholder, then replaces a
    * second placeholder with the failure counter.
    */
   public void sendMessage(@NotNull PlayerSession sender) {
      ExecutableTask.HELPER.sendMessage(
         sender,
         (CharSequence)Placeholders.replace(
            (CharSequence)Lang.IMPORT_SUMMARY.format(strings[1], this.getSuccessCounter()),
            (CharSequence)strings[2],
            this.getFailureCounter()
         )
      );
   }

   public abstract void load(
      @NotNull String type, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean includeIpBans
   )
      throws FileNotFoundException, InterruptedException, UnknownHostException, SQLException;

   /**
    * ThrowUtils.throwUnsupported is expected to throw; the KotlinNothingValueException is reached
    * only if it returns, so this method never returns a value.
    */
   public Void notSupported() {
      ThrowUtils.throwUnsupported();
      throw new KotlinNothingValueException();
   }

   /**
    * A null name or one containing '#' gets a fixed table string and is never cached. Other names
    * are looked up in the cache first; on a miss, online mode asks ProfileService for the uuid and
    * offline mode derives it with StringHelpers.getUuid.
    */
   public final String resolveName(@Nullable String name) {
      if (name != null && !StringsKt.contains((CharSequence)name, '#', false)) {
         String cached = (String)this.getNameCache().get(name);
         if (cached != null) {
            return cached;
         }

         String resolved;
         if (this.getSettingsModule().getConfig().isOnlineMode()) {
            PlayerIdentity identity = ProfileService.COMPANION.lookupUuid(name);
            if (identity == null) {
               // An unknown online name gets another fixed string and is not cached, so the next
               // call for the same name queries the service again.
               return strings[4];
            }

            resolved = String.valueOf(identity.getUuid());
         } else {
            resolved = StringHelpers.getUuid(name);
         }

         // Only successful results reach the cache. The key is the exact name as given, so names
         // that differ only in letter case get separate entries.
         this.getNameCache().put(name, resolved);
         return resolved;
      }

      return strings[3];
   }

   /**
    * Falls back to a fixed table string when ProfileService has no name for the uuid; nothing is
    * cached, so every call queries the service.
    */
   public String resolveUuidName(@NotNull UUID uuid) {
      String s = ProfileService.COMPANION.lookupName(uuid.toString());
      if (s == null) {
         s = strings[5];
      }

      return s;
   }

   /**
    * Saves ent only when findRecord returns null for its IP and category. The counters passed in,
    * not the task's own, are raised, and only for bans.
    */
   public final void addEntry(@NotNull PunishmentDatabase db, @NotNull PunishmentRecord ent, @NotNull AtomicLong successCounter, @NotNull AtomicLong processedRecords) {
      String ip = ent.getIp();
      if (DatabaseQueriesKt.findRecord(db, null, ip, ent.getCategory(), false, false, 24, null) == null) {
         db.save(ent);
         if (ent.getCategory() == Category.BAN) {
            for (AtomicLong counter : new AtomicLong[]{successCounter, processedRecords}) {
               counter.incrementAndGet();
            }
         }
      } else {
         // The duplicate is not saved, and the warning names its IP.
         this.getContext().getLogger().warning(strings[6] + ip);
      }
   }

   /**
    * A given UUID wins over a name: resolveName is called only when the matching UUID argument is
    * null.
    */
   public final void insertRecord(@NotNull PunishmentDatabase db, @Nullable String targetName, @NotNull String reason, long timeStart, long timeEnd, @Nullable String operatorName, @Nullable UUID targetUuid, @Nullable UUID operatorUuid, @Nullable String ip, @NotNull AtomicLong successCounter, @NotNull Category category) {
      String uuid = targetUuid != null ? targetUuid.toString() : this.resolveName(targetName);
      String operatorUuidString = operatorUuid != null ? operatorUuid.toString() : this.resolveName(operatorName);
      // Rows with no IP whose resolved target starts with a given table string are dropped before
      // any lookup, so they are not saved, counted or logged.
      if (ip == null && StringsKt.startsWith(uuid, strings[7], false)) {
         return;
      }

      PunishmentRecord existing = DatabaseQueriesKt.findRecordWithKey(
         db, uuid, ip, category, this.getErrorHandler().getServerName(), false, false, 48, null
      );
      // A record is saved when none is found or when the one found has a different uuid; only an
      // existing record for this same uuid counts as a duplicate.
      if (existing == null || !Intrinsics.areEqual((Object)existing.getUuid(), (Object)uuid)) {
         // The new record is active only when it has an IP. Its scope is resolved from the
         // configured server scope, the server name and the context name.
         boolean active = ip != null;
         String server = this.getSettingsModule().getConfig().getServerName();
         String scope = ScopeName.Companion
            .resolve(this.getSettingsModule().getConfig().getServerScope(), server, this.getContext().getName());
         db.save(new PunishmentRecord(
            category,
            uuid,
            ip,
            (CharSequence)reason,
            operatorUuidString,
            operatorName,
            scope,
            server,
            timeStart,
            timeEnd,
            (byte)0,
            false,
            active,
            false,
            0L,
            27648,
            null
         ));
         // A ban raises successCounter, and a ban with an IP also raises the task's failure
         // counter; mutes and warnings are saved but not counted.
         if (category == Category.BAN) {
            successCounter.incrementAndGet();
            if (active) {
               this.getFailureCounter().incrementAndGet();
            }
         }
      } else {
         this.getContext()
            .getLogger()
            .warning(strings[8] + category + strings[9] + targetName + strings[10] + ip + ')');
      }

      // This runs after either the save or the warning, so duplicates also get session updates;
      // calling run directly executes each update on the current thread.
      if (targetName != null && uuid != null) {
         new SessionUpdateTask(this.getContext(), targetName, uuid, strings[11]).run();
      }

      if (operatorName != null && operatorUuidString != null) {
         new SessionUpdateTask(this.getContext(), operatorName, operatorUuidString, strings[12]).run();
      }
   }

   // bits of defaultsMask replace the trailing arguments with their defaults
   public static void insertRecordWithDefaults(ImportTask task, PunishmentDatabase db, String targetName, String reason, long timeStart, long timeEnd, String operatorName, UUID targetUuid, UUID operatorUuid, String ip, AtomicLong successCounter, Category category, int defaultsMask, Object marker) {
      // A non-null marker is rejected, so callers must always pass null.
      if (marker != null) {
         throw new UnsupportedOperationException(strings[13]);
      }

      if ((defaultsMask & 64) != 0) {
         targetUuid = null;
      }

      if ((defaultsMask & 128) != 0) {
         operatorUuid = null;
      }

      if ((defaultsMask & 256) != 0) {
         ip = null;
      }

      // Example: PunishmentLoader passes mask 512 with a null counter. Only this branch fires, so
      // the task's success counter replaces the null, and the UUIDs, IP and category stay as
      // given.
      if ((defaultsMask & 512) != 0) {
         successCounter = task.getSuccessCounter();
      }

      if ((defaultsMask & 1024) != 0) {
         category = Category.BAN;
      }

      task.insertRecord(db, targetName, reason, timeStart, timeEnd, operatorName, targetUuid, operatorUuid, ip, successCounter, category);
   }

   /**
    * The Lazy fields use these factories; each call returns a new object.
    */
   private static final HashMap createNameCache() {
      return new HashMap<>();
   }

   private static final AtomicLong createSuccessCounter() {
      return new AtomicLong();
   }

   private static final AtomicLong createFailureCounter() {
      return new AtomicLong();
   }

   /**
    * Running this task directly always throws through notSupported.
    */
   @Override
   public void run() {
      this.notSupported();
   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -1741516631),
         StringDecoder.decode("", -382427690),
         StringDecoder.decode("", -241860048),
         StringDecoder.decode("", -336544627),
         StringDecoder.decode("", -1792517941),
         StringDecoder.decode("", -993199227),
         StringDecoder.decode("", 1735430),
         StringDecoder.decode("", -683697949),
         StringDecoder.decode("", -1097349727),
         StringDecoder.decode("", 2063937082),
         StringDecoder.decode("", -2090777359),
         StringDecoder.decode("", 1897194882),
         StringDecoder.decode("", 1013118672),
         StringDecoder.decode("", 1541558371)
      };
   }
}
