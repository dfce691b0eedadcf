/*
 * Import task that copies rows from two source tables into the punishment database, one table as
 * bans and the other as mutes. For each table it builds one subquery and runs it under two
 * prefixes: the first pass skips targets that already have a record, and the second saves every
 * row. Each row's identifier is normalized. Values that are IP addresses move to the ip field and
 * the UUID is resolved from the name, and anything still not a UUID is resolved again or cleared.
 * Every row whose UUID stays non-null also runs a SessionUpdateTask.
 */
package welsara;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class TableMigration extends ImportTask {
    private static String[] strings;

    public TableMigration(@NotNull LitePlugin plugin) {
        super(plugin, strings[0], null, 0, 0L, 28, null);
    }

    @Override
    public void load(@NotNull String statement, @NotNull Connection connection, @NotNull PunishmentDatabase db, boolean success) {
        // Bans are processed before mutes, both on the same connection.
        this.processCategory(strings[1], Category.BAN, connection, db);
        this.processCategory(strings[2], Category.MUTE, connection, db);
    }

    private final void processCategory(String table, Category category, Connection connection, PunishmentDatabase db) {
        try {
            // The table name with its first letter upper-cased in the English locale (e.g. "abc"
            // becomes "Abc") is joined with the raw name into the subquery.
            String entityName = StringsKt.capitalize(table, Locale.ENGLISH);
            String subquery = strings[3] + entityName + strings[4] + table + strings[5] + entityName + strings[6] + table + strings[7] + entityName + strings[8] + table + strings[9] + entityName + '\'';
            // The first pass runs with skipExisting true and the second with false, over the same
            // subquery but with different prefixes.
            this.processRows(connection, strings[10] + subquery, table, db, category, true);
            this.processRows(connection, strings[11] + subquery, table, db, category, false);
        }
        catch (Exception exception) {
            // Any exception from either pass is logged instead of thrown, so a failure in the ban
            // table does not stop the mute table.
            this.getErrorHandler().logError(exception);
        }
    }

    private final void processRows(Connection connection, String query, String table, PunishmentDatabase db, Category category, boolean skipExisting) throws SQLException {
        // The result set is closed before the statement by the nested finally blocks, and each
        // close error is attached to any earlier failure.
        PreparedStatement statement = connection.prepareStatement(query);
        Throwable statementFailure = null;
        try {
            ResultSet set = statement.executeQuery();
            Throwable setFailure = null;
            try {
                while (set.next()) {
                    String name = set.getString(strings[12]);
                    String uuid = IdentifierValidator.INSTANCE.normalize(set.getString(strings[13]));
                    String executorName = set.getString(strings[14]);
                    String reason = set.getString(strings[15]);
                    String type = set.getString(strings[16]);
                    // A null type column throws NullPointerException here, which ends the whole
                    // pass for this table.
                    Intrinsics.checkNotNull(type);
                    String lowerType = type.toLowerCase(Locale.ENGLISH);
                    String ip = null;
                    // The pattern is strings[17] followed by the table name, checked against the
                    // lower-cased type with ignoreCase false.
                    boolean ipBan = StringsKt.contains(lowerType, strings[17] + table, false);
                    // A value that looks like an IP address forces IP handling even when the type
                    // did not ask for it, and logs a warning.
                    if (IdentifierValidator.INSTANCE.isIpAddress(uuid) && !ipBan) {
                        this.getTaskLogger().warning(strings[18] + type + '!');
                        ipBan = true;
                    }
                    // For IP rows the identifier column holds the address, so it moves to ip and
                    // the UUID is looked up from the name column.
                    if (ipBan) {
                        ip = uuid;
                        uuid = this.resolveName(name);
                    }
                    // A value that is not a UUID is resolved again as a name. If that also fails,
                    // the UUID is set to null and the record is saved without one.
                    if (!IdentifierValidator.isUuid(uuid)) {
                        this.getTaskLogger().warning(strings[19] + uuid + strings[20] + type + '!');
                        uuid = this.resolveName(uuid);
                    }
                    if (!IdentifierValidator.isUuid(uuid)) {
                        this.getTaskLogger().warning(strings[21] + type + strings[22] + uuid);
                        uuid = null;
                    }
                    long activeTime = set.getLong(strings[23]);
                    // Negative durations are clamped, so -1 becomes 0.
                    long duration = Math.max(set.getLong(strings[24]), 0L);
                    String serverName = this.getSettingsModule().getConfig().getServerName();
                    String serverScope = ScopeName.Companion.resolve(this.getSettingsModule().getConfig().getServerScope(), serverName, this.getContext().getName());
                    // When skipExisting is set, a row whose UUID already has a record according to
                    // findRecord is only logged, not saved.
                    if (skipExisting && DatabaseQueriesKt.findRecord(db, uuid, (String) null, (Category) null, false, false, 30, (Object) null) != null) {
                        this.getTaskLogger().warning(strings[25] + table + strings[26] + uuid);
                    } else {
                        Intrinsics.checkNotNull(reason);
                        // A null reason throws NullPointerException and stops the pass. The
                        // executor is stored both resolved and as its raw name.
                        db.save(new PunishmentRecord(category, uuid, ip, (CharSequence) reason, this.resolveName(executorName), executorName, serverScope, serverName, activeTime, duration, (byte) 0, false, ipBan, skipExisting, 0L, 19456, null));
                        // Only ban saves are counted as successes; mutes are saved but not
                        // counted.
                        if (category == Category.BAN) {
                            this.getSuccessCounter().incrementAndGet();
                        }
                    }
                    // The session update runs for every row with a UUID, including rows skipped in
                    // the first pass, and needs a non-null name.
                    if (uuid != null) {
                        LitePlugin plugin = this.getContext();
                        Intrinsics.checkNotNull(name);
                        new SessionUpdateTask(plugin, name, uuid, ip).run();
                    }
                }
            }
            catch (Throwable throwable) {
                setFailure = throwable;
                throw throwable;
            }
            finally {
                AutoCloseableKt.closeFinally(set, setFailure);
            }
        }
        catch (Throwable throwable) {
            statementFailure = throwable;
            throw throwable;
        }
        finally {
            AutoCloseableKt.closeFinally(statement, statementFailure);
        }
    }

    private static final void initStrings() {
        TableMigration.strings = new String[]{StringDecoder.decode("", 1394790998), StringDecoder.decode("", 157689889), StringDecoder.decode("", 414404810), StringDecoder.decode("", 1349877754), StringDecoder.decode("", -1694167769), StringDecoder.decode("", -680901561), StringDecoder.decode("", -678409071), StringDecoder.decode("", 397673283), StringDecoder.decode("", 1712304327), StringDecoder.decode("", 566931297), StringDecoder.decode("", 1622987387), StringDecoder.decode("", 1502776281), StringDecoder.decode("", 400381095), StringDecoder.decode("", -1323244499), StringDecoder.decode("", -439113157), StringDecoder.decode("", -306488973), StringDecoder.decode("", 1834544960), StringDecoder.decode("", -391773137), StringDecoder.decode("", -1679624156), StringDecoder.decode("", -160475258), StringDecoder.decode("", 38377161), StringDecoder.decode("", -912035536), StringDecoder.decode("", 531332694), StringDecoder.decode("", 303872842), StringDecoder.decode("", 1457973197), StringDecoder.decode("", 686443814), StringDecoder.decode("", 1681901564)};
    }

    static {
        // Runs once when the class initializes, so strings is set before the constructor or either
        // pass reads it.
        TableMigration.initStrings();
    }
}
