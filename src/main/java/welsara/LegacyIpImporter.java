/*
 * Copies ban and mute rows from an external punishment database into PunishmentDatabase. load
 * picks the IP address format from the source name, then calls importTable once for bans and once
 * for mutes. Each importTable call turns player rows into UUID records, skips players that already
 * have a record, and refreshes the player's session. When includeIps is set, it also turns address
 * rows into IP records. Every statement and result set is closed in reverse order of opening,
 * including when a row throws.
 */
package welsara;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;
import kotlin.collections.ArraysKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LegacyIpImporter extends ImportTask {
    public LegacyIpImporter(@NotNull LitePlugin plugin) {
        super(plugin, StringDecoder.decode("", -1360279564), StringDecoder.decode("", 140317610), 0, 0L, 24, null);
    }

    @Override
    public boolean matchesName(@NotNull String source) {
        // The lowercase comparison uses Locale.ENGLISH, so casing rules such as the Turkish
        // dotless i do not change which of the three extra names match.
        return super.matchesName(source) || ArraysKt.contains(new String[]{StringDecoder.decode("", 1079832126), StringDecoder.decode("", 1923517264), StringDecoder.decode("", -1471553005)}, source.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public void load(@NotNull String source, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean includeIps) throws UnknownHostException, SQLException {
        // Selects whether IP addresses are read as raw bytes or as packed numbers
        boolean binaryAddresses = StringsKt.contains((CharSequence) source, '7', false);
        // Bans are imported before mutes, and both calls share the same includeIps and
        // address-format flags.
        importTable(StringDecoder.decode("", 283320716), Category.BAN, connection, database, includeIps, binaryAddresses);
        importTable(StringDecoder.decode("", -1216795566), Category.MUTE, connection, database, includeIps, binaryAddresses);
    }

    private final void importTable(String table, Category category, Connection connection, PunishmentDatabase database, boolean includeIps, boolean binaryAddresses) throws UnknownHostException, SQLException {
        String hostAddress;
        // The query is built only by concatenating table names and binds no parameters.
        PreparedStatement statement = connection.prepareStatement(StringDecoder.decode("", 782087132) + getTableName() + StringDecoder.decode("", -46370441) + table + StringDecoder.decode("", -1856648871) + getTableName() + StringDecoder.decode("", -353690258) + getTableName() + StringDecoder.decode("", 816092795) + table + StringDecoder.decode("", -15440281) + getTableName() + StringDecoder.decode("", 896537120));
        AutoCloseable statementCloseable = (AutoCloseable) statement;
        Throwable statementError = null;
        try {
            PreparedStatement usedStatement = (PreparedStatement) statementCloseable;
            // execute() returns true only when the statement produced a ResultSet; otherwise the
            // player rows are skipped, but the IP import below still runs.
            if (statement.execute()) {
                ResultSet records = statement.getResultSet();
                AutoCloseable recordsCloseable = (AutoCloseable) records;
                Throwable recordsError = null;
                try {
                    ResultSet usedRecords = (ResultSet) recordsCloseable;
                    while (records.next()) {
                        String name = records.getString(StringDecoder.decode("", -1992502530));
                        UUID uuid = UuidBytes.fromBytes(records.getBytes(StringDecoder.decode("", 203924464)));
                        String reason = records.getString(StringDecoder.decode("", -1835169163));
                        UUID actorUuid = UuidBytes.fromBytes(records.getBytes(StringDecoder.decode("", -1677303803)));
                        // Stored times are in seconds and records use milliseconds, so 1600000000
                        // becomes 1600000000000.
                        long time = records.getLong(StringDecoder.decode("", 1061647409)) * 1000;
                        long until = records.getLong(StringDecoder.decode("", 1672528012)) * 1000;
                        String uuidString = uuid.toString();
                        String actorName = resolveUuidName(actorUuid);
                        // The IP branch below sets one boolean flag to true; here it is false and
                        // the IP argument is null, so this is a UUID record.
                        PunishmentRecord punishmentRecord = new PunishmentRecord(category, uuidString, null, reason, actorUuid.toString(), actorName, StringDecoder.decode("", -257892381), null, time, until, (byte) 0, false, false, false, 0L, 31744, null);
                        // A record already found for this UUID leaves the row unsaved and logs a
                        // warning instead. Only saved bans increment the success counter; saved
                        // mutes are not counted.
                        if (DatabaseQueriesKt.findRecord(database, uuidString, null, null, false, false, 30, null) == null) {
                            database.save(punishmentRecord);
                            if (category == Category.BAN) {
                                getSuccessCounter().incrementAndGet();
                            }
                        } else {
                            getTaskLogger().warning(StringDecoder.decode("", 1759141920) + uuidString);
                        }
                        // The session update runs for every row, including duplicates that were
                        // not saved.
                        new SessionUpdateTask(getContext(), name, uuidString, StringDecoder.decode("", 18519073)).run();
                    }
                } catch (Throwable recordsFailure) {
                    recordsError = recordsFailure;
                    throw recordsFailure;
                } finally {
                    // closeFinally closes the result set. If the body already failed, an exception
                    // from closing is attached to that failure instead of replacing it.
                    AutoCloseableKt.closeFinally(recordsCloseable, recordsError);
                }
            }
            if (includeIps) {
                getTaskLogger().info(StringDecoder.decode("", -1263818829));
                // This query is built from getTableName() alone, without the table argument, and
                // each row it returns gets the category passed to this call.
                PreparedStatement ipStatement = connection.prepareStatement(StringDecoder.decode("", 1590860466) + getTableName() + StringDecoder.decode("", -783117966));
                AutoCloseable ipStatementCloseable = (AutoCloseable) ipStatement;
                Throwable ipStatementError = null;
                try {
                    PreparedStatement usedIpStatement = (PreparedStatement) ipStatementCloseable;
                    if (ipStatement.execute()) {
                        ResultSet ipRecords = ipStatement.getResultSet();
                        AutoCloseable ipRecordsCloseable = (AutoCloseable) ipRecords;
                        Throwable ipRecordsError = null;
                        try {
                            ResultSet usedIpRecords = (ResultSet) ipRecordsCloseable;
                            while (ipRecords.next()) {
                                if (binaryAddresses) {
                                    // getByAddress accepts only 4-byte or 16-byte arrays and
                                    // throws UnknownHostException for other lengths, which ends
                                    // the whole import.
                                    hostAddress = InetAddress.getByAddress(ipRecords.getBytes(StringDecoder.decode("", 1399987570))).getHostAddress().toString();
                                } else {
                                    // IPv4 address packed into a single number
                                    long packed = ipRecords.getLong(StringDecoder.decode("", -643904960));
                                    // Each shift takes one octet, highest first: 3232235777
                                    // (0xC0A80101) gives 192.168.1.1.
                                    hostAddress = ((packed >> 24) & 255) + "." + ((packed >> 16) & 255) + "." + ((packed >> 8) & 255) + "." + (packed & 255);
                                }
                                String ip = hostAddress;
                                String reason = ipRecords.getString(StringDecoder.decode("", -775696442));
                                UUID actorUuid = UuidBytes.fromBytes(ipRecords.getBytes(StringDecoder.decode("", -531458564)));
                                long time = ipRecords.getLong(StringDecoder.decode("", -1616081679)) * 1000;
                                long until = ipRecords.getLong(StringDecoder.decode("", -541289835)) * 1000;
                                String actorName = resolveUuidName(actorUuid);
                                // These rows skip the findRecord check used for player rows and
                                // are handed to addEntry together with both counters.
                                addEntry(database, new PunishmentRecord(category, null, ip, reason, actorUuid.toString(), actorName, StringDecoder.decode("", -758618481), null, time, until, (byte) 0, false, true, false, 0L, 27648, null), getSuccessCounter(), getFailureCounter());
                            }
                        } catch (Throwable ipRecordsFailure) {
                            ipRecordsError = ipRecordsFailure;
                            throw ipRecordsFailure;
                        } finally {
                            AutoCloseableKt.closeFinally(ipRecordsCloseable, ipRecordsError);
                        }
                    }
                } catch (Throwable ipStatementFailure) {
                    ipStatementError = ipStatementFailure;
                    throw ipStatementFailure;
                } finally {
                    AutoCloseableKt.closeFinally(ipStatementCloseable, ipStatementError);
                }
            }
        } catch (Throwable statementFailure) {
            statementError = statementFailure;
            throw statementFailure;
        } finally {
            // The outer statement is closed last, after every nested statement and result set
            // opened inside it.
            AutoCloseableKt.closeFinally(statementCloseable, statementError);
        }
    }
}
