/*
 * Routes punishment notices, login-time checks and cached punishment records between the host
 * plugin, its storage and the online players. Storage, settings and the punishment executor are
 * looked up lazily from the plugin's modules. Notices flow through broadcast, which writes to
 * console and sender and then filters other players with shouldReceive. runPunishTask runs the
 * update and punishment tasks and schedules checkJoinedPlayer. registerUuid, registerPlayer and
 * removeEntry keep the BanLoginHandler's per-uuid record map in step. The template getters throw
 * until applyTemplates has run, which onLoad does, and at most one Lockdown is held at a time.
 */
package welsara;



import kotlin.KotlinNothingValueException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.Closeable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WelsaRaPlugin
extends Extension {
    @NotNull
    public static final Companion Companion;
    /**
     * Cap on the number of ban records fetched for a joining player in checkJoinedPlayer.
     */
    public static final int LIMIT = 512;
    /**
     * Shared text table filled once by initStrings and read by fixed index for messages,
     * permission nodes and fallback values.
     */
    private static String[] strings;
    /**
     * Resolved from the plugin's module registry on first access and then reused; Kotlin's default
     * lazy synchronizes that first call.
     */
    private final Lazy storageLazy = LazyKt.lazy(() -> findStorage(this));
    private final Lazy configLazy = LazyKt.lazy(() -> findSettings(this));
    /**
     * The template fields below start null and are filled by applyTemplates; reading one through
     * its getter before that throws.
     */
    public CharSequence broadcastPrefix;
    public CharSequence banTemplate;
    public CharSequence muteTemplate;
    public CharSequence kickTemplate;
    public CharSequence warnTemplate;
    @Nullable
    private Lockdown lockdown;
    /**
     * Thread-safe set backed by a ConcurrentHashMap; removePending looks names up lower-cased with
     * Locale.ROOT, so only entries stored in lower case can match.
     */
    private final Set pendingNames = Collections.newSetFromMap((Map)new ConcurrentHashMap());
    /**
     * Built by createHandler from the plugin status seen at first access, so a later status change
     * does not swap the executor.
     */
    private final Lazy handlerLazy = LazyKt.lazy(() -> makeHandler(this));
    private int level;

    public WelsaRaPlugin(@Nullable LitePlugin plugin) {
        super(plugin);
    }

    public final StorageManager getStorage() {
        return (StorageManager)this.storageLazy.getValue();
    }

    public final WelsaRaPlugin2 getConfig() {
        return (WelsaRaPlugin2)this.configLazy.getValue();
    }

    public final void setBroadcastPrefix(@NotNull CharSequence string) {
        this.broadcastPrefix = string;
    }

    @NotNull
    public final CharSequence getBanTemplate() {
        CharSequence charSequence = this.banTemplate;
        if (charSequence != null) {
            return charSequence;
        }
        // The Kotlin helper always throws, so the return below never executes.
        Intrinsics.throwUninitializedPropertyAccessException(strings[1]);
        return null;
    }

    public final void setBanTemplate(@NotNull CharSequence charSequence) {
        this.banTemplate = charSequence;
    }

    @NotNull
    public final CharSequence getMuteTemplate() {
        CharSequence charSequence = this.muteTemplate;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException(strings[2]);
        return null;
    }

    public final void setMuteTemplate(@NotNull CharSequence charSequence) {
        this.muteTemplate = charSequence;
    }

    @NotNull
    public final CharSequence getKickTemplate() {
        CharSequence charSequence = this.kickTemplate;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException(strings[3]);
        return null;
    }

    public final void setKickTemplate(@NotNull CharSequence charSequence) {
        this.kickTemplate = charSequence;
    }

    @NotNull
    public final CharSequence getWarnTemplate() {
        CharSequence charSequence = this.warnTemplate;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException(strings[4]);
        return null;
    }

    public final void setWarnTemplate(@NotNull CharSequence charSequence) {
        this.warnTemplate = charSequence;
    }

    /** The lockdown, while one runs. */
    @Nullable
    public final Lockdown getLockdown() {
        // The field may still hold a stopped Lockdown, which this getter hides by returning null;
        // onUnload and startLockdown read the field directly.
        return this.lockdown != null && this.lockdown.isRunning() ? this.lockdown : null;
    }

    @NotNull
    public final Set getPendingNames() {
        return this.pendingNames;
    }

    @NotNull
    public final PunishmentExecutor getHandler() {
        return (PunishmentExecutor)this.handlerLazy.getValue();
    }

    @NotNull
    public final PunishmentExecutor createHandler(@NotNull LitePlugin plugin) {
        // Status 0 and 3 share ServerHandler, 1 gets BanLoginHandler, 2 gets VelocityLoginHandler;
        // any other value fails. Methods that cast the handler to BanLoginHandler therefore rely
        // on status 1.
        PunishmentExecutor handler = switch (plugin.getStatus()) {
            case 0, 3 -> new ServerHandler(plugin);
            case 1 -> new BanLoginHandler(plugin);
            case 2 -> new VelocityLoginHandler(plugin);
            default -> {
                ThrowUtils.throwUnsupported();
                // Gives the switch arm a throwing end so the expression needs no value here.
                throw new KotlinNothingValueException();
            }
        };
        return handler;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void broadcast(@NotNull PunishmentDatabase database, @NotNull CharSequence charSequence, @NotNull Destination destination, @Nullable Category category, @Nullable String exclude, boolean sendConsole, boolean silent, @Nullable PlayerSession sender) {
        // Converts the destination to its label and delegates, so both overloads share one
        // delivery path.
        this.broadcast(database, charSequence, destination.getLabel(), category, exclude, sendConsole, silent, sender);
    }

    /**
     * Each set bit in mask replaces one argument with its default: 0x04 category null, 0x08
     * exclude null, 0x10 sendConsole true, 0x20 silent true, 0x40 sender null. For example mask
     * 0x30 keeps the given category, exclude and sender but forces sendConsole and silent to true.
     */
    public static /* synthetic */ void broadcast$default(WelsaRaPlugin core, PunishmentDatabase database, CharSequence message, Destination destination, Category category, String exclude, boolean sendConsole, boolean silent, PlayerSession sender, int mask, Object marker) {
        if ((mask & 4) != 0) {
            category = null;
        }
        if ((mask & 8) != 0) {
            exclude = null;
        }
        if ((mask & 0x10) != 0) {
            sendConsole = true;
        }
        if ((mask & 0x20) != 0) {
            silent = true;
        }
        if ((mask & 0x40) != 0) {
            sender = null;
        }
        core.broadcast(database, message, destination, category, exclude, sendConsole, silent, sender);
    }

    public final void broadcast(@NotNull PunishmentDatabase database, @NotNull CharSequence message, @Nullable String label, @Nullable Category category, @Nullable String target, boolean sendConsole, boolean silent, @Nullable PlayerSession sender) {
        PluginConfig config = this.getConfig().getConfig();
        // When notifications are off and the call is silent, nothing is delivered; only a debug
        // line is written if level 10 logging is on. A non-silent call still proceeds with
        // notifications off.
        if (!config.isNotifyEnabled() && silent) {
            WelsaRaPlugin2 pluginConfig = this.getConfig();
            if (pluginConfig.isLevelEnabled(10)) {
                pluginConfig.debug(strings[5] + message + '\"');
            }
            return;
        }
        if (sendConsole && config.isLogToConsole()) {
            // Status 3 writes through the plugin logger; other statuses send to the console
            // session as a player-like receiver.
            if (database.getPlugin().getStatus() == 3) {
                database.getPlugin().getLogger().info(message.toString());
            } else {
                ExecutableTask.HELPER.sendMessage(database.getPlugin().getConsoleSession(), message);
            }
        }
        // The sender sees the message even without the permissions checked below; a console sender
        // is skipped here because the console branch above covers it.
        if (sender != null && !sender.isConsole()) {
            ExecutableTask.HELPER.sendMessage(sender, message);
        }
        // The interceptor sees every message that reaches this point, including those whose label
        // ends delivery on the next check.
        MessageInterceptor.INSTANCE.intercept(database, database.getPlugin(), message, label);
        if (Intrinsics.areEqual(strings[6], label)) {
            return;
        }
        PlayerSession[] players = database.getPlugin().getOnlinePlayers();
        // A null label means no filtering: every online player receives the message.
        if (label == null) {
            for (PlayerSession playerSession : players) {
                ExecutableTask.HELPER.sendMessage(playerSession, message);
            }
        } else {
            for (PlayerSession playerSession : players) {
                // With a label, the sender is skipped because it was already messaged above, and
                // each other player must pass shouldReceive.
                if (Intrinsics.areEqual(playerSession, sender) || !this.shouldReceive(playerSession, label, category, target)) continue;
                ExecutableTask.HELPER.sendMessage(playerSession, message);
            }
        }
    }

    public static /* synthetic */ void broadcast$default(WelsaRaPlugin core, PunishmentDatabase database, CharSequence message, String label, Category category, String target, boolean sendConsole, boolean silent, PlayerSession sender, int mask, Object marker) {
        if ((mask & 4) != 0) {
            category = null;
        }
        if ((mask & 8) != 0) {
            target = null;
        }
        if ((mask & 0x10) != 0) {
            sendConsole = true;
        }
        if ((mask & 0x20) != 0) {
            silent = true;
        }
        if ((mask & 0x40) != 0) {
            sender = null;
        }
        core.broadcast(database, message, label, category, target, sendConsole, silent, sender);
    }

    /**
     * Grants on either of two general nodes (a fixed node, or a fixed prefix plus the label).
     * Failing that, with both category and target known, it tries the fixed prefix, label, target
     * and category joined by dots, e.g. label L, target T and category C give prefix+"L.T.C". Last
     * it tries a per-server node, which counts only for players on this server.
     */
    public final boolean shouldReceive(@NotNull PlayerSession sender, @NotNull String label, @Nullable Category category, @Nullable String target) {
        String[] permissions = new String[2];
        permissions[0] = strings[7];
        permissions[1] = strings[8] + label;
        boolean anyGranted = false;
        for (String permission : permissions) {
            if (sender.hasPermission(permission)) {
                anyGranted = true;
                break;
            }
        }
        if (anyGranted) {
            return true;
        }
        if (category != null && target != null) {
            String localServer = this.getStorage().getIdentity();
            String serverName = sender.getServerName();
            // A player whose server is unknown is treated as being on the local server, so the
            // per-server node can apply to them.
            if (serverName == null) {
                serverName = localServer;
            }
            if (sender.hasPermission(strings[9] + label + '.' + target + '.' + category)) {
                return true;
            }
            // the per-server permission only applies to players on this server
            if (Intrinsics.areEqual(serverName, localServer)) {
                if (sender.hasPermission(strings[10] + label + strings[11] + category)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final boolean removePending(@NotNull PunishmentRecord punishment, @NotNull String name) {
        // Lower-casing with Locale.ROOT keeps locale rules from changing letters, so the lookup
        // does not depend on the default locale; the empty check skips that work when nothing is
        // pending.
        if (!this.pendingNames.isEmpty() && this.pendingNames.remove(name.toLowerCase(Locale.ROOT))) {
            PlayerSession onlinePlayer = this.plugin.getConsoleSession();
            // The removal is logged with the console session as actor and the cached record
            // dropped, in a task handed to storage rather than run on the calling thread.
            this.getStorage().scheduleTask(given -> recordRemoval(onlinePlayer, punishment, this, (PunishmentDatabase)given));
            this.plugin.getLogger().info(strings[12] + name + '.');
            return true;
        }
        return false;
    }

    /**
     * Prefix, ban and mute templates choose between two sets by whether type equals one of two
     * fixed names. Kick and warn choose among three: an exact fixed name first, then any storage
     * alias, then the fallback. A type matching the first kick/warn name still takes its prefix,
     * ban and mute from whichever set the first check picked.
     */
    public final void applyTemplates(@NotNull String type) {
        if (Intrinsics.areEqual(type, strings[13]) || Intrinsics.areEqual(type, strings[14])) {
            this.setBroadcastPrefix((CharSequence)strings[15]);
            this.setBanTemplate((CharSequence)strings[16]);
            this.setMuteTemplate((CharSequence)strings[17]);
        } else {
            this.setBroadcastPrefix((CharSequence)strings[18]);
            this.setBanTemplate((CharSequence)strings[19]);
            this.setMuteTemplate((CharSequence)strings[20]);
        }
        if (Intrinsics.areEqual(type, strings[21])) {
            this.setKickTemplate((CharSequence)strings[22]);
            this.setWarnTemplate((CharSequence)strings[23]);
        } else if (StorageManager.Companion.isAliasOfStorage(type)) {
            this.setKickTemplate((CharSequence)strings[24]);
            this.setWarnTemplate((CharSequence)strings[25]);
        } else {
            this.setKickTemplate((CharSequence)strings[26]);
            this.setWarnTemplate((CharSequence)strings[27]);
        }
    }

    /** The statement templates follow the storage type. */
    @Override
    public void onLoad() {
        this.applyTemplates(this.getConfig().getConfig().getStorageType());
    }

    @Override
    public void onUnload() {
        // Stops the held lockdown even if it has already stopped; the field is not cleared.
        if (this.lockdown != null) {
            Lockdown lockdown = this.lockdown;
            Intrinsics.checkNotNull(lockdown);
            lockdown.stop();
        }
    }

    @Nullable
    public final PlayerSession findByUuid(@NotNull String uuid) {
        for (PlayerSession player : this.plugin.getOnlinePlayers()) {
            if (!Intrinsics.areEqual(player.getUuidString(), uuid)) continue;
            return player;
        }
        return null;
    }

    @NotNull
    public final CharSequence formatDate(long date, boolean loginTime) {
        DateContext dateContext = this.getDateFormat();
        if (date == -1L) {
            return (CharSequence)Lang.NEVER;
        }
        return (CharSequence)((SimpleDateFormat)dateContext.getFormat()).format(new java.sql.Date(date + this.timeOffset(loginTime)));
    }

    private final DateContext getDateFormat() {
        // Each thread keeps its own formatter because SimpleDateFormat must not be shared between
        // threads; the cached context remembers the pattern it was built from.
        DateContext dateContext = (DateContext)this.getConfig().getThreadContext().get();
        // rebuild the cached format when the configured pattern has changed
        if (!Intrinsics.areEqual(dateContext.getDatePattern(), (Object)Lang.DATE_PATTERN.toString())) {
            this.getConfig().getThreadContext().remove();
            dateContext = (DateContext)this.getConfig().getThreadContext().get();
        }
        // The thread-local supplies a value after remove, so the context is expected to be
        // non-null here.
        Intrinsics.checkNotNull(dateContext);
        return dateContext;
    }

    @NotNull
    public final Date readDate(@NotNull ResultSet resultSet, @NotNull String column, boolean millisResult, @Nullable String filter) throws SQLException {
        if (this.isPlayer(resultSet)) {
            Date date;
            try {
                String text = resultSet.getString(column);
                if (text == null || ((CharSequence)text).length() == 0) {
                    return new Date();
                }
                date = ((SimpleDateFormat)DateFormats.holder.threadLocal().get()).parse(text);
            }
            catch (Exception e) {
                this.getConfig().logThrowable(e, 0);
                date = new Date();
            }
            return date;
        }
        // filter overrides the configured storage type. The column then holds seconds, so 90
        // becomes 90000 ms; without millisResult the timestamp path below is used even for
        // aliases.
        if (StorageManager.Companion.isAliasOfStorage(filter == null ? this.getConfig().getConfig().getStorageType() : filter) && millisResult) {
            return new java.sql.Date(resultSet.getLong(column) * 1000L);
        }
        Calendar calendar = Calendar.getInstance();
        // A missing timestamp yields the current time rather than null, so callers always get a
        // Date.
        calendar.setTimeZone(TimeZone.getTimeZone(strings[28]));
        Timestamp timestamp = resultSet.getTimestamp(column);
        if (timestamp == null) {
            return new Date();
        }
        calendar.setTime(timestamp);
        return calendar.getTime();
    }

    @Nullable
    public final String resolveServer(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord punishment) {
        String serverUuid = punishment.getServerOrigin();
        if (serverUuid == null) {
            return null;
        }
        if (Intrinsics.areEqual(serverUuid, strings[29])) {
            return this.getConfig().getConfig().getServerName();
        }
        String scope = punishment.getServerScope();
        if (this.getConfig().getConfig().isResolveNames() && scope != null) {
            return scope;
        }
        ServerEntry serverEntry = database.findServer(serverUuid);
        return serverEntry != null ? serverEntry.getName() : null;
    }

    public final long timeOffset(boolean loginTime) {
        // No offset when raw dates are on for a non-login time, or when timezone application is
        // off. Otherwise, for a zone two hours ahead during daylight saving, 7200000 + 3600000 =
        // 10800000 ms.
        if (!loginTime && this.getConfig().getConfig().isRawDates() || !this.getConfig().getConfig().isApplyTimezone()) {
            return 0L;
        }
        Calendar calendar = Calendar.getInstance();
        // zone offset plus daylight saving offset
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    /**
     * uuid must be non-null and is normalized before use; name must be non-null only when the
     * session update runs.
     */
    public final void runPunishTask(@Nullable String name, @Nullable String ip, @Nullable String uuid, @Nullable String server, boolean silent) {
        Intrinsics.checkNotNull(uuid);
        String normalized = IdentifierValidator.normalizeUuid(uuid);
        PluginConfig config = this.getConfig().getConfig();
        PunishmentCache cache = (PunishmentCache)this.plugin.getModule(PunishmentCache.class);
        // The session update runs on a single server with no proxy and no session updates, or for
        // a silent call in proxy mode with sync on.
        if (!config.isMultiServer() && !config.isProxyMode() && !config.isSessionUpdates() || silent && config.isProxyMode() && config.isSyncEnabled()) {
            Intrinsics.checkNotNull(name);
            new SessionUpdateTask(this.plugin, name, normalized, ip).run();
        }
        // A silent call ends after the optional session update, so no punishment task runs and no
        // join check is scheduled.
        if (silent) {
            return;
        }
        Intrinsics.checkNotNull(normalized);
        new PunishmentTask(cache.plugin, normalized, name, ip).run();
        // The join check is deferred by 64 units of the plugin's async scheduler so the player can
        // finish joining before checkJoinedPlayer looks them up.
        this.plugin.scheduleAsync(() -> checkJoinedPlayer(this, normalized, name), 64L);
    }

    @Override
    public void reload() {
        // Settings reload first; a lockdown on the fixed server name is started only when none was
        // ever created, since a stopped one still occupies the field.
        this.getConfig().reload();
        if (this.lockdown == null) {
            this.startLockdown(strings[30], null, false);
        }
    }

    @Nullable
    public final Object getApi() {
        // The API object is exposed only when the platform grants a fixed permission; otherwise
        // callers get null.
        return this.plugin.getPlatform().hasPermission(strings[31]) ? Registry.INSTANCE.get() : null;
    }

    public final boolean isPlayer(@Nullable Object resultSet) {
        // A pooled result set carries the pool's class name, so the wrapper's text is searched for
        // the marker; any other result set is matched on its class name prefix.
        if (resultSet instanceof com.zaxxer.hikari.pool.ProxyResultSet) {
            return StringsKt.contains((CharSequence)((com.zaxxer.hikari.pool.ProxyResultSet)resultSet).toString(), (CharSequence)strings[32], false);
        }
        return resultSet != null && StringsKt.startsWith(resultSet.getClass().getName(), strings[33], false);
    }

    public final void handleEvent(@NotNull PunishmentDatabase database, @NotNull PunishmentContext context) {
        PunishmentRecord punishment = context.getRecord();
        Intrinsics.checkNotNull(punishment);
        // The server name is looked up only when the context has an entry; otherwise registerUuid
        // falls back to its own lookup.
        ServerEntry serverEntry = context.getEntry() != null ? database.findServer(context.getEntry().getUuid()) : null;
        this.registerUuid(database, punishment, serverEntry != null ? serverEntry.getName() : null);
    }

    public final void registerUuid(@NotNull PunishmentDatabase database, @NotNull PunishmentRecord punishment, @Nullable String targetServerName) {
        // Runs only for player records with a well-formed uuid while the status is 1, which is
        // when getHandler holds a BanLoginHandler and the cast below holds.
        if (punishment.getCategory() == Category.PLAYER && IdentifierValidator.isUuid(punishment.getUuid()) && database.getPlugin().getStatus() == 1) {
            PunishmentExecutor handler = this.getHandler();
            Intrinsics.checkNotNull(handler, strings[34]);
            BanLoginHandler loginHandler = (BanLoginHandler)handler;
            // Server name fallback: the given name, then the server entry found under the record's
            // uuid, then a fixed default. A missing IP likewise becomes a fixed default.
            String serverName = targetServerName;
            if (serverName == null) {
                ServerEntry serverEntry = database.findServer(punishment.getUuid());
                serverName = serverEntry != null ? serverEntry.getName() : null;
                if (serverName == null) {
                    serverName = strings[35];
                }
            }
            UUID uuidOfPlayer = UUID.fromString(punishment.getUuid());
            String ip = punishment.getIp();
            if (ip == null) {
                ip = strings[36];
            }
            // nameOf gives the online name, or the uuid itself when the player is offline, so the
            // cached entry always has a name.
            loginHandler.cacheEntries(database, this.nameOf(punishment.getUuid()), uuidOfPlayer, ip, serverName, (Collection)CollectionsKt.listOf(punishment));
        }
    }

    /**
     * Mask bit 0x02 drops the target server name, letting registerUuid find it itself.
     */
    public static /* synthetic */ void registerUuid$default(WelsaRaPlugin core, PunishmentDatabase database, PunishmentRecord punishment, String targetServerName, int mask, Object marker) {
        if ((mask & 2) != 0) {
            targetServerName = null;
        }
        core.registerUuid(database, punishment, targetServerName);
    }

    /**
     * Casts the handler without checking status, so callers must only use this while the status is
     * 1 or the cast fails.
     */
    public final void registerPlayer(@NotNull PunishmentDatabase database, @NotNull PlayerSession player) {
        List list = database.findRecords(player.getName(), player.getUuidString(), Category.PLAYER, strings[37], true, 0);
        PunishmentExecutor handler = this.getHandler();
        Intrinsics.checkNotNull(handler, strings[38]);
        BanLoginHandler loginHandler = (BanLoginHandler)handler;
        UUID uniqueId = player.getUniqueId();
        // The key is the low 32 bits of the uuid's most significant half, e.g. a high half of
        // 0x0000000100000002 gives key 2; the record list found for the player replaces any
        // earlier list under that key.
        Integer key = (int)uniqueId.getMostSignificantBits();
        ((Map)loginHandler.getEntriesByUuid()).put(key, list);
    }

    public final boolean removeEntry(@Nullable PunishmentRecord entry) {
        // Same gate as registerUuid: player record, well-formed uuid, status 1.
        if ((entry == null ? null : entry.getCategory()) == Category.PLAYER && IdentifierValidator.isUuid(entry.getUuid()) && this.plugin.getStatus() == 1) {
            PunishmentExecutor handler = this.getHandler();
            Intrinsics.checkNotNull(handler, strings[39]);
            BanLoginHandler loginHandler = (BanLoginHandler)handler;
            String uuid = entry.getUuid();
            Intrinsics.checkNotNull(uuid);
            int hash = loginHandler.uuidHash(uuid);
            Collection entries = (Collection)loginHandler.getEntriesByUuid().get(hash);
            if (entries == null) {
                return false;
            }
            Map map = (Map)loginHandler.getEntriesByUuid();
            Collection remaining = new ArrayList();
            // Rebuilds the list without every record sharing the entry's id, e.g. ids [3, 5, 3]
            // minus id 3 leave [5]. True is returned whenever a list existed, even if no record
            // matched.
            for (Object element : entries) {
                PunishmentRecord record = (PunishmentRecord)element;
                if (record.getId() != entry.getId()) {
                    remaining.add(element);
                }
            }
            map.put(hash, (List)remaining);
            return true;
        }
        return false;
    }

    public final void setUserDisplay(@NotNull PlayerSession player, @Nullable String displayName) {
        HostPlatform platform = this.plugin.getPlatform();
        // On Bukkit with scheduled sending on, delivery is handed to the platform scheduler;
        // otherwise the text goes straight to the player. displayName must be non-null on both
        // paths.
        if (platform instanceof BukkitPlatform && this.getConfig().getConfig().isScheduleSend()) {
            BukkitPlatform bukkitPlatform = (BukkitPlatform)platform;
            Intrinsics.checkNotNull(displayName);
            bukkitPlatform.scheduleSend(player, displayName);
        } else {
            Intrinsics.checkNotNull(displayName);
            player.sendMessage(displayName);
        }
    }

    public final void sendMessage(@NotNull PlayerSession player, @NotNull CharSequence message) {
        // Delivery moves to the plugin's sync runner, which calls showMessage and then
        // setUserDisplay.
        this.plugin.runSync(() -> WelsaRaPlugin.showMessage(this, player, message));
    }

    public final void startLockdown(@NotNull String server, @Nullable CharSequence reason, boolean silent) {
        // The previous lockdown is stopped before being replaced, so the class holds at most one
        // lockdown and the new one starts at once.
        if (this.lockdown != null) {
            Lockdown lockdown = this.lockdown;
            Intrinsics.checkNotNull(lockdown);
            lockdown.stop();
        }
        this.lockdown = new Lockdown(this.plugin, reason, server, silent);
        Lockdown lockdown = this.lockdown;
        Intrinsics.checkNotNull(lockdown);
        lockdown.start();
    }

    public final void runNow(@NotNull String uuid, @NotNull CharSequence message, boolean sync) {
        // Runs the task's run method directly on the calling thread.
        new ImmediateTask(this.plugin, uuid, message, sync).run();
    }

    public final void sendEntryInfo(@NotNull PunishmentDatabase db, @NotNull PlayerSession sender, @NotNull PunishmentRecord entry, int extraFlags) {
        // Sent only when notifications are on and the receiver has a fixed permission; a record
        // with no message uses the empty-record text.
        if (!this.getConfig().getConfig().isNotifyEnabled()) {
            return;
        }
        if (!sender.hasPermission(strings[40])) {
            return;
        }
        CharSequence entryBase = Placeholders.findMessage(db, entry, extraFlags, -1);
        if (entryBase == null) {
            entryBase = Lang.EMPTY_RECORD;
        }
        // A fixed placeholder is replaced with the configured prefix before the record's own
        // placeholders are filled for this receiver.
        CharSequence wrapped = Placeholders.replace(entryBase, strings[41], this.getConfig().getConfig().getPrefix());
        ExecutableTask.HELPER.sendMessage(sender, (CharSequence)Placeholders.format(db, entry, sender, wrapped, 0L, 8, null));
    }

    @Nullable
    public final String resolveName(@Nullable String name, @Nullable String uuid) {
        // With name resolution on and a uuid given, an online player's display name wins;
        // otherwise the stored name is returned, which may be null.
        if (this.getConfig().getConfig().isResolveNames() && uuid != null) {
            PlayerSession inGame = this.findByUuid(uuid);
            if (inGame != null) {
                return inGame.getDisplayName();
            }
        }
        return name;
    }

    /** The name of the online player with this uuid, or the uuid when the player is not online. */
    private String nameOf(String uuid) {
        PlayerSession player = this.findByUuid(uuid);
        return player != null ? player.getName() : uuid;
    }

    private static final StorageManager findStorage(WelsaRaPlugin core) {
        return (StorageManager)core.plugin.getModule(StorageManager.class);
    }

    private static final WelsaRaPlugin2 findSettings(WelsaRaPlugin core) {
        return (WelsaRaPlugin2)core.plugin.getModule(WelsaRaPlugin2.class);
    }

    private static final PunishmentExecutor makeHandler(WelsaRaPlugin core) {
        return core.createHandler(core.plugin);
    }

    /**
     * Logs the removal under the sender's name and IP with a fixed action text, then drops the
     * record from the login cache; returns Unit to fit the Kotlin task type.
     */
    private static final Unit recordRemoval(PlayerSession sender, PunishmentRecord punishment, WelsaRaPlugin core, PunishmentDatabase it) {
        it.logRecord(sender.getName(), sender.getIp(), (CharSequence)strings[42], punishment);
        core.removeEntry(punishment);
        return Unit.INSTANCE;
    }

    /**
     * Runs after a join; every failure inside, including rethrown SQL errors, is logged through
     * storage instead of escaping. An offline player ends the check early.
     */
    private static final void checkJoinedPlayer(WelsaRaPlugin core, String uuid, String name) {
        try {
            PlayerSession player = core.findByUuid(uuid);
            if (player == null) {
                return;
            }
            // Outside proxy mode, players lacking a fixed permission get their cache entry
            // refreshed, but only when their IP is known.
            if (!core.getConfig().getConfig().isProxyMode()) {
                if (!player.hasPermission(strings[43])) {
                    PunishmentCache cache = (PunishmentCache)core.plugin.getModule(PunishmentCache.class);
                    String ip = player.getIp();
                    if (ip != null) {
                        cache.runUpdate(player.getName(), uuid, ip, null);
                    }
                }
            }
            // Holders of a fixed permission hear about each config file that failed to load and
            // about a missing country lookup.
            if (player.hasPermission(strings[44])) {
                AbstractConfigFile mainFile = core.plugin.getDefaultFile();
                AbstractConfigFile messagesFile = core.getConfig().getBackend().getErrorHandler();
                if (mainFile.getError() != null) {
                    ExecutableTask.HELPER.sendMessage(player, (CharSequence)Lang.IP_LINKED);
                }
                if (messagesFile != null && messagesFile.getError() != null) {
                    ExecutableTask.HELPER.sendMessage(player, (CharSequence)Lang.ALT_LINKED);
                }
                if (core.getConfig().getCountryLookup() == null) {
                    ExecutableTask.HELPER.sendMessage(player, (CharSequence)Lang.NO_UUID);
                }
            }
            // Holders of another fixed permission get their unexpired bans, up to LIMIT, listed
            // with a header and one line per record, then a count is logged.
            if (player.hasPermission(strings[45])) {
                StorageManager storage = core.getStorage();
                // A writable connection is requested.
                boolean readOnly = false;
                try {
                    // the callees declare no checked exceptions, so the SQLException handler needs this
                    if (false) {
                        throw (SQLException)null;
                    }
                    PunishmentDatabase database = storage.createConnection(readOnly);
                    Closeable closeable = (Closeable)database;
                    Throwable throwable = null;
                    try {
                        Iterable records = (Iterable)database.listFor(player, Category.BAN, true, LIMIT);
                        Collection collection = new ArrayList();
                        for (Object element : records) {
                            PunishmentRecord it = (PunishmentRecord)element;
                            // Each record is tested against the clock at that moment, so expiry is
                            // checked record by record.
                            if (!it.isExpired(System.currentTimeMillis())) {
                                collection.add(element);
                            }
                        }
                        List list = (List)collection;
                        if (!list.isEmpty()) {
                            database.queryRaw(uuid);
                            CharSequence header = database.formatForPlayer((CharSequence)Lang.LIST_HEADER, player);
                            ExecutableTask.HELPER.sendMessage(player, header);
                            for (PunishmentRecord entry : (List<PunishmentRecord>)list) {
                                CharSequence record = Placeholders.findMessage(database, entry, -1, -1);
                                if (record == null) {
                                    record = (CharSequence)Lang.NO_RECORD_LINE;
                                }
                                ExecutableTask.HELPER.sendMessage(player, (CharSequence)Placeholders.format(database, entry, player, record, 0L, 8, null));
                            }
                            int count = list.size();
                            Logger logger = database.getPlugin().getLogger();
                            // A count of 1 picks one suffix and any other count, e.g. 3, the
                            // other.
                            logger.info(String.format(strings[46], player.getIp(), count, count == 1 ? strings[47] : strings[48]));
                        }
                    }
                    catch (Throwable it) {
                        // Storing the failure lets closeFinally attach a close error to it as
                        // suppressed instead of replacing it.
                        throwable = it;
                        throw it;
                    }
                    finally {
                        CloseableKt.closeFinally(closeable, throwable);
                    }
                }
                catch (SQLException e) {
                    // SQL errors storage marks as ignorable are dropped; others rethrow to the
                    // outer catch and are logged.
                    if (!storage.isIgnorableError((Throwable)e)) {
                        throw e;
                    }
                }
            }
        }
        catch (Exception e) {
            core.getStorage().logError((Throwable)e);
        }
    }

    private static final void showMessage(WelsaRaPlugin core, PlayerSession player, CharSequence message) {
        // Converts to String because setUserDisplay takes text, not a CharSequence.
        core.setUserDisplay(player, message.toString());
    }

    /**
     * Fills the shared table read by index throughout the class; each slot must exist before any
     * method reads it.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 62910003), StringDecoder.decode("", -1469577142), StringDecoder.decode("", -1587397975), StringDecoder.decode("", -1570211367),
                StringDecoder.decode("", -1226908341),
                StringDecoder.decode("", 945083660), StringDecoder.decode("", -458253335),
                StringDecoder.decode("", 131186037),
                StringDecoder.decode("", 848113848),
                StringDecoder.decode("", -1232379743),
                StringDecoder.decode("", 786051657), StringDecoder.decode("", -919853173),
                StringDecoder.decode("", -80604606), StringDecoder.decode("", 1327870013),
                StringDecoder.decode("", -220509535),
                StringDecoder.decode("", 1855752883), StringDecoder.decode("", 2045469406),
                StringDecoder.decode("", 2073613923), StringDecoder.decode("", 225526247),
                StringDecoder.decode("", 1297812372), StringDecoder.decode("", -1416956513),
                StringDecoder.decode("", -2005144548),
                StringDecoder.decode("", -710733831),
                StringDecoder.decode("", -1834900401),
                StringDecoder.decode("", -1554139342), StringDecoder.decode("", 1645135282), StringDecoder.decode("", 1655189543), StringDecoder.decode("", 1245989792),
                StringDecoder.decode("", 885052469), StringDecoder.decode("", -1702976624),
                StringDecoder.decode("", 29917963), StringDecoder.decode("", -1603680161),
                StringDecoder.decode("", -1870152682),
                StringDecoder.decode("", 1316014733), StringDecoder.decode("", 2018799309),
                StringDecoder.decode("", -1134268183), StringDecoder.decode("", -468094901),
                StringDecoder.decode("", -107712123), StringDecoder.decode("", 1357933653),
                StringDecoder.decode("", -1407216603),
                StringDecoder.decode("", 1574020298), StringDecoder.decode("", -1038104901), StringDecoder.decode("", 1644289981),
                StringDecoder.decode("", 546859736),
                StringDecoder.decode("", -1673673726),
                StringDecoder.decode("", 2048455610),
                StringDecoder.decode("", 2086193999), StringDecoder.decode("", -317681293),
                StringDecoder.decode("", -966541855)};
    }

    static {
        // The table is filled before Companion is built, so it is ready before any instance or
        // companion code runs.
        WelsaRaPlugin.initStrings();
        Companion = new Companion(null);
    }
}
