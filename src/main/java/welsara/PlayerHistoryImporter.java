/*
 * Imports ban history rows from another plugin's tables as BAN records. Each row is processed
 * inside its own try block, so a failing row is logged and the loop moves on to the next row. For
 * each row, the code normalizes the player UUID and looks up the player's name and address in a
 * second query. It then looks up the issuer's UUID by name, reads the reason and dates, and saves
 * the record unless the UUID already has one. Every statement and result set is closed through
 * closeFinally, with the innermost closed first.
 */
package welsara;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PlayerHistoryImporter extends ImportTask {
    public PlayerHistoryImporter(@NotNull LitePlugin plugin) {
        super(plugin, StringDecoder.decode("", -640950760), StringDecoder.decode("", 81721214), 0, 0L, 24, null);
    }

    @Override
    public boolean matchesName(@NotNull String source) {
        // The prefix check ignores case, so a source that starts with the decoded prefix in any
        // casing is accepted.
        return super.matchesName(source) || StringsKt.startsWith(source, StringDecoder.decode("", -1533378040), true);
    }

    @Override
    public void load(@NotNull String source, @NotNull Connection connection, @NotNull PunishmentDatabase database, boolean includeIps) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(StringDecoder.decode("", 842172530) + getTableName() + StringDecoder.decode("", 756833337));
        AutoCloseable statementCloseable = (AutoCloseable) statement;
        Throwable statementError = null;
        try {
            PreparedStatement usedStatement = (PreparedStatement) statementCloseable;
            // A single pass reads every history row; the lookups below open further statements on
            // the same connection while this result set is still open.
            ResultSet records = statement.executeQuery();
            AutoCloseable recordsCloseable = (AutoCloseable) records;
            Throwable recordsError = null;
            try {
                ResultSet usedRecords = (ResultSet) recordsCloseable;
                while (records.next()) {
                    // Exceptions thrown inside one row are caught and logged per row. An exception
                    // from records.next() itself is outside this block and ends the import.
                    try {
                        String rawUuid = records.getString(StringDecoder.decode("", 985468272));
                        String uuid = null;
                        String name = null;
                        String ip = records.getString(StringDecoder.decode("", 1793976990));
                        // Whether the row is an IP record is decided here from a non-empty address
                        // column, before the lookup below can replace ip.
                        boolean ipRecord = ip != null && ip.length() > 0;
                        if (rawUuid != null) {
                            uuid = IdentifierValidator.normalizeUuid(rawUuid);
                            try {
                                // A failing lookup is logged and the row continues with name
                                // unset, so the fallback further down can still supply a name.
                                PreparedStatement lookup = connection.prepareStatement(StringDecoder.decode("", -1399401414) + getTableName() + StringDecoder.decode("", -897435304) + getTableName() + StringDecoder.decode("", -1876400152));
                                AutoCloseable lookupCloseable = (AutoCloseable) lookup;
                                Throwable lookupError = null;
                                try {
                                    PreparedStatement usedLookup = (PreparedStatement) lookupCloseable;
                                    // The raw column value is bound here, not the normalized uuid.
                                    lookup.setString(1, rawUuid);
                                    ResultSet found = lookup.executeQuery();
                                    AutoCloseable foundCloseable = (AutoCloseable) found;
                                    Throwable foundError = null;
                                    try {
                                        ResultSet usedFound = (ResultSet) foundCloseable;
                                        // Only the first matching row is used; any further matches
                                        // are ignored.
                                        if (found.next()) {
                                            name = found.getString(getTableName() + StringDecoder.decode("", -1299888532));
                                            // This overwrites ip, possibly with null, but ipRecord
                                            // keeps the value computed from the history row.
                                            ip = found.getString(StringDecoder.decode("", -1999106096));
                                        }
                                    } catch (Throwable foundFailure) {
                                        foundError = foundFailure;
                                        throw foundFailure;
                                    } finally {
                                        AutoCloseableKt.closeFinally(foundCloseable, foundError);
                                    }
                                } catch (Throwable lookupFailure) {
                                    lookupError = lookupFailure;
                                    throw lookupFailure;
                                } finally {
                                    AutoCloseableKt.closeFinally(lookupCloseable, lookupError);
                                }
                            } catch (Exception e) {
                                getErrorHandler().logError((Throwable) e);
                            }
                        }
                        if (name == null && uuid != null) {
                            // The fallback runs only when the lookup gave no name. UUID.fromString
                            // throws IllegalArgumentException on text that is not a UUID, and the
                            // per-row catch then logs it and skips the row.
                            name = resolveUuidName(UUID.fromString(uuid));
                        }
                        String actorName = records.getString(StringDecoder.decode("", 1220270928));
                        String actorUuid = null;
                        // Without an issuer name, actorUuid stays null and the record gets the
                        // decoded default issuer id.
                        if (actorName != null) {
                            try {
                                PreparedStatement actorLookup = connection.prepareStatement(StringDecoder.decode("", -2030799727) + getTableName() + StringDecoder.decode("", 155612060) + getTableName() + StringDecoder.decode("", 1363815776));
                                AutoCloseable actorLookupCloseable = (AutoCloseable) actorLookup;
                                Throwable actorLookupError = null;
                                try {
                                    PreparedStatement usedActorLookup = (PreparedStatement) actorLookupCloseable;
                                    actorLookup.setString(1, actorName);
                                    ResultSet actorFound = actorLookup.executeQuery();
                                    AutoCloseable actorFoundCloseable = (AutoCloseable) actorFound;
                                    Throwable actorFoundError = null;
                                    try {
                                        ResultSet usedActorFound = (ResultSet) actorFoundCloseable;
                                        if (actorFound.next()) {
                                            actorUuid = IdentifierValidator.normalizeUuid(actorFound.getString(StringDecoder.decode("", 233646396)));
                                        }
                                    } catch (Throwable actorFoundFailure) {
                                        actorFoundError = actorFoundFailure;
                                        throw actorFoundFailure;
                                    } finally {
                                        AutoCloseableKt.closeFinally(actorFoundCloseable, actorFoundError);
                                    }
                                } catch (Throwable actorLookupFailure) {
                                    actorLookupError = actorLookupFailure;
                                    throw actorLookupFailure;
                                } finally {
                                    AutoCloseableKt.closeFinally(actorLookupCloseable, actorLookupError);
                                }
                            } catch (Exception e) {
                                getErrorHandler().logError((Throwable) e);
                            }
                        }
                        String storedReason = records.getString(StringDecoder.decode("", -43738976));
                        if (storedReason == null) {
                            // A missing reason is replaced by a decoded default, so the record
                            // never receives a null reason.
                            storedReason = StringDecoder.decode("", -2141707507);
                        }
                        String reason = storedReason;
                        long time = getCoreModule().readDate(records, StringDecoder.decode("", 375378882), false, source).getTime();
                        long until = getCoreModule().readDate(records, StringDecoder.decode("", 1417274717), false, source).getTime();
                        if (records.getTimestamp(StringDecoder.decode("", 139694624)) == null) {
                            // A null value in this timestamp column overrides the date read above
                            // and stores -1 as the end time.
                            until = -1;
                        }
                        // IP records are saved without the duplicate check. UUID records are saved
                        // only when findRecord returns nothing for the uuid.
                        if (ipRecord || DatabaseQueriesKt.findRecord(database, uuid, null, null, false, false, 30, null) == null) {
                            PunishmentRecord punishmentRecord = new PunishmentRecord(Category.BAN, uuid, ip, reason, actorUuid == null ? StringDecoder.decode("", -825509575) : actorUuid, actorName, StringDecoder.decode("", -716245312), null, time, until, (byte) 0, false, ipRecord, false, 0L, 27648, null);
                            database.save(punishmentRecord);
                            // IP records increment the counter from getFailureCounter and UUID
                            // records the one from getSuccessCounter; the boxed result is
                            // discarded.
                            Long.valueOf(ipRecord ? getFailureCounter().incrementAndGet() : getSuccessCounter().incrementAndGet());
                        } else {
                            getTaskLogger().warning(StringDecoder.decode("", -2142545618) + uuid);
                        }
                        if (name != null && uuid != null) {
                            // The session update needs both a name and a UUID, so rows lacking
                            // either are saved but do not refresh a session.
                            new SessionUpdateTask(getContext(), name, uuid, StringDecoder.decode("", 576376383)).run();
                        }
                    } catch (Exception failure) {
                        getErrorHandler().logError((Throwable) failure);
                    }
                }
            } catch (Throwable recordsFailure) {
                recordsError = recordsFailure;
                throw recordsFailure;
            } finally {
                AutoCloseableKt.closeFinally(recordsCloseable, recordsError);
            }
        } catch (Throwable statementFailure) {
            statementError = statementFailure;
            throw statementFailure;
        } finally {
            AutoCloseableKt.closeFinally(statementCloseable, statementError);
        }
    }
}
