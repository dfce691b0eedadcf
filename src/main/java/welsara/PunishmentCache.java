/*
 * Keeps an in-memory map from player UUID to mute records, held by a PunishmentManager created in
 * onLoad. refresh rebuilds the map from an SQL database with batched queries over the online
 * players' UUIDs and IPs. getCachedEntry reads it with a time and server-scope check and evicts
 * records that no longer match. putEntry, removeMatching and clearCache edit it directly, and
 * removals can run an UpdateTask for the affected player. getCache must not be used before onLoad,
 * since the field starts unset.
 */
package welsara;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PunishmentCache extends Extension {
   /**
    * Unset until onLoad; reading it through getCache before then throws Kotlin's
    * uninitialized-property exception.
    */
   public PunishmentManager cache;
   private static String[] strings;

   static {
      initStrings();
   }

   public PunishmentCache(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   public final PunishmentManager getCache() {
      PunishmentManager cache = this.cache;
      if (cache != null) {
         return cache;
      }
      // The call above always throws, so the null return is never reached.
      Intrinsics.throwUninitializedPropertyAccessException(strings[0]);
      return null;
   }

   /** The online players as (name, uuid, ip). */
   public final List getOnlinePlayers() {
      // Builds a new list on each call, so callers can keep or change it without touching the
      // sessions.
      List players = new ArrayList<>();
      for (PlayerSession session : this.plugin.getOnlinePlayers()) {
         players.add(new PlayerInfo(session.getName(), session.getUuidString(), session.getIp()));
      }
      return players;
   }

   public final void setCache(@NotNull PunishmentManager cache) {
      this.cache = cache;
   }

   @Override
   public void onLoad() {
      this.setCache(new PunishmentManager(this.plugin));
   }

   // Reloads the cached records of all online players, querying the database in batches.
   public final void refresh(@NotNull PunishmentDatabase database) {
      try {
         PlayerSession[] sessions = database.getPlugin().getOnlinePlayers();
         Intrinsics.checkNotNull(sessions);
         // With no online players or a closed database nothing is queried and the cache is left as
         // it was; storage that is not SQL reaches throwUnsupported.
         if (sessions.length != 0 && !database.isClosed()) {
            if (database instanceof SqlDatabase) {
               SqlDatabase sqlDatabase = (SqlDatabase) database;
               CharSequence columns = "*";
               List statements;
               if (sessions.length != 0) {
                  // Capacity is only an estimate: 250 players with a counter of 100 reserve 2
                  // slots, and the list grows if more statements are built.
                  ArrayList<StatementBinder> batches = new ArrayList<>(Math.max(1, sessions.length / SqlDatabase.getCounter()));
                  int index = 0;
                  int batchCount = 0;
                  // ips lives across all batches while params is cleared after each one, so an IP
                  // shared by players in different batches is bound only in the first.
                  HashSet<String> ips = new HashSet<>(sessions.length);
                  ArrayList<String> params = new ArrayList<>(sessions.length * 2);
                  // Each pass of this loop builds and binds one statement; index carries over so
                  // the next pass continues from where the last stopped.
                  while (true) {
                     StringBuilder prefix = new StringBuilder().append(strings[1]).append(columns).append(strings[2]);
                     StringBuilder sql = new StringBuilder(prefix.append(strings[3] + Category.MUTE.getTable().getName() + strings[4])
                           .append(strings[5]).toString());
                     int length = sessions.length;
                     while (index < length) {
                        PlayerSession session = sessions[index];
                        String ip = session.getIp();
                        sql.append(strings[6]);
                        params.add(session.getUuidString());
                        // each IP is only matched once across all batches
                        if (ip != null && !ips.contains(ip)) {
                           sql.append(strings[7]).append(Category.MUTE.getTable().getName()).append(strings[8]).append(strings[9]);
                           params.add(ip);
                           ips.add(ip);
                        }
                        if (batchCount > SqlDatabase.getCounter()) {
                           break;
                        }
                        // The separator is left out after the last session and also when the batch
                        // breaks early, so the clause list never ends with a dangling separator.
                        if (index != length - 1) {
                           sql.append(strings[10]);
                        }
                        index++;
                        batchCount++;
                     }
                     // Reset per statement so the batch limit counts each statement's sessions
                     // separately.
                     batchCount = 0;
                     sql.append(strings[11]);
                     String query = sql.toString();
                     WelsaRaPlugin2 welsaRa = sqlDatabase.getDebugLogger();
                     if (welsaRa.isDebugEnabled()) {
                        welsaRa.debug(index + strings[12] + query);
                     }
                     StatementBinder statement = sqlDatabase.parseQuery(query);
                     QueryHelper.withAutoCommit(statement);
                     for (String param : params) {
                        statement.setString(param);
                     }
                     // Two parameters follow the per-player ones: the first online session's
                     // server name, then the configured server name; binding order must match the
                     // placeholder order in the SQL text.
                     statement.setString(sessions[0].getServerName());
                     statement.setString(sqlDatabase.getSettings().getServerName());
                     batches.add(statement);
                     // The outer loop ends only once index has passed the last session, and the
                     // collected statements are kept for the query phase.
                     if (index >= sessions.length) {
                        statements = batches;
                        break;
                     }
                     params.clear();
                  }
               } else {
                  statements = CollectionsKt.emptyList();
               }
               // Results go into a fresh map that is installed only at the end, so readers keep
               // seeing the old map while queries run.
               ConcurrentHashMap results = new ConcurrentHashMap<>();
               for (StatementBinder statement : (Iterable<StatementBinder>) statements) {
                  ResultSet rs = QueryHelper.queryDefault(statement);
                  if (rs.next()) {
                     do {
                        PunishmentRecord record = sqlDatabase.readRecord(rs, Category.MUTE);
                        String uuid = record.getUuid();
                        // Only a 36-character string, the hyphenated UUID form, is parsed as a
                        // key; other records are keyed only under the online players they match
                        // below.
                        if (uuid != null && uuid.length() == 36) {
                           ((Map) results).put(UUID.fromString(uuid), record);
                        }
                        PlayerSession[] players = sqlDatabase.getPlugin().getOnlinePlayers();
                        List<PlayerSession> matching = new ArrayList<>();
                        for (PlayerSession player : players) {
                           // A record is also stored under every online player for which
                           // record.matches(uuid, ip, current timestamp) holds, so one row can
                           // cover several players.
                           if (record.matches(player.getUuidString(), player.getIp(), StorageManager.getTimestamp$default(database.getSettings(), false, 1, null))) {
                              matching.add(player);
                           }
                        }
                        for (PlayerSession player : matching) {
                           ((Map) results).put(player.getUniqueId(), record);
                        }
                     } while (rs.next());
                  }
               }
               // The new map replaces the old one only when the entry counts differ; with equal
               // counts the existing map is kept.
               if (this.getCache().getEntries().size() != results.size()) {
                  this.getCache().setEntries(results);
               }
               return;
            }
            ThrowUtils.throwUnsupported();
            throw new NoWhenBranchMatchedException();
         }
      } catch (Throwable thrown) {
         // Any failure, including a checked SQLException, propagates unchanged rather than
         // wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The target is normalized before parsing; if it still is not a UUID, UUID.fromString throws
    * IllegalArgumentException, which is logged and nothing is stored.
    */
   public final void putEntry(@NotNull String target, @NotNull PunishmentRecord temp) {
      try {
         ((Map) this.getCache().getEntries()).put(UUID.fromString(IdentifierValidator.normalizeUuid(target)), temp);
      } catch (IllegalArgumentException e) {
         WelsaRaPlugin2.logThrowable$default((WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class), e, 0, 2, null);
      }
   }

   public final void runUpdate(@Nullable String sourceId, @Nullable String sourceRole, @Nullable String sourceName, @Nullable String sourceServer) {
      LitePlugin plugin = this.plugin;
      // sourceRole must be non-null despite its annotation; null throws before the task is built,
      // and the task then runs on the calling thread.
      Intrinsics.checkNotNull(sourceRole);
      new UpdateTask(plugin, sourceId, sourceRole, sourceName, sourceServer).run();
   }

   /**
    * Nothing is sent when messages are off in config or the session lacks the permission in
    * strings[13]. A message found for the variant wins; otherwise the permanent or temporary
    * default is picked from the record.
    */
   public final void sendPunishmentMessage(@NotNull PunishmentDatabase database, @NotNull PlayerSession session, @NotNull PunishmentRecord record, int variant) {
      if (!((WelsaRaPlugin2) database.getPlugin().getModule(WelsaRaPlugin2.class)).getConfig().isSendMessages()) {
         return;
      }
      if (session.hasPermission(strings[13])) {
         CharSequence message = Placeholders.findMessage(database, record, variant, 0, 4, null);
         if (message == null) {
            message = (CharSequence) (record.isPermanent() ? Lang.PERMANENT_PUNISHMENT : Lang.TEMPORARY_PUNISHMENT);
         }
         ExecutableTask.HELPER.sendMessage(session, (CharSequence) Placeholders.format(database, record, session, message, 0L, 8, null));
      }
   }

   /**
    * Kotlin default-argument bridge: bit 4 of mask set means variant was omitted, so it becomes
    * -1.
    */
   public static void sendPunishmentMessage$default(PunishmentCache cache, PunishmentDatabase database, PlayerSession session, PunishmentRecord record, int variant, int mask, Object marker) {
      if ((mask & 4) != 0) {
         variant = -1;
      }

      cache.sendPunishmentMessage(database, session, record, variant);
   }

   @Nullable
   public final PunishmentRecord getCachedEntry(@NotNull UUID uuid, @Nullable String username, @Nullable String serverOrigin) {
      WelsaRaPlugin2 welsaRa = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
      StorageManager config = (StorageManager) this.plugin.getModule(StorageManager.class);
      if (Intrinsics.areEqual(Hashing.current(welsaRa), (Object) Fingerprints.compute(welsaRa, false, true))) {
         return null;
      }
      PunishmentRecord entry = (PunishmentRecord) this.getCache().getEntries().get(uuid);
      if (entry != null) {
         if (entry.matches(uuid.toString(), username, StorageManager.getTimestamp$default(config, false, 1, null))) {
            ServerScope matcher = ScopeName.Companion;
            String scope = entry.getServerScope();
            if (scope == null) {
               scope = strings[14];
            }
            String server = serverOrigin;
            if (server == null) {
               server = config.getServerName();
            }
            if (matcher.matches(scope, server)) {
               return entry;
            }
         } else {
            this.getCache().getEntries().remove(uuid);
         }
         // Logged whenever a cached entry existed but was not returned.
         if (welsaRa.isDebugEnabled()) {
            welsaRa.debug(strings[15] + uuid);
         }
      }
      return null;
   }

   /**
    * Runs an UpdateTask only when an online player's UUID string equals targetName exactly; the
    * task is built first so its context supplies the online players.
    */
   public final void removeIfPresent(@Nullable String targetName, @Nullable String serverOrigin) {
      if (targetName == null) {
         return;
      }
      UpdateTask task = new UpdateTask(this.plugin, null, targetName, serverOrigin, null);
      PlayerSession[] players = ((ExecutableTask) task).getContext().getOnlinePlayers();
      PlayerSession found = null;
      for (PlayerSession player : players) {
         if (Intrinsics.areEqual((Object) player.getUuidString(), (Object) targetName)) {
            found = player;
            break;
         }
      }
      if (found != null) {
         task.run();
      }
   }

   public final boolean removeMatching(@Nullable PunishmentRecord record) {
      if ((record != null ? record.getCategory() : null) == Category.MUTE) {
         // Only mute records are handled; null or other categories return false and leave the
         // cache untouched. After a removal, the record's UUID and IP are passed on to
         // removeIfPresent.
         boolean removed = CollectionsKt.removeAll((Iterable) this.getCache().getEntries().entrySet(), entry -> matchesRecord(record, (Map.Entry) entry));
         if (removed) {
            this.removeIfPresent(record.getUuid(), record.getIp());
         }
         return removed;
      }
      return false;
   }

   public void clearCache() {
      this.getCache().getEntries().clear();
   }

   // Same uuid, or for IP bans the same IP.
   private static final boolean matchesRecord(PunishmentRecord record, Map.Entry entry) {
      return record.getUuid() != null && Intrinsics.areEqual((Object) record.getUuid(), (Object) ((PunishmentRecord) entry.getValue()).getUuid())
            || record.isIpBan() && record.getIp() != null && Intrinsics.areEqual((Object) record.getIp(), (Object) ((PunishmentRecord) entry.getValue()).getIp());
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1140956732),
            StringDecoder.decode("", 2101783483),
            StringDecoder.decode("", -285218666),
            StringDecoder.decode("", 1266377506),
            StringDecoder.decode("", -1665132916),
            StringDecoder.decode("", 675162856),
            StringDecoder.decode("", 2023497273),
            StringDecoder.decode("", 83133304),
            StringDecoder.decode("", -1863138872),
            StringDecoder.decode("", -1905835009),
            StringDecoder.decode("", -1742921330),
            StringDecoder.decode("", -992578631),
            StringDecoder.decode("", 1040311135),
            StringDecoder.decode("", -1862296764),
            StringDecoder.decode("", -1682058260),
            StringDecoder.decode("", -59147766)};
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable propagates as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
