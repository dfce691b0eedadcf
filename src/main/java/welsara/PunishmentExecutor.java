/*
 * Handles a punishment check for a sender. punish looks up the name, uuid and ip, and stops early
 * for an over-long name. On an enabled server it searches stored records, may send a template
 * looked up from the ip, and notifies about a found record. Unless aborted, it hands off to the
 * core module's punish task. Helpers render messages and send them through the host platform;
 * admin notices and display copies are deferred to scheduled database tasks. run always ends in an
 * exception, so work enters through punish.
 */
package welsara;


import kotlin.Unit;
import kotlin.KotlinNothingValueException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PunishmentExecutor extends ExecutableTask {
    private static String[] strings;

    static {
        initStrings();
    }

    public PunishmentExecutor(@NotNull LitePlugin context) {
        super(context);
    }

    public void punish(@NotNull Object sender) {
        try {
            var settings = getSettingsModule().requireVersion();
            // The session lookup yields a triple of name, uuid and ip in the configured name mode.
            var target = lookupPlayer(sender);
            var targetName = target.getFirstValue();
            var uuid = target.getSecondValue();
            var ip = target.getThirdValue();

            var maxLength = settings.getConfig().getMaxNameLength();
            var serverName = resolveName(sender);
            // broadcastSent records whether the player was already notified and is passed on to
            // runPunishTask; aborted skips runPunishTask altogether.
            var broadcastSent = false;
            var aborted = false;
            var storage = getErrorHandler();

            try (var connection = storage.createConnection(false)) {
                if (false) throw (SQLException) null; // lets the SQLException handler compile; callees throw it undeclared
                // Compared as unsigned, so a limit of 16 flags a 17-character name while 16
                // characters pass.
                if (UnsignedBytesKt.compareUnsignedByte(targetName.length(), maxLength) > 0) {
                    connection.getPlugin().getLogger().warning(strings[0] + targetName + strings[1] + ByteMath.toUnsigned(maxLength) + strings[2]);
                    // colored is false here, so sendMessageOrLog always takes its sending branch
                    // and returns true, and an over-long name always aborts.
                    if (sendMessageOrLog(connection, sender, uuid, targetName, StringHelpers.styled(Colors.ACCENT, strings[3] + Colors.SUBTLE + ByteMath.toUnsigned(maxLength) + ' ' + Colors.ACCENT + strings[4] + Colors.WARN + Colors.RESET + targetName.length()), null, strings[5], false)) {
                        aborted = true;
                    }
                }

                // An aborted name skips everything that follows, while a server that isEnabledFor
                // rejects skips only the lookups and still reaches runPunishTask with
                // broadcastSent false.
                if (!aborted && isEnabledFor(serverName)) {
                    var ban = DatabaseQueriesKt.findRecordWithKey(connection, uuid, ip, null, serverName, false, false, 52, null);
                    // Level 3 prints the lookup result and level 10 the storage settings.
                    if (settings.isLevelEnabled(3)) {
                        settings.debug(strings[6] + targetName + strings[7] + uuid + strings[8] + serverName + strings[9] + ban);
                    }

                    if (settings.isLevelEnabled(10)) {
                        settings.debug(strings[10] + StorageManager.describeSettings(connection.getSettings(), false, 1, null));
                    }

                    var template = translate(ip);
                    // template is null when no lookup is configured or it yields nothing; a
                    // template that counts as sent skips the record checks below.
                    if (template != null) {
                        broadcastSent = notifyIfVerbose(connection, sender, template, serverName, uuid, targetName);
                    }

                    // A record found by uuid and ip notifies unless removePending consumes it;
                    // otherwise, with broadcast on, a second search by name and uuid is tried, and
                    // a notification from that path also aborts runPunishTask.
                    if (!broadcastSent && ban != null && !getCoreModule().removePending(ban, targetName)) {
                        broadcastSent = sendNotifications(connection, sender, uuid, targetName, ip, serverName, ban);
                    } else if (!broadcastSent && settings.getConfig().isBroadcastEnabled()) {
                        var actual = DatabaseQueriesKt.findRecordScoped(connection, targetName, uuid, serverName, null, 8, null);
                        if (actual != null && !getCoreModule().removePending(actual, targetName)) {
                            broadcastSent = sendNotifications(connection, sender, uuid, targetName, ip, serverName, actual);
                            if (broadcastSent) {
                                aborted = true;
                            }
                        }
                    }
                }

                Unit unit = Unit.INSTANCE;
            } catch (SQLException | IOException e) {
                // Ignorable errors are swallowed, and flow continues to runPunishTask with the
                // flags as they stood.
                if (!storage.isIgnorableError(e)) {
                    throw e;
                }
            }

            if (!aborted) {
                getCoreModule().runPunishTask(targetName, ip, uuid, serverName, broadcastSent);
            }
        } catch (KotlinNothingValueException e) {
            WelsaRaPlugin2.logThrowable$default(getSettingsModule(), e, 0, 2, null);
        } catch (NullPointerException e) {
            var context = getContext();
            // only tolerated while the plugin is disabled or in the state reported by isRunning
            if (context.isEnabled() && !context.isRunning()) {
                throw e;
            }

            WelsaRaPlugin2.logThrowable$default(getSettingsModule(), e, 0, 2, null);
        } catch (SQLException | IOException e) {
            // Non-ignorable SQL and IO errors rethrown from the inner block end up here and go to
            // the error handler's log.
            getErrorHandler().logError(e);
        }

    }

    public final String translate(@Nullable String address) {
        var stats = getSettingsModule().getCountryLookup();
        // Null when no lookup is configured; otherwise the lookup receives the address, which may
        // be null.
        return stats != null ? stats.lookup(address) : null;
    }

    public final boolean isEnabledFor(@NotNull String serverName) {
        // Once started, a server is enabled unless its lower-cased name is in the whitelist, so
        // the list excludes; before start it is enabled only when allowAll is off. Locale.ENGLISH
        // keeps "LOBBY" matching "lobby" whatever the default locale.
        return getContext().isStarted() ? !getSettingsModule().getConfig().getWhitelist().contains(serverName.toLowerCase(Locale.ENGLISH)) : !getSettingsModule().getConfig().isAllowAll();
    }

    public final boolean sendMessageOrLog(@NotNull PunishmentDatabase connection, @NotNull Object sender, @NotNull String uuid, @NotNull String playerName, @NotNull CharSequence message, @Nullable PunishmentRecord ban, @NotNull String ansiPrefix, boolean colored) {
        // Sends and returns true when the record belongs to this uuid, when the uuid has no ban,
        // or when colored is false; only a banned uuid without a matching record and with colored
        // true gets an info log and false.
        if (ban != null && RuntimeChecks.equalsNullSafe(ban.getUuid(), uuid) || !connection.exists(uuid, Category.BAN) || !colored) {
            logMessage(sender, message, ansiPrefix);
            return true;
        }
        connection.getPlugin().getLogger().info(strings[11] + playerName + strings[12]);
        return false;
    }

    public static boolean sendMessageOrLogWithDefaults(PunishmentExecutor executor, PunishmentDatabase connection, Object sender, String uuid, String playerName, CharSequence message, PunishmentRecord ban, String ansiPrefix, boolean colored, int mask, Object marker) {
        // A non-null marker is refused; bit 32 replaces ansiPrefix with a fixed string and bit 64
        // forces colored to true, so mask 96 replaces both the null prefix and the false flag
        // callers pass.
        if (marker != null) {
            throw new UnsupportedOperationException(strings[13]);
        } else {
            if ((mask & 32) != 0) {
                ansiPrefix = strings[14];
            }

            if ((mask & 64) != 0) {
                colored = true;
            }

            return executor.sendMessageOrLog(connection, sender, uuid, playerName, message, ban, ansiPrefix, colored);
        }
    }

    public final PlayerInfo lookupPlayer(@NotNull Object sender) {
        return getContext().getPlatform().getSession(sender, getSettingsModule().getConfig().getNameMode());
    }

    public final void logMessage(@NotNull Object sender, @NotNull CharSequence message, @NotNull String ansiPrefix) {
        HostPlatforms.send(getContext().getPlatform(), sender, message, null, false, ansiPrefix, 12, null);
    }

    public String resolveName(@NotNull Object sender) {
        return getContext().getPlatform().format(sender);
    }

    public void executeInTransaction(@NotNull Object sender, @NotNull Formatter formatter) {
        // Defers the send to the error handler's scheduled task; the formatter renders against the
        // database handle it supplies, and action sends the result to the sender.
        getErrorHandler().scheduleTask((connection) -> {
            return action(sender, formatter, (PunishmentDatabase) connection);
        });
    }

    public final boolean notifyIfVerbose(@NotNull PunishmentDatabase connection, @NotNull Object sender, @NotNull String template, @NotNull String serverName, @NotNull String uuid, @NotNull String targetName) {
        // Returns true only when the rendered template was sent and verbose mode is on; that path
        // also passes the core module a verbose line naming the template and player. A send
        // without verbose returns false, so punish still goes on to the record checks.
        if (sendMessageOrLogWithDefaults(this, connection, sender, uuid, targetName, Placeholders.renderTemplate(connection, template, serverName), null, null, false, 96, null) && this.getSettingsModule().getConfig().isVerbose()) {
            this.getCoreModule().runNow(uuid, StringHelpers.format(Lang.VERBOSE_PREFIX, new CharSequence[]{strings[15], template, strings[16], targetName}), true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean sendNotifications(@NotNull PunishmentDatabase connection, @NotNull Object sender, @NotNull String uuid, @NotNull String targetName, @Nullable String ip, @Nullable String serverName, @NotNull PunishmentRecord ban) {
        CharSequence message = Placeholders.format(connection, ban, targetName, uuid, ip, serverName, -1);
        // After a successful send, verbose mode queues an admin notice, and a started plugin
        // queues a formatted copy for the sender; both run later through scheduled tasks.
        if (sendMessageOrLogWithDefaults(this, connection, sender, uuid, targetName, message, ban, null, false, 96, null)) {
            if (this.getSettingsModule().getConfig().isVerbose()) {
                connection.getSettings().scheduleTask((x) -> {
                    return sendAdminNotice(ban, targetName, uuid, ip, serverName, this, (PunishmentDatabase) x);
                });
            }

            if (connection.getPlugin().isStarted()) {
                this.executeInTransaction(sender, (x) -> {
                    return formatForDisplay(this, ban, message, (PunishmentDatabase) x);
                });
            }

            return true;
        } else {
            return false;
        }
    }

    public final CharSequence formatMessage(@NotNull PunishmentDatabase connection, @NotNull PunishmentRecord ban, @NotNull CharSequence message) {
        CharSequence text = message;
        // A duration of -1 swaps the message for the enabled or disabled text, chosen by
        // isPermanent; either way the record's references are then applied.
        if (ban == null || ban.getDuration() == -1) {
            text = ban.isPermanent() ? Lang.ENABLED_TEXT : Lang.DISABLED_TEXT;
        }

        return DatabaseQueriesKt.applyReferenceWithDefaults(connection, text, ban, false, 2, null);
    }

    public Void throwUnsupported() {
        // If ThrowUtils.throwUnsupported returns normally, the explicit throw still ends the
        // method, so the Void result is never produced.
        ThrowUtils.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    private static final Unit action(Object sender, Formatter formatter, PunishmentDatabase it) {
        it.getPlugin().getPlatform().send(sender, formatter.render(it));
        return Unit.INSTANCE;
    }

    private static final Unit sendAdminNotice(PunishmentRecord ban, String targetName, String uuid, String ip, String serverName, PunishmentExecutor executor, PunishmentDatabase it) {
        // Builds the admin prefix from the record, fills in the name twice, then uuid, ip and
        // server, and passes the result to runNow for the uuid.
        CharSequence notice = it.formatTemplate(DatabaseQueriesKt.applyReferenceWithDefaults(it, Lang.ADMIN_PREFIX, ban, false, 2, null), targetName, targetName, uuid, ip, serverName);
        executor.getCoreModule().runNow(uuid, notice, true);
        return Unit.INSTANCE;
    }

    private static final CharSequence formatForDisplay(PunishmentExecutor executor, PunishmentRecord ban, CharSequence message, PunishmentDatabase it) {
        return executor.formatMessage(it, ban, message);
    }

    @Override
    public void run() {
        throwUnsupported();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                136142646), StringDecoder.decode("", -512481034),
                StringDecoder.decode("",
                -174649891),
                StringDecoder.decode("",
                -1085841765),
                StringDecoder.decode("",
                1633662534), StringDecoder.decode("", -991148430),
                StringDecoder.decode("", 443591415),
                StringDecoder.decode("", 477161287),
                StringDecoder.decode("", 466994244), StringDecoder.decode("", -2118059930),
                StringDecoder.decode("",
                -2075395983), StringDecoder.decode("", 116521859),
                StringDecoder.decode("",
                -1866816067), StringDecoder.decode("", 1001076505),
                StringDecoder.decode("", -812952520),
                StringDecoder.decode("", 350423631),
                StringDecoder.decode("", -409103543)};
    }
}
