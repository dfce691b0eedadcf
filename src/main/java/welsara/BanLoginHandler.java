/*
 * Checks a joining player against stored bans and keeps bans that do not apply right away for a
 * later check in punish. onLogin opens a database session and rejects over-long names. It then
 * gathers BAN records by uuid, address and optionally name, and either sends notifications for the
 * first record scoped to the target server or hands the whole list to cacheEntries. The cache
 * lives in two concurrent maps: entriesByUuid, keyed by uuidHash, and messages, keyed by record.
 * punish reads that cache for the player's current server, dispatches the stored message for the
 * first applicable record and then calls runPunishTask.
 */
package welsara;



import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import java.io.Closeable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles player login events to check for active bans.
 * Caches ban records by UUID hash for later server-scoped checks.
 */
public final class BanLoginHandler extends PunishmentExecutor {
    public BanLoginHandler(@NotNull LitePlugin plugin) {
        super(plugin);
    }

    /**
     * The key is the int from uuidHash, or from the same cast in cacheEntries, so UUIDs whose high
     * 64 bits share their low 32 bits share one entry; the value is a Collection of
     * PunishmentRecord merged by id.
     */
    @NotNull
    private final ConcurrentHashMap entriesByUuid = new ConcurrentHashMap<>();

    /**
     * Maps each cached PunishmentRecord to the text Placeholders.format built for it at cache
     * time; dispatchMessage reads it back and falls back to strings[19] when the record has no
     * entry.
     */
    @NotNull
    private final ConcurrentHashMap messages = new ConcurrentHashMap<>();

    private static String[] strings;

    static { initStrings(); }

    /**
     * Returns the live map, not a copy, so callers see and can change the cache itself.
     */
    public final ConcurrentHashMap getEntriesByUuid() {
        return entriesByUuid;
    }

    /**
     * Also returns the live map that dispatchMessage reads from.
     */
    public final ConcurrentHashMap getMessages() {
        return messages;
    }

    /**
     * Caches ban entries for the given player and pre-formats a message
     * for each entry.
     */
    public final void cacheEntries(
        @NotNull
        PunishmentDatabase session,
        @NotNull
        String name,
        @NotNull
        UUID uuid,
        @Nullable
        String ip,
        @NotNull
        String serverName,
        @NotNull
        Collection collection
    ) {
        // Uses the same truncation as uuidHash, so keys written here match lookups in punish.
        // Example: most significant bits 0x123456789ABCDEF0 give 0x9ABCDEF0, which is -1698898192.
        int hash = (int) uuid.getMostSignificantBits();

        // Read before the loop so merge can combine the new records with what earlier calls stored
        // under the same key.
        Collection existing =
            (Collection)
            this.entriesByUuid
                .get(hash);

        // An empty collection leaves both maps untouched, so a player with no records gets no new
        // cache entry and keeps any earlier one.
        if ( ! collection.isEmpty() ) {
            for ( PunishmentRecord punishment : (Iterable<PunishmentRecord>) collection ) {
                // Formatting happens once here, while the session is open, so dispatchMessage can
                // send the text later without formatting it again; a record already in messages
                // gets its text replaced.
                this.messages
                    .put(
                        punishment,
                        Placeholders.format(
                            session,
                            punishment,
                            name,
                            uuid.toString(),
                            ip,
                            serverName,
                            -1
                        )
                    );
            }
            
            // Stores the merged collection, replacing the previous value for this key.
            this.entriesByUuid
                .put(
                    hash,
                    merge(collection, existing)
                );
        }
    }

    /**
     * Merges newly loaded entries into the existing list, avoiding duplicates
     * based on record ID.
     */
    private final Collection merge(
        Collection loaded,
        Collection collection
    ) {
        // With nothing stored yet, the loaded collection itself is returned and stored, not a
        // copy.
        if (collection == null ||
            collection.isEmpty()) {
            return loaded;
        }
        
        // Otherwise a mutable copy of the existing entries is the base, so the stored collection
        // is never changed in place.
        List list =
            CollectionsKt
                .toMutableList(
                    collection
                );

        // Appends each loaded record whose id is not among the existing ones. Example: existing
        // ids 1, 2 and loaded ids 2, 3 give 1, 2, 3, keeping the existing record for id 2.
        // Checking against the existing collection rather than the growing list means repeated ids
        // within loaded are all kept.
        for ( PunishmentRecord next : (Collection<PunishmentRecord>) loaded ) {
            boolean absent = true;

            for ( Object other : (Iterable) collection ) {
                if (((PunishmentRecord) other).getId() == next.getId()) {
                    absent = false;
                    break;
                }
            }
            
            if (absent) {
                list.add(next);
            }
        }
        
        return (Collection) list;
    }

    /**
     * Runs the whole login check inside one session; any Throwable, including a checked
     * SQLException or the AssertionError below, leaves through sneakyThrow as the same object.
     */
    public final void onLogin(@NotNull LoginEvent event) {
        try {
            BungeeAdapter adapter =
                (BungeeAdapter)
                getContext().getPlatform();

            PendingConnection pendingConnection = event.getConnection();

            UUID uuid = pendingConnection.getUniqueId();
            
            String uuidString = uuid.toString();
            
            String name = pendingConnection.getName();

            InetSocketAddress address =
                pendingConnection
                    .getAddress();

            // The address or its InetAddress can be null; ip then stays null and is passed on as
            // null to every lookup and message below.
            String hostAddress;

            if (address != null) {
                InetAddress inetAddress =
                    address
                        .getAddress();

                if (inetAddress != null) {
                    hostAddress =
                        inetAddress
                            .getHostAddress();
                } else
                    hostAddress = null;
            } else
                hostAddress = null;

            String ip = hostAddress;
            
            Intrinsics
                .checkNotNull(
                    pendingConnection
                );
            
            // The target server comes from the adapter's reconnect server; its name drives every
            // scope check below.
            ServerInfo serverInfo =
                adapter
                    .getReconnectServer(
                        pendingConnection
                    );
            
            // Without a target server the login cannot be checked, so this aborts with an
            // AssertionError that the outer catch rethrows.
            if (serverInfo == null) {
                throw new AssertionError(
                    strings[1]
                );
            }
            
            // A single mutable holder, so the list can be replaced by the uuid filter further down
            // and still be read by the later steps.
            Ref.ObjectRef records = new Ref.ObjectRef();
            
            String serverName = serverInfo.getName();
            
            StorageManager storage =
                this.getErrorHandler();
            
            try {
                // lets the SQLException handler compile; callees throw it undeclared
                if (false) {
                    throw (SQLException) null;
                }

                // The session opened here is closed by closeFinally on every path, including the
                // early return for long names.
                Closeable closeable =
                    (Closeable)
                    storage
                        .createConnection(false);
                
                Throwable throwable = null;
                
                try {
                    PunishmentDatabase session = (PunishmentDatabase) closeable;
                    
                    byte maxNameLength =
                        getSettingsModule()
                            .getConfig()
                                .getMaxNameLength();
                    
                    // A name longer than the configured limit is logged; the login ends here only
                    // if sendMessageOrLog returns true, and otherwise the normal ban lookup still
                    // runs.
                    if ( UnsignedBytesKt.compareUnsignedByte( name.length(), maxNameLength ) > 0 ) {
                        session
                            .getPlugin()
                            .getLogger()
                            .warning(
                                strings[2] +
                                    name +
                                    strings[3] +
                                    ByteMath
                                .toUnsignedString(
                                    maxNameLength
                                ) +
                                    strings[4]
                            );

                        Intrinsics
                            .checkNotNull(
                                name
                            );
                        
                        if (sendMessageOrLog(session,
                            event,
                            uuidString,
                            name,
                            (CharSequence)
                            StringHelpers
                                .format(
                                    Colors.PRIMARY,
                                    strings[5] +
                                    Colors.SECONDARY +
                                        (Object)
                                        ByteMath
                                            .toUnsignedString(
                                                maxNameLength
                                            ) +
                                    ' ' +
                                    Colors.PRIMARY +
                                    strings[6] +
                                    Colors.ACCENT +
                                    Colors.RESET +
                                        name.length()
                                ),
                            null,
                            strings[7],
                            false)) {
                            return;
                        }
                    }
                    
                    // The base list holds BAN records found by uuid and ip; it must be mutable,
                    // because name matches are appended to it.
                    records.element = session.findRecords(uuidString, ip, Category.BAN, strings[8], true, 0);
                    // Name matches are added only when name lookup is enabled and found something,
                    // so the list can hold the same ban found both ways.
                    if (getSettingsModule().getConfig().isNameLookupEnabled()) {
                        Intrinsics.checkNotNull(name);

                        List list = session.findAllBy(name, uuidString, strings[9], Category.BAN, true);

                        if (!((Collection) list).isEmpty()) {
                            Object entries = records.element;
                            CastUtils.checkedCollection(entries).addAll((Collection) list);
                        }
                    }

                    // Level 3 logs the record count; level 10 also logs each record in turn.
                    if (getSettingsModule().isLevelEnabled(3)) {
                        getSettingsModule().debug((Object)
                            (strings[11] +
                                ((List) records.element).size() +
                                strings[12] +
                                name +
                                strings[13] +
                                uuid +
                                strings[14])
                        );
                    }
                    
                    if (getSettingsModule().isLevelEnabled(10)) {
                        for ( Object o : ((Iterable) records.element) ) {
                            getSettingsModule().debug(o);
                        }
                    }
                    
                    // When a BAN exists for this exact uuid, records matched only by address or
                    // name are dropped. Example: records A (this uuid) and B (another uuid, same
                    // ip) become just A.
                    boolean hasMatchedPlayer = (!((Collection) records.element)
                        .isEmpty()) && session.exists(uuidString, Category.BAN);
                    if (hasMatchedPlayer) {
                        Collection filtered = new ArrayList<>();

                        for ( Object o : (Iterable) records.element ) {
                            if (Intrinsics.areEqual((Object) ((PunishmentRecord) o).getUuid(), (Object) uuidString)) {
                                filtered.add(o);
                            }
                        }

                        records.element = (List) filtered;
                    }

                    // The address result is acted on only when the uuid check above did not narrow
                    // the list.
                    String addressResult = translate(ip);

                    if (( addressResult != null ) && ( ! hasMatchedPlayer )) {
                        Intrinsics.checkNotNull(serverName);
                        
                        Intrinsics.checkNotNull(name);
                        
                        notifyIfVerbose(
                            session,
                            event,
                            addressResult,
                            serverName,
                            uuidString,
                            name
                        );
                    }
                    
                    // Picks the first record, in list order, whose scope (strings[15] when unset)
                    // matches the target server; isEnabledFor is checked for every candidate, so
                    // on a disabled server nothing matches and all records go to the cache.
                    PunishmentRecord match = null;

                    for ( Object o : (Iterable) records.element ) {
                        PunishmentRecord candidate = (PunishmentRecord) o;

                        Intrinsics.checkNotNull(serverName);

                        String scope = candidate.getServerScope();

                        if (scope == null) {
                            scope = strings[15];
                        }

                        if (ScopeName.Companion.matches(serverName, scope) && isEnabledFor(serverName)) {
                            match = candidate;
                            break;
                        }
                    }
                    
                    if (getSettingsModule().isLevelEnabled(3)) {
                        getSettingsModule().debug((Object)
                            (strings[16] +
                                serverName +
                                strings[17] +
                                match)
                        );
                    }
                    
                    // A match is acted on now; otherwise every record is cached with its message
                    // so punish can check it later against the server it is given.
                    if (match != null) {
                        Intrinsics.checkNotNull(name);
                        
                        sendNotifications(
                            session,
                            event,
                            uuidString,
                            name,
                            ip,
                            serverName,
                            match
                        );
                    } else {
                        // Each check throws NullPointerException on a null value, which ends the
                        // handler before cacheEntries runs.
                        Intrinsics.checkNotNull(name);
                        
                        Intrinsics.checkNotNull(uuid);
                        
                        Intrinsics.checkNotNull(serverName);
                        
                        cacheEntries(
                            session,
                            name,
                            uuid,
                            ip,
                            serverName,
                            (Collection) records.element
                        );
                    }
                } catch (Throwable th) {
                    throwable = th;
                    
                    throw th;
                } finally {
                    CloseableKt.closeFinally(closeable, throwable);
                }
            } catch (SQLException e) {
                // Errors that the storage layer marks ignorable are swallowed, leaving this login
                // with no ban action and no cache entry from this handler; all others are
                // rethrown.
                if (!storage.isIgnorableError((Throwable) e)) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; it rethrows the same object unwrapped, and the throw
            // keyword here only marks the statement as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the cached bans for the player's current server and reports the outcome to
     * runPunishTask, with dispatched false when the server is not enabled, nothing is cached or
     * nothing applies.
     */
    @Override
    public void punish(
        @NotNull Object eventObject
    ) {
        try {
            // lets the SQLException handler compile; callees throw it undeclared
            if (false) {
                throw (SQLException) null;
            }

            PlayerInfo info = lookupPlayer(eventObject);

            String name = info.getFirst();

            String uuid = info.getSecond();

            String ip = info.getThird();

            String serverName = resolveName(eventObject);

            boolean dispatched = false;

            if ( isEnabledFor(serverName) ) {
                // uuidHash throws IllegalArgumentException on a malformed uuid string, and none of
                // the catches below handles that exception.
                Collection cached =
                    (Collection) this.entriesByUuid
                        .get(
                            uuidHash(
                                uuid
                            )
                        );
                
                PunishmentRecord match;
                
                if ( cached != null ) {
                    match = null;

                    for ( Object o : (Iterable) cached ) {
                        PunishmentRecord candidate = (PunishmentRecord) o;

                        boolean applies;

                        // A candidate must apply to this uuid and ip at the current time and have
                        // a scope, strings[18] when unset, that matches the server; the first such
                        // record wins.
                        if (candidate.appliesTo(uuid, ip, System.currentTimeMillis())) {
                            String scope = candidate.getServerScope();

                            if (scope == null) {
                                scope = strings[18];
                            }

                            applies = ScopeName.Companion.matches(serverName, scope);
                        } else {
                            applies = false;
                        }

                        if (applies) {
                            match = candidate;
                            break;
                        }
                    }
                } else
                    match = null;

                PunishmentRecord found = match;
                
                // The message is dispatched only when removePending returns false for this record
                // and name; otherwise dispatched stays false.
                if ((found != null) && (!getCoreModule().removePending(found, name))) {
                    dispatched =
                        dispatchMessage(
                            eventObject,
                            uuid,
                            name,
                            ip,
                            serverName,
                            found
                        );
                }
            }

            // Called on every path that does not throw, including when the server is not enabled.
            getCoreModule()
                .runPunishTask(
                    name,
                    ip,
                    uuid,
                    serverName,
                    dispatched
                );
        } catch (KotlinNothingValueException targetLookupMiss) {
            // A KotlinNothingValueException is logged, and punish returns without calling
            // runPunishTask.
            WelsaRaPlugin2.logThrowable$default(
                getSettingsModule(),
                targetLookupMiss,
                0,
                2,
                null
            );
        } catch (
            NullPointerException e
        ) {
            // A NullPointerException is rethrown only while the plugin is enabled and not running;
            // in any other state it is logged, and runPunishTask is skipped either way.
            LitePlugin owner = getContext();
            
            if (owner.isEnabled() && !owner.isRunning()) {
                throw e;
            } else {
            WelsaRaPlugin2.logThrowable$default(
                getSettingsModule(),
                e,
                0,
                2,
                null
            );
            }
        } catch (SQLException e) {
            // Database errors are logged through the error handler instead of propagating.
            getErrorHandler()
                .logError(
                    (Throwable)
                    e
                );
        }
    }

    /**
     * Must use the same cast as cacheEntries; the string must be a valid UUID, or fromString
     * throws.
     */
    public final int uuidHash(
        @NotNull
        String uuidString
    ) {
        UUID uuid = UUID.fromString(uuidString);

        return (int) uuid.getMostSignificantBits();
    }

    /**
     * Sends the cached message for the record to the player, optionally schedules an admin notice,
     * then runs the transaction step; it always returns true, so the caller's dispatched flag only
     * shows that this method was reached.
     */
    public final boolean dispatchMessage(
        @NotNull Object event,
        @NotNull String uuid,
        @NotNull String player,
        @Nullable
        String ip,
        @Nullable
        String server,
        @NotNull
        PunishmentRecord record
    ) {
        CharSequence charSequence =
            (CharSequence)
                this.messages.get(record);

        // A record that never went through cacheEntries has no message and gets strings[19]
        // instead.
        if (charSequence == null) {
            charSequence = (CharSequence) strings[19];
        }

        CharSequence message = charSequence;
        
        WelsaRaPlugin2 settings =
            getSettingsModule();
        
        if (settings.isLevelEnabled(3)) {
            settings
                .debug((Object)
                    (strings[20] + server +
                        strings[21] + record)
                );

        }
        
        // The message is sent on the calling thread before any notification or transaction work.
        HostPlatforms.send(
            getContext()
                .getPlatform(),
            event,
            message,
            null,
            false,
            null,
            28,
            null
        );
        
        if (getSettingsModule().getConfig().isNotifyEnabled()) {

            // The admin notice is built inside a scheduled task that receives a session, so its
            // text, including the record reference, is formatted when the task runs rather than
            // here.
            this.getErrorHandler()
                .scheduleTask(
                    given -> {
                        PunishmentDatabase session = (PunishmentDatabase) given;

                        CharSequence text =
                            session
                                .formatTemplate(
                                    DatabaseQueriesKt
                                        .applyReferenceWithDefaults(
                                            session,
                                            (CharSequence) Lang.ADMIN_PREFIX,
                                            record,
                                            false,
                                            2,
                                            null
                                        ),
                                    player,
                                    player,
                                    uuid,
                                    ip,
                                    server
                                );

                        getCoreModule()
                            .runNow(
                                uuid,
                                text,
                                true
                            );

                        // The lambda returns Unit.INSTANCE because scheduleTask takes a function
                        // with a Unit result.
                        return Unit.INSTANCE;
                    }
                );
        }
        
        // For a LoginEvent the override below returns at once, so formatMessage only runs for
        // other event types.
        executeInTransaction(
            event,

            given ->
                formatMessage(
                    (PunishmentDatabase) given,
                    record,
                    message
                )
        );

        return true;
    }

    /**
     * Login events skip the base transaction step entirely; every other event goes to the
     * superclass unchanged.
     */
    @Override
    public void executeInTransaction(
        @NotNull Object event,
        @NotNull
        Formatter messageBuilder
    ) {
        if (event instanceof LoginEvent) {
            return;
        }

        super.executeInTransaction(
            event,
            messageBuilder
        );
    }

    /**
     * Builds the text table once at class load; each strings[n] in this class reads its entry by
     * position.
     */
    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -1285721180), StringDecoder.decode("", 1076742851), StringDecoder.decode("", 176891383), StringDecoder.decode("", -1101515982), StringDecoder.decode("", 783680142), StringDecoder.decode("", -1953931190), StringDecoder.decode("", 1627536288), StringDecoder.decode("", 2127719388), StringDecoder.decode("", 811599071), StringDecoder.decode("", 477786665), StringDecoder.decode("", 1733352398), StringDecoder.decode("", -537144608), StringDecoder.decode("", 302369373), StringDecoder.decode("", -1835614812), StringDecoder.decode("", -1700496891), StringDecoder.decode("", 1329966931), StringDecoder.decode("", -744757972), StringDecoder.decode("", 1210554158), StringDecoder.decode("", 47292456), StringDecoder.decode("", -1252605513), StringDecoder.decode("", 249860306), StringDecoder.decode("", -744329885)
        };
    }

    /**
     * The cast to the type parameter is unchecked, so the original throwable is thrown as is; with
     * T inferred as RuntimeException at the call site, checked exceptions pass without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
