/*
 * Declares the storage contract for punishment records and history entries. It covers saving and
 * inserting, lookups by uuid, ip, name, id or server, counting, paging and raw JDBC queries,
 * schema checks, and text formatting of records for players. Implementations are Closeable, so
 * their owner releases the store through close. The only code here is findServer, which resolves a
 * server id against the storage module's cached server rows.
 */
package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunishmentDatabase extends Closeable {

    void save(@NotNull PunishmentRecord record);

    HistoryEntry updateEntry(@NotNull HistoryEntry entry, boolean update);

    int insertEntry(@NotNull HistoryEntry entry);

    /**
     * This method, readEntry and readAll all take a JDBC ResultSet, the same type that queryPage,
     * queryAll, queryTable, selectTable and queryRaw return.
     */
    PunishmentRecord readRecord(@NotNull ResultSet resultSet, @NotNull Category category) throws SQLException;

    int countMatches(@NotNull QueryContext context, @NotNull Category category);

    /**
     * The List and Collection results here are raw types, so callers cast each element themselves.
     */
    List findRecords(@Nullable String uuid, @Nullable String ip, @NotNull Category category, @Nullable String server, boolean active, int limit);

    List listRecords(@NotNull String pattern, @NotNull Category type, @NotNull String sort, int limit);

    long getTotalCount();

    /**
     * These schema probes, like readRecord, readEntry, hasEntry, copyTable and setAutoCommit,
     * declare SQLException, so callers must handle database failure themselves. The find, list and
     * format methods declare no checked exception.
     */
    boolean columnExists(@NotNull Table query, @NotNull String name, boolean byQuery) throws SQLException;

    boolean isTableReady(@NotNull Table table) throws SQLException;

    boolean isValidName(@NotNull String name) throws SQLException;

    List findNames(@Nullable String name, int limit);

    HistoryEntry readEntry(@NotNull ResultSet resultSet, boolean millisResult, @Nullable String storageType) throws SQLException;

    Collection selectRange(@NotNull Category category, @NotNull Number page, @NotNull Number pageSize, boolean active);

    PunishmentRecord copyRecord(@NotNull PunishmentRecord record, boolean activeOnly);

    PunishmentRecord findRecord(@Nullable String uuid, @Nullable String ip, @NotNull Category category, boolean activeOnly, boolean useServerClause);

    PunishmentRecord findRecordBy(@Nullable String uuid, @Nullable String ip, @NotNull Category type, @Nullable String server, boolean activeOnly, boolean useServerClause);

    PunishmentRecord findRecordByName(@NotNull String name, @NotNull Category category, @Nullable String server);

    PunishmentRecord findRecordById(long id, @NotNull Category category, @Nullable String server);

    PunishmentRecord findOneBy(@NotNull String identifier, @Nullable String uuid, @Nullable String server, @NotNull Category type);

    List findAllBy(@NotNull String identifier, @Nullable String uuid, @Nullable String server, @NotNull Category type, boolean includeAliases);

    long countRows(@NotNull Table query, @NotNull String name, boolean uuid);

    boolean exists(@NotNull String sql, @NotNull Category category);

    ResultSet queryPage(@NotNull String sql, int page);

    ResultSet queryAll(@NotNull String sql);

    List listAll(@NotNull String table);

    HistoryEntry findEntry(@Nullable String name);

    List listNames(@Nullable String search, int limit);

    long insertRecord(@NotNull PunishmentRecord record);

    boolean hasEntry(@Nullable String name, @Nullable String uuid, @NotNull String ip) throws SQLException;

    /**
     * The connection is marked nullable, so an implementation must accept a null connection here.
     */
    void copyTable(@Nullable Connection connection, @NotNull Table query, boolean ifNotExists) throws SQLException;

    StatementBinder parseQuery(@NotNull CharSequence querySpec);

    void setExpiry(@Nullable String name, long time);

    int executeUpdate(@NotNull PunishmentTemplate priority, @Nullable String uuid, @Nullable String ip);

    Pair prepareStatement(@Nullable String uuid, @Nullable String ip, @NotNull Snapshot snapshot, @NotNull PunishmentTemplate priority);

    ResultSet queryTable(@NotNull Table table, @NotNull String uuid, int limit);

    ResultSet selectTable(@NotNull Table query);

    void addRecord(@NotNull CharSequence sql, long time, @NotNull PunishmentRecord record);

    void logEvent(@Nullable String player, @Nullable String nick, @NotNull CharSequence action, @NotNull PunishmentRecord details, boolean logToDb);

    void logRecord(@Nullable String playerName, @Nullable String playerUuid, @NotNull CharSequence action, @NotNull PunishmentRecord details);

    long getLongValue(@NotNull String ip, long since);

    ResultSet queryRaw(@NotNull String name);

    void setAutoCommit(boolean value) throws SQLException;

    List readAll(@NotNull ResultSet resultSet, @NotNull Category category);

    List findMatching(@NotNull HistoryEntry entry, @NotNull Category category, @NotNull String action, boolean global, int max);

    List listRecent(@NotNull PunishmentRecord record, int offset);

    List listFor(@NotNull PlayerSession session, @NotNull Category category, boolean recent, int max);

    String formatPlayer(@NotNull PlayerSession session);

    /**
     * These formatting methods take and return CharSequence, so a Lang constant can be passed
     * directly as the template.
     */
    CharSequence replacePlaceholders(@NotNull CharSequence sql, @NotNull PlayerSession player);

    CharSequence replaceText(@NotNull CharSequence sql, @Nullable String oldSubstring, @Nullable String newSubstring, boolean b);

    CharSequence stripColors(@NotNull CharSequence sql);

    CharSequence formatEntry(@NotNull CharSequence sql, @Nullable HistoryEntry entry, boolean flag);

    CharSequence formatForPlayer(@NotNull CharSequence sql, @Nullable PlayerSession player);

    CharSequence formatWith(@NotNull CharSequence sql, @NotNull PlaceholderInfo format);

    CharSequence formatTemplate(@NotNull CharSequence sql, @Nullable String player, @Nullable String uuid, @Nullable String dateFormat, @Nullable String time, @Nullable String reason);

    CharSequence formatRecord(@NotNull CharSequence sql, @Nullable PunishmentRecord details, boolean keepExisting);

    CharSequence formatRecordEntry(@NotNull CharSequence sql, @Nullable PunishmentRecord entry, @Nullable HistoryEntry existing, boolean keepExisting);

    boolean isRecordFor(@NotNull PunishmentRecord record, @NotNull PlayerSession player);

    boolean isActive(@NotNull PunishmentRecord record);

    boolean isConnected();

    boolean isClosed();

    boolean isShutdown();

    LitePlugin getPlugin();

    StorageManager getSettings();

    void applyFilter(@Nullable String name, @Nullable String uuid, @Nullable String ip, boolean update, boolean legacy);


    /** The server with this id among the servers the storage module last read ({@link StorageManager#getCache()}), or null. */
    default ServerEntry findServer(@Nullable String id) {
        // Values are cast to ServerRow one by one, so a cache holding anything else fails with
        // ClassCastException at that entry. The cache's iteration order decides which row wins
        // when two rows share a host.
        for (Object value : getSettings().getCache().values()) {
            ServerRow server = (ServerRow) value;
            // Rows with no host are skipped. Since host.equals(id) is false for null, a null id
            // always yields null, and the match is exact and case-sensitive.
            if (server.getHost() != null && server.getHost().equals(id)) {
                // A new ServerEntry holding the row's name is built on each match rather than
                // returning the row itself.
                return new ServerEntry(server.getName());
            }
        }
        // Returns null when no cached row carries this host, including when the cache is empty.
        return null;
    }
}
