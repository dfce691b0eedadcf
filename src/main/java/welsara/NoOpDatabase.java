/*
 * Satisfies the whole PunishmentDatabase contract with no connection behind it. The constructor
 * only keeps the plugin reference; lookups give null, zero, false or empty lists; and result-set
 * queries give an empty ResultSet. readRecord, readEntry and parseQuery throw
 * UnsupportedOperationException, so callers must not route rows or query text through this
 * instance. The text-formatting and record-checking methods forward to DatabaseQueriesKt helpers
 * with this instance as receiver, so their output depends on those helpers and on getPlugin.
 * plugin is the only state kept, so calls can come in any order, and close does nothing.
 */
package welsara;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Storage that does nothing: writes are ignored and queries return empty or default results.
 */
public final class NoOpDatabase implements PunishmentDatabase {
   @NotNull
   private final LitePlugin plugin;

   /**
    * The plugin is only stored; getPlugin hands it back to the shared helpers that take this
    * instance.
    */
   public NoOpDatabase(@NotNull LitePlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public LitePlugin getPlugin() {
      return this.plugin;
   }

   @Override
   public boolean isConnected() {
      return true;
   }

   @Override
   public boolean isClosed() {
      return true;
   }

   /**
    * The message and record are dropped, so nothing logged here can be read back by the query
    * methods.
    */
   @Override
   public void logEvent(@Nullable String first, @Nullable String second, @NotNull CharSequence message, @NotNull PunishmentRecord record, boolean flag) {
   }

   @Override
   public void logRecord(@Nullable String first, @Nullable String second, @NotNull CharSequence message, @NotNull PunishmentRecord record) {
   }

   @Override
   public long getTotalCount() {
      return 0L;
   }

   @Override
   public int executeUpdate(@NotNull PunishmentTemplate priority, @Nullable String first, @Nullable String second) {
      return 0;
   }

   @Override
   public Pair prepareStatement(@Nullable String first, @Nullable String second, @NotNull Snapshot snapshot, @NotNull PunishmentTemplate priority) {
      // Both coordinates of the returned Pair are 0.0, whatever the snapshot or template.
      return new Pair(0.0, 0.0);
   }

   @Override
   public void save(@NotNull PunishmentRecord record) {
   }

   @Override
   public void applyFilter(@Nullable String first, @Nullable String second, @Nullable String third, boolean flag, boolean otherFlag) {
   }

   @Override
   public HistoryEntry updateEntry(@NotNull HistoryEntry entry, boolean flag) {
      // The passed entry is ignored. The result is a new HistoryEntry with three null fields and
      // the current time, so callers reading those fields must handle null.
      return new HistoryEntry(null, null, null, new Date());
   }

   @Override
   public int insertEntry(@NotNull HistoryEntry entry) {
      return 0;
   }

   @Override
   public void close() {
   }

   @Override
   public List findRecords(@Nullable String first, @Nullable String second, @NotNull Category category, @Nullable String third, boolean flag, int limit) {
      // Every list-returning query gives the shared Kotlin empty list, whatever the limit, so
      // callers get an empty, unmodifiable result rather than null.
      return CollectionsKt.emptyList();
   }

   @Override
   public List listRecent(@NotNull PunishmentRecord record, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public List listFor(@NotNull PlayerSession session, @NotNull Category category, boolean flag, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public int countMatches(@NotNull QueryContext entity, @NotNull Category category) {
      return 0;
   }

   @Override
   public List listRecords(@NotNull String first, @NotNull Category category, @NotNull String second, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public List findNames(@Nullable String name, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public Collection selectRange(@NotNull Category category, @NotNull Number from, @NotNull Number to, boolean flag) {
      return (Collection)CollectionsKt.emptyList();
   }

   @Override
   public PunishmentRecord findRecordBy(@Nullable String first, @Nullable String second, @NotNull Category category, @Nullable String third, boolean flag, boolean otherFlag) {
      // The single-record lookups return null rather than throwing, so callers must treat a miss
      // as null.
      return null;
   }

   @Override
   public PunishmentRecord findOneBy(@NotNull String first, @Nullable String second, @Nullable String third, @NotNull Category category) {
      return null;
   }

   @Override
   public List findAllBy(@NotNull String first, @Nullable String second, @Nullable String third, @NotNull Category category, boolean flag) {
      return CollectionsKt.emptyList();
   }

   @Override
   public PunishmentRecord findRecordByName(@NotNull String name, @NotNull Category category, @Nullable String extra) {
      return null;
   }

   @Override
   public PunishmentRecord findRecordById(long id, @NotNull Category category, @Nullable String extra) {
      return null;
   }

   @Override
   public PunishmentRecord copyRecord(@NotNull PunishmentRecord record, boolean flag) {
      return null;
   }

   @Override
   public PunishmentRecord findRecord(@Nullable String first, @Nullable String second, @NotNull Category category, boolean flag, boolean otherFlag) {
      return null;
   }

   @Override
   public long countRows(@NotNull Table query, @NotNull String name, boolean flag) {
      return 0L;
   }

   @Override
   public boolean exists(@NotNull String name, @NotNull Category category) {
      return false;
   }

   @Override
   public ResultSet queryPage(@NotNull String sql, int limit) {
      // The paged, full-table and raw queries return the instance held by EmptyResultSetHolder,
      // while queryRaw builds a new EmptyResultSet on each call.
      return (ResultSet)EmptyResultSetHolder.getInstance();
   }

   @Override
   public ResultSet queryAll(@NotNull String sql) {
      return (ResultSet)EmptyResultSetHolder.getInstance();
   }

   @Override
   public List listAll(@NotNull String name) {
      return CollectionsKt.emptyList();
   }

   @Override
   public HistoryEntry findEntry(@Nullable String name) {
      return null;
   }

   @Override
   public List listNames(@Nullable String name, int limit) {
      return CollectionsKt.emptyList();
   }

   @Override
   public long insertRecord(@NotNull PunishmentRecord record) {
      return 0L;
   }

   @Override
   public boolean hasEntry(@Nullable String name, @Nullable String uuid, @NotNull String ip) {
      return false;
   }

   @Override
   public void copyTable(@Nullable Connection connection, @NotNull Table query, boolean flag) {
   }

   @Override
   public PunishmentRecord readRecord(@NotNull ResultSet resultSet, @NotNull Category category) {
      // No rows can ever come from this storage, so mapping a ResultSet to a record is refused
      // outright instead of returning a made-up value.
      throw new UnsupportedOperationException();
   }

   @Override
   public HistoryEntry readEntry(@NotNull ResultSet resultSet, boolean flag, @Nullable String type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public StatementBinder parseQuery(@NotNull CharSequence text) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setExpiry(@Nullable String name, long value) {
   }

   @Override
   public ResultSet queryTable(@NotNull Table query, @NotNull String name, int limit) {
      return (ResultSet)EmptyResultSetHolder.getInstance();
   }

   @Override
   public ResultSet selectTable(@NotNull Table query) {
      return (ResultSet)EmptyResultSetHolder.getInstance();
   }

   @Override
   public void addRecord(@NotNull CharSequence text, long value, @NotNull PunishmentRecord record) {
   }

   @Override
   public long getLongValue(@NotNull String key, long defaultValue) {
      return -1L;
   }

   @Override
   public ResultSet queryRaw(@NotNull String sql) {
      return (ResultSet)(new EmptyResultSet());
   }

   @Override
   public void setAutoCommit(boolean autoCommit) {
   }

   @Override
   public boolean columnExists(@NotNull Table query, @NotNull String name, boolean flag) {
      return false;
   }

   @Override
   public boolean isValidName(@NotNull String name) {
      return false;
   }

   @Override
   public boolean isTableReady(@NotNull Table query) {
      return false;
   }

   @Override
   public boolean isShutdown() {
      // Delegated to the shared DatabaseQueriesKt helper with this instance, so the result depends
      // on that helper.
      return DatabaseQueriesKt.isOpen(this);
   }

   @Override
   public StorageManager getSettings() {
      return DatabaseQueriesKt.getCoreService(this);
   }

   @Override
   public List findMatching(@NotNull HistoryEntry entry, @NotNull Category category, @NotNull String name, boolean flag, int limit) {
      // Uses the shared query helper, which can call back into this instance's own query methods
      // and so receive their empty results.
      return DatabaseQueriesKt.selectByEntry(this, entry, category, name, flag, limit);
   }

   @Override
   public List readAll(@NotNull ResultSet resultSet, @NotNull Category category) {
      return DatabaseQueriesKt.readRows(this, resultSet, category);
   }

   @Override
   public String formatPlayer(@NotNull PlayerSession session) {
      return DatabaseQueriesKt.getDisplayName(this, session);
   }

   @Override
   public CharSequence replacePlaceholders(@NotNull CharSequence text, @NotNull PlayerSession session) {
      // Placeholder handling is real text processing, so messages still render even though no data
      // is stored.
      return DatabaseQueriesKt.applyPlaceholders(this, text, session);
   }

   @Override
   public CharSequence replaceText(@NotNull CharSequence text, @Nullable String first, @Nullable String second, boolean flag) {
      return DatabaseQueriesKt.replacePlaceholders(this, text, first, second, flag);
   }

   @Override
   public CharSequence stripColors(@NotNull CharSequence text) {
      return DatabaseQueriesKt.resolvePlaceholders(this, text);
   }

   @Override
   public CharSequence formatEntry(@NotNull CharSequence text, @Nullable HistoryEntry entry, boolean flag) {
      return DatabaseQueriesKt.resolveEntry(this, text, entry, flag);
   }

   @Override
   public CharSequence formatForPlayer(@NotNull CharSequence text, @Nullable PlayerSession session) {
      return DatabaseQueriesKt.applyPlayerPlaceholders(this, text, session);
   }

   @Override
   public CharSequence formatWith(@NotNull CharSequence text, @NotNull PlaceholderInfo info) {
      return DatabaseQueriesKt.applyPlaceholderInfo(this, text, info);
   }

   @Override
   public CharSequence formatRecord(@NotNull CharSequence text, @Nullable PunishmentRecord record, boolean flag) {
      return DatabaseQueriesKt.applyReference(this, text, record, flag);
   }

   @Override
   public CharSequence formatRecordEntry(@NotNull CharSequence text, @Nullable PunishmentRecord record, @Nullable HistoryEntry entry, boolean flag) {
      return DatabaseQueriesKt.applyReferenceEntry(this, text, record, entry, flag);
   }

   @Override
   public CharSequence formatTemplate(@NotNull CharSequence text, @Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth, @Nullable String fifth) {
      return DatabaseQueriesKt.formatMessage(this, text, first, second, third, fourth, fifth);
   }

   @Override
   public boolean isRecordFor(@NotNull PunishmentRecord record, @NotNull PlayerSession session) {
      // Record checks go through the shared helpers, so they behave the same as on any other
      // PunishmentDatabase built on them.
      return DatabaseQueriesKt.matchesRecord(this, record, session);
   }

   @Override
   public boolean isActive(@NotNull PunishmentRecord record) {
      return DatabaseQueriesKt.isRecordValid(this, record);
   }
}
