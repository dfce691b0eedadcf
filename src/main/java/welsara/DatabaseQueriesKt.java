/*
 * Static helpers that take a PunishmentDatabase as their first argument: query wrappers,
 * placeholder substitution for message templates, and checks of whether a record applies to a
 * player. The overloads ending in an int mask and an Object marker test fixed bits of the mask.
 * For each set bit they overwrite the matching argument with a default, then forward to one
 * database method. Several convenience methods call those overloads, or Placeholders, with a fixed
 * mask, so the literal argument at the masked position never reaches the callee. Plugin modules
 * such as StorageManager, WelsaRaPlugin and WelsaRaPlugin2 are looked up again on every call
 * rather than stored.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default implementations and default-argument helpers for {@link PunishmentDatabase}.
 * The overloads that end in a bit mask and a marker object fill in the masked parameters with their
 * default values and reject a non-null marker.
 */
public final class DatabaseQueriesKt {
    public static final boolean isOpen(@NotNull PunishmentDatabase database) {
        return !database.isConnected();
    }

    /**
     * Retrieves the configuration service registered with the adapter's plugin.
     */
    public static final StorageManager getCoreService(@NotNull PunishmentDatabase database) {
        // The module is fetched anew on each call, and the cast assumes the module registered for
        // StorageManager.class has that type.
        return (StorageManager) database.getPlugin().getModule(StorageManager.class);
    }

    /**
     * Bit 2 marks forceStore as omitted and sets it to true. The result comes from updateEntry,
     * and the entry itself is never defaulted.
     */
    public static HistoryEntry findEntry(PunishmentDatabase database, HistoryEntry entry, boolean forceStore, int mask, Object marker) {
        // A non-null marker is rejected before any defaulting, so no database method is reached.
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 515304035));
        }
        if ((mask & 2) != 0) {
            forceStore = true;
        }

        return database.updateEntry(entry, forceStore);
    }

    /**
     * Bit 8 stands for update and bit 16 for legacy, and both default to true. For example, mask
     * 24 gives applyFilter(name, uuid, ip, true, true), while name, uuid and ip always pass
     * through unchanged.
     */
    public static void insertRecord(PunishmentDatabase database, String name, String uuid, String ip, boolean update, boolean legacy, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 894629587));
        }
        if ((mask & 8) != 0) {
            update = true;
        }

        if ((mask & 16) != 0) {
            legacy = true;
        }

        database.applyFilter(name, uuid, ip, update, legacy);
    }

    /**
     * Bit 2 replaces the limit with 256 before findNames. The filter is never defaulted.
     */
    public static List listEntries(PunishmentDatabase database, String filter, int limit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -959373130));
        }
        if ((mask & 2) != 0) {
            limit = 256;
        }

        return database.findNames(filter, limit);
    }

    /**
     * Bit 2 forces isDetached to false before copyRecord.
     */
    public static PunishmentRecord findByRef(PunishmentDatabase database, PunishmentRecord record, boolean isDetached, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 501168491));
        }
        if ((mask & 2) != 0) {
            isDetached = false;
        }

        return database.copyRecord(record, isDetached);
    }

    /**
     * Bits 2, 4, 8 and 16 default ip to null, type to Category.DEFAULT and both flags to false.
     * The uuid has no default. For example, mask 6 calls findRecord(uuid, null, DEFAULT,
     * activeOnly, useServerClause).
     */
    public static PunishmentRecord findRecord(PunishmentDatabase database, String uuid, String ip, Category type, boolean activeOnly, boolean useServerClause, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 186084923));
        }
        if ((mask & 2) != 0) {
            ip = null;
        }

        if ((mask & 4) != 0) {
            type = Category.DEFAULT;
        }

        if ((mask & 8) != 0) {
            activeOnly = false;
        }

        if ((mask & 16) != 0) {
            useServerClause = false;
        }

        return database.findRecord(uuid, ip, type, activeOnly, useServerClause);
    }

    /**
     * The defaults match findRecord's, but server has none: bit 8 is never tested, so activeOnly
     * uses bit 16 and useServerClause uses bit 32.
     */
    public static PunishmentRecord findRecordWithKey(PunishmentDatabase database, String uuid, String ip, Category type, String server, boolean activeOnly, boolean useServerClause, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 810840646));
        }
        if ((mask & 2) != 0) {
            ip = null;
        }

        if ((mask & 4) != 0) {
            type = Category.DEFAULT;
        }

        if ((mask & 16) != 0) {
            activeOnly = false;
        }

        if ((mask & 32) != 0) {
            useServerClause = false;
        }

        return database.findRecordBy(uuid, ip, type, server, activeOnly, useServerClause);
    }

    /**
     * Only bit 4 has a default: it sets server to a decoded constant string. The identifier and
     * type always pass through.
     */
    public static PunishmentRecord findRecordByType(PunishmentDatabase database, String identifier, Category type, String server, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -2045083553));
        }
        if ((mask & 4) != 0) {
            server = StringDecoder.decode("", -610255016);
        }

        return database.findRecordByName(identifier, type, server);
    }

    /**
     * Only bit 8 is tested, defaulting type to Category.DEFAULT.
     */
    public static PunishmentRecord findRecordScoped(PunishmentDatabase database, String identifier, String uuid, String server, Category type, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -143514759));
        }
        if ((mask & 8) != 0) {
            type = Category.DEFAULT;
        }

        return database.findOneBy(identifier, uuid, server, type);
    }

    /**
     * Bit 2 sets reason to a decoded constant and bit 4 turns useRemote off. The query is always
     * taken as given.
     */
    public static long countRows(PunishmentDatabase database, Table query, String reason, boolean useRemote, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 1256040933));
        }
        if ((mask & 2) != 0) {
            reason = StringDecoder.decode("", -1738238332);
        }

        if ((mask & 4) != 0) {
            useRemote = false;
        }

        return database.countRows(query, reason, useRemote);
    }

    /**
     * Bit 2 defaults type to Category.DEFAULT before exists.
     */
    public static boolean exists(PunishmentDatabase database, String value, Category type, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 421905789));
        }
        if ((mask & 2) != 0) {
            type = Category.DEFAULT;
        }

        return database.exists(value, type);
    }

    /**
     * Bit 2 sets the limit to 0 before queryPage.
     */
    public static ResultSet queryResultSet(PunishmentDatabase database, String sql, int limit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 513659193));
        }
        if ((mask & 2) != 0) {
            limit = 0;
        }

        return database.queryPage(sql, limit);
    }

    /**
     * Bit 2 sets the limit to 8, and the result comes from listNames.
     */
    public static List queryRows(PunishmentDatabase database, String sql, int limit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 1323185060));
        }
        if ((mask & 2) != 0) {
            limit = 8;
        }

        return database.listNames(sql, limit);
    }

    /**
     * Only bit 16 is tested, defaulting synchronously to false. Actor, actor uuid, comment and
     * record go to logEvent unchanged.
     */
    public static void updateRecord(PunishmentDatabase database, String actor, String actorUuid, CharSequence comment, PunishmentRecord record, boolean synchronously, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 1185851388));
        }
        if ((mask & 16) != 0) {
            synchronously = false;
        }

        database.logEvent(actor, actorUuid, comment, record, synchronously);
    }

    /**
     * Here the flag is tested with bit 1, and enabled defaults to false. Unlike the other
     * overloads, this one declares SQLException.
     */
    public static void setAutoCommit(PunishmentDatabase database, boolean enabled, int mask, Object marker) throws SQLException {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -1077606537));
        }
        if ((mask & 1) != 0) {
            enabled = false;
        }

        database.setAutoCommit(enabled);
    }

    /**
     * Reads every remaining row of the result set as a punishment record.
     */
    public static final List readRows(@NotNull PunishmentDatabase database, @NotNull ResultSet results, @NotNull Category category) {
        // Reads from the cursor's current position, so rows consumed earlier are not read again,
        // and the set ends up past its last row.
        try {
            // When no row is left, Kotlin's shared empty list is returned and no list is
            // allocated.
            if (results.next()) {
                ArrayList items = new ArrayList();

                // A do-while is used because the first next() has already moved onto a row; a
                // plain while would skip that row.
                do {
                    items.add(database.readRecord(results, category));
                } while (results.next());

                return (List) items;
            } else {
                return CollectionsKt.emptyList();
            }
        } catch (Throwable thrown) {
            // Any failure, such as an SQLException from next() or an exception from readRecord, is
            // rethrown unchanged through sneakyThrow, so no throws clause is needed. The throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the punishment records for the entry's id and ip.
     */
    public static final List selectByEntry(@NotNull PunishmentDatabase database, @NotNull HistoryEntry filter, @NotNull Category category, @NotNull String server, boolean includeHistory, int limit) {
        // The entry's getId is passed where findRecords takes the uuid, and category, server,
        // includeHistory and limit are forwarded unchanged.
        return database.findRecords(filter.getId(), filter.getIp(), category, server, includeHistory, limit);
    }

    /**
     * Looks up every punishment record matching the identifiers stored on the given record.
     */
    public static final List selectByRecord(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord sample, int limit) {
        // Every filter value comes from the sample: its uuid, ip, category, server scope, and
        // isActive as the fifth argument. Only the limit comes from the caller.
        return database.findRecords(sample.getUuid(), sample.getIp(), sample.getCategory(), sample.getServerScope(), sample.isActive(), limit);
    }

    /**
     * Looks up the records for the session. The configured server name is used when the session has no server.
     */
    public static final List selectForPlayer(@NotNull PunishmentDatabase database, @NotNull PlayerSession player, @NotNull Category filter, boolean includeHistory, int limit) {
        String id = player.getUuidString();
        String ipAddress = player.getIp();
        String server = player.getServerName();
        // Only a null server name falls back to the configured one, so an empty name is passed on
        // as is.
        if (server == null) {
            server = database.getSettings().getServerName();
        }

        return database.findRecords(id, ipAddress, filter, server, includeHistory, limit);
    }

    /**
     * Determines which player label should be used in user-facing strings: the configured console name
     * for the console, otherwise the display name or the plain name depending on the configuration.
     */
    public static final String getDisplayName(@NotNull PunishmentDatabase database, @NotNull PlayerSession session) {
        // The config is fetched on every call rather than stored.
        PluginConfig config = ((WelsaRaPlugin2) database.getPlugin().getModule(WelsaRaPlugin2.class)).getConfig();
        // A console session always gets the configured console name, whatever useDisplayNames
        // says.
        return session.isConsole() ? config.getConsoleName() : (config.useDisplayNames() ? session.getDisplayName() : session.getName());
    }

    /**
     * Replaces the player placeholders in the template using the session's label and id.
     */
    public static final CharSequence applyPlaceholders(@NotNull PunishmentDatabase database, @NotNull CharSequence template, @NotNull PlayerSession session) {
        // Mask 4 tells replacePlaceholdersWithDefaults that value is omitted, so the false here
        // becomes true and replaceText receives (template, label, uuid, true).
        return replacePlaceholdersWithDefaults(database, template, database.formatPlayer(session), session.getUuidString(), false, 4, (Object) null);
    }

    /**
     * Replaces a set of placeholder tokens inside the original string. The name placeholders are only
     * resolved when {@code player} is set and the text uses them. When {@code ipPlaceholder} is set the
     * resolved names are passed through {@link Lang#format} and {@link Formatting#SUFFIX} is appended
     * to {@code ip}.
     */
    public static final CharSequence replacePlaceholders(@NotNull PunishmentDatabase database, @NotNull CharSequence original, @Nullable String ip, @Nullable String player, boolean ipPlaceholder) {
        // An empty template is returned as the same instance, and no module is looked up.
        if (original.length() == 0) {
            return original;
        } else {
            CharSequence text = original;
            WelsaRaPlugin plugin = (WelsaRaPlugin) database.getPlugin().getModule(WelsaRaPlugin.class);
            WelsaRaPlugin2 logger = (WelsaRaPlugin2) database.getPlugin().getModule(WelsaRaPlugin2.class);
            String ipText = ip;
            // Both names start as decoded defaults. They keep those defaults when the player is
            // null, when the text uses neither name token, or when lookup fails.
            String formattedName = StringDecoder.decode("", -1776466875);
            String displayName = StringDecoder.decode("", 1613191842);
            // Names are looked up only when a player is given and the text contains one of two
            // tokens. The check is case-sensitive, since ignoreCase is false.
            if (player != null && (StringsKt.contains(text, StringDecoder.decode("", -867561792), false) || StringsKt.contains(text, StringDecoder.decode("", -43339301), false))) {
                // Status 0 takes the platform-handler path, which casts the platform to
                // BukkitPlatform. Any other status resolves both names through
                // Placeholders.resolveNames.
                if (database.getPlugin().getStatus() == 0) {
                    HostPlatform platform = database.getPlugin().getPlatform();
                    PlatformContext handler = ((BukkitPlatform) platform).getHandler();
                    // An online session found for the player string supplies the UUID. Without
                    // one, UUID-shaped text is parsed directly.
                    PlayerSession session = plugin.findByUuid(player);
                    if (session != null) {
                        formattedName = handler.getFormattedName(session.getUniqueId());
                        displayName = handler.getDisplayName(session.getUniqueId());
                    } else if (IdentifierValidator.isUuid(player)) {
                        try {
                            UUID uuid = UUID.fromString(player);
                            formattedName = handler.getFormattedName(uuid);
                            displayName = handler.getDisplayName(uuid);
                        } catch (IllegalArgumentException e) {
                            logger.logThrowable(e, 0);
                        }
                    }
                } else {
                    Pair resolved = Placeholders.resolveNames(database, player);
                    // The pair's first value is the formatted name and its second the display
                    // name.
                    formattedName = (String) resolved.getFirst();
                    displayName = (String) resolved.getSecond();
                }
            }

            // A name equal to one decoded value is swapped for another. This runs after lookup and
            // before formatting, so it also applies to the defaults.
            if (RuntimeChecks.areEqual(formattedName, StringDecoder.decode("", 882762665))) {
                formattedName = StringDecoder.decode("", 7423516);
            }

            if (RuntimeChecks.areEqual(displayName, StringDecoder.decode("", 1198302820))) {
                displayName = StringDecoder.decode("", 1705028134);
            }

            // With the flag set, both names pass through Lang.format with true, and Colors.RESET
            // is appended to the ip text. This happens after the swaps above.
            if (ipPlaceholder) {
                formattedName = Lang.format((CharSequence) formattedName, true);
                displayName = Lang.format((CharSequence) displayName, true);
                ipText = ipText + Colors.RESET;
            }

            // Tokens are replaced in a fixed order: player, formatted name, display name, then ip.
            // Text inserted by an earlier step can be matched by a later token.
            text = (CharSequence) SharedState.INSTANCE.replace(text, StringDecoder.decode("", 1434712634), player);
            text = (CharSequence) SharedState.INSTANCE.replace(text, StringDecoder.decode("", 1532586863), formattedName);
            text = (CharSequence) SharedState.INSTANCE.replace(text, StringDecoder.decode("", 2096377968), displayName);
            text = (CharSequence) SharedState.INSTANCE.replace(text, StringDecoder.decode("", -1043438198), ipText);
            return text;
        }
    }

    /**
     * Only bit 4 is tested, setting value to true. applyPlaceholders depends on this to turn its
     * false into true.
     */
    public static CharSequence replacePlaceholdersWithDefaults(PunishmentDatabase database, CharSequence input, String player, String profilePlaceholder, boolean value, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 1089905505));
        }
        if ((mask & 4) != 0) {
            value = true;
        }

        return database.replaceText(input, player, profilePlaceholder, value);
    }

    /**
     * Resolves any known placeholders in the message.
     */
    public static final CharSequence resolvePlaceholders(@NotNull PunishmentDatabase database, @NotNull CharSequence message) {
        return (CharSequence) Placeholders.replaceAll(database, message);
    }

    /**
     * Resolves placeholders that refer to values contained in the provided {@link HistoryEntry}.
     */
    public static final CharSequence resolveEntry(@NotNull PunishmentDatabase database, @NotNull CharSequence template, @Nullable HistoryEntry entry, boolean expandFullIp) {
        // A null entry returns the template unchanged, without calling Placeholders.
        return entry == null ? template : (CharSequence) Placeholders.formatEntry(database, entry, template, expandFullIp);
    }

    /**
     * Bit 2 defaults highlightMode to true before formatEntry.
     */
    public static CharSequence resolveEntryWithDefaults(PunishmentDatabase database, CharSequence text, HistoryEntry entry, boolean highlightMode, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -356003313));
        }
        if ((mask & 2) != 0) {
            highlightMode = true;
        }

        return database.formatEntry(text, entry, highlightMode);
    }

    /**
     * Replaces placeholders that depend on the provided {@link PlayerSession}.
     */
    public static final CharSequence applyPlayerPlaceholders(@NotNull PunishmentDatabase database, @NotNull CharSequence template, @Nullable PlayerSession session) {
        // A null session returns the template unchanged. Otherwise the template goes to
        // Placeholders.formatPlayer with false and mask 4.
        return session != null ? (CharSequence) Placeholders.formatPlayer(database, session, template, false, 4, (Object) null) : template;
    }

    /**
     * Replaces placeholders using the data captured by {@link PlaceholderInfo}.
     */
    public static final CharSequence applyPlaceholderInfo(@NotNull PunishmentDatabase database, @NotNull CharSequence message, @NotNull PlaceholderInfo info) {
        // A target on the info takes precedence, and formatWith then uses only that target. The
        // player and the three args are used only when the target is null, and the hover player is
        // then null.
        return info.getTarget() == null ? database.formatTemplate(message, info.getPlayer(), info.getArg1(), info.getArg2(), info.getArg3(), null) : database.formatWith(message, info.getTarget());
    }

    /**
     * Formats a message with the provided values and the current date.
     */
    public static final CharSequence formatMessage(@NotNull PunishmentDatabase database, @NotNull CharSequence message, @Nullable String player, @Nullable String arg1, @Nullable String arg2, @Nullable String arg3, @Nullable String hoverPlayer) {
        // Takes new Date() at call time and passes it to Placeholders.formatTemplate with false
        // and mask 128.
        return (CharSequence) Placeholders.formatTemplate(database, player, arg1, arg2, arg3, hoverPlayer, new Date(), message, false, 128, (Object) null);
    }

    /**
     * Applies placeholders for a punishment record to the provided string.
     */
    public static final CharSequence applyReference(@NotNull PunishmentDatabase database, @NotNull CharSequence message, @Nullable PunishmentRecord record, boolean includeId) {
        // A null record or an empty message returns the message unchanged. Otherwise
        // Placeholders.formatRecord is called with 0L, includeId and mask 4.
        return record != null && message.length() != 0 ? Placeholders.formatRecord(database, record, message, 0L, includeId, 4, (Object) null) : message;
    }

    /**
     * Bit 2 defaults allowUnknownPlayer to true before formatRecord.
     */
    public static CharSequence applyReferenceWithDefaults(PunishmentDatabase database, CharSequence text, PunishmentRecord record, boolean allowUnknownPlayer, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", 1117659915));
        }
        if ((mask & 2) != 0) {
            allowUnknownPlayer = true;
        }

        return database.formatRecord(text, record, allowUnknownPlayer);
    }

    /**
     * Replaces placeholders tied to a record and then those of its associated entry.
     */
    public static final CharSequence applyReferenceEntry(@NotNull PunishmentDatabase database, @NotNull CharSequence template, @Nullable PunishmentRecord record, @Nullable HistoryEntry entry, boolean targetingPlayer) {
        // Record placeholders are substituted first, with false. The result then goes to
        // formatEntry, so the entry step works on the record step's output rather than the raw
        // template.
        return database.formatEntry(database.formatRecord(template, record, false), entry, targetingPlayer);
    }

    /**
     * Bit 4 defaults allowModification to true before formatRecordEntry.
     */
    public static CharSequence applyReferenceEntryWithDefaults(PunishmentDatabase database, CharSequence text, PunishmentRecord record, HistoryEntry entry, boolean allowModification, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException(StringDecoder.decode("", -49047817));
        }
        if ((mask & 4) != 0) {
            allowModification = true;
        }

        return database.formatRecordEntry(text, record, entry, allowModification);
    }

    /**
     * Determines if a punishment record applies to the supplied player context (id, ip, server).
     */
    public static final boolean matchesRecord(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord record, @NotNull PlayerSession player) {
        StorageManager settings = (StorageManager) database.getPlugin().getModule(StorageManager.class);
        // Mask 1 makes getTimestamp$default replace the false with that parameter's default. The
        // session's uuid and ip are thus checked against StorageManager's default timestamp.
        if (record.appliesTo(player.getUuidString(), player.getIp(), StorageManager.getTimestamp$default(settings, false, 1, (Object) null))) {
            ServerScope scope = ScopeName.Companion;
            String recordScope = record.getServerScope();
            // A record without a server scope falls back to a decoded default scope, and a session
            // without a server falls back to the configured server name.
            if (recordScope == null) {
                recordScope = StringDecoder.decode("", 922344917);
            }

            String server = player.getServerName();
            if (server == null) {
                server = settings.getServerName();
            }

            // True only when both the identity and time check and the scope match pass. Every
            // other path returns false.
            if (scope.matches(recordScope, server)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Validates that a punishment record can be applied to the current server/configuration.
     */
    public static final boolean isRecordValid(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord record) {
        // Uses the record's own uuid and ip rather than a session's, and unlike matchesRecord it
        // makes no server-scope check.
        return record.appliesTo(record.getUuid(), record.getIp(), StorageManager.getTimestamp$default(database.getSettings(), false, 1, (Object) null));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is,
        // whether checked or not.
        throw (T) thrown;
    }
}
