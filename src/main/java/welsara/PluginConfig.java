/*
 * Reads the plug-in's settings once, in the constructor, and keeps them as a snapshot of typed
 * fields. Before any value is read, a JSON object taken from an environment variable can override
 * entries in the settings file. Each value then gets its default and any clamp, check or derived
 * flag it needs. Two values come from other files in the data folder: database credentials for one
 * server type, and a stored 32-character server id, which loadStoredUuid reads or creates. The
 * constructor also hands the WelsaRaPlugin2 module this object, a debug level and a lazily built
 * CodeEncoder seeded from the seed setting. Many getters are further names for a field that
 * another getter also returns.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable after construction apart from four fields with setters; arrays and lists are handed
 * out by reference from their getters.
 */
public final class PluginConfig {

    /**
     * Owning plug-in, used for its logger, data folder, module lookup, file loading and status
     * checks.
     */
    private final LitePlugin plugin;
    /**
     * Settings source every read below goes through; the environment overrides are written into it
     * before the first read.
     */
    private final AbstractConfigFile settings;

    /**
     * Only this field, serverUuid, serverName and driverName are non-final, so these four are the
     * only values that can change after construction, through their setters.
     */
    private String serverId;
    /**
     * Holds the first element of loadStoredUuid's pair, the configured server scope name (or its
     * replacement when the name is rejected), not a generated id.
     */
    private String serverUuid;
    /**
     * Lower-cased server type from the settings, after the prefix rule in the constructor.
     */
    private String serverName;

    private final String host;
    private final String username;
    private final String password;
    private final String database;
    private final String url;
    private final String engine;
    private String driverName;
    /**
     * Table names; the first entry is always the one the constructor requires, because any list
     * that starts with another name is replaced by the defaults.
     */
    private final String[] tables;
    private final int minConnections;
    private final int maxConnections;
    private final long connectionTimeout;
    private final long idleTimeout;
    private final long maxLifetime;
    private final long validationTimeout;

    /**
     * Entries of the ignored-players list, each with a single trailing space added when it does
     * not already end in one.
     */
    private final List prefixes;
    /**
     * The same entries as prefixes, without the added space and with duplicates removed.
     */
    private final Set aliases;

    private final boolean verbose;
    /**
     * Raw list from the settings; getIgnoredServers returns a lower-cased copy.
     */
    private final String[] excludedServers;
    private final boolean autoUpdate;
    private final boolean enabled;
    private final String options;
    private final boolean colorLogs;
    private final boolean bungee;
    private final boolean kick;
    private final String serverTag;

    private final String[] mutedCommands;
    private final String[] blacklist;
    private final boolean strict;

    private final boolean sendMessages;
    private final String messagePrefix;
    private final String messageFormat;
    private final String messageSuffix;
    private final String template;
    private final String layout;
    private final String colorPrefix;
    private final String colorSuffix;
    /**
     * At most 32 characters of the configured text.
     */
    private final String hash;
    /**
     * Translated console name cut to maxNameLength characters; also returned by getEncodedSecret.
     */
    private final String consoleName;
    /**
     * 0 unless the transport setting matches one of three names, which give 1, 2 or 3; values
     * above 1 force multiServer on.
     */
    private final byte dialectId;
    private final byte level;
    /**
     * Never negative: the constructor clamps the setting at 0.
     */
    private final int retries;
    private final int timeoutMs;
    private final long interval;
    private final long delay;
    /**
     * Hash code of the seed text widened to long, so it always fits in an int.
     */
    private final long seed;
    /**
     * Duration text parsed by DurationParser and cut to a whole number by the long cast.
     */
    private final long expiryMillis;
    private final int batchSize;
    private final int maxRows;

    private final String locale;
    private final boolean notifyEnabled;
    private final boolean checkUpdates;
    private final boolean multiServer;
    private final boolean broadcast;
    private final boolean debugMode;
    private final boolean silent;
    private final boolean showBanner;
    private final boolean verboseConfig;
    private final boolean sslEnabled;
    private final boolean sendKickNotice;
    private final boolean hideNotices;
    private final boolean cacheEnabled;
    private final boolean compression;
    private final boolean reconnect;
    private final boolean failover;
    private final boolean serverSync;
    private final boolean manageTables;
    private final boolean fastQueries;
    private final boolean rollback;
    private final boolean autoPurge;
    private final boolean checkVersion;
    private final boolean webhook;
    private final boolean useAliases;
    private final boolean quietMode;
    private final boolean proxyMode;
    private final boolean externalIp;
    private final boolean metrics;
    private final boolean syncEnabled;
    private final boolean cleanup;
    private final boolean trustedOnly;
    private final boolean localOnly;
    private final boolean staffNotify;
    private final boolean roundRobin;
    private final boolean warnLegacy;
    private final boolean logEnabled;
    private final boolean timeSync;
    private final boolean pooling;
    private final boolean fallback;
    private final boolean muteOnLogin;
    private final boolean sortResults;
    private final boolean notifyOnBan;
    /**
     * Capped at 2 from above; a setting below the cap is kept as read.
     */
    private final byte logLevel;
    private final boolean showStackTraces;
    private final boolean skipDefaults;
    private final boolean muteLog;
    /**
     * Always true when bungee is on, whatever the setting says.
     */
    private final boolean strictIdentity;
    private final boolean showStartupNotice;
    /**
     * Can only be true when the plug-in status was 0 while constructing.
     */
    private final boolean legacyMode;
    private final boolean verboseStartup;
    private final boolean verboseShutdown;
    private final boolean banOnJoin;
    /**
     * True when any unlisted name matches ScopeName's rule or the list holds this server's own
     * scope.
     */
    private final boolean keepHistory;
    private final boolean dumpState;

    private final String sqlSchema;
    private final String[] ignoredPlayers;
    private final String[] ignoredIps;
    private final String[] defaultPermissions;
    private final List defaultWarnings;

    /**
     * One LimitGroup per valid subsection of the punishment section, in the order the section
     * lists its keys.
     */
    private final List historyEntries;
    private final Set blockedNames;
    private final Set trustedNames;
    private final List excludedNames;

    private final long cacheTtl;
    private final long lookupTtl;
    private final int threadCount;
    private final int queueSize;
    /**
     * Stored as a byte but read unsigned (with & 0xFF), so settings up to 255 keep their value;
     * 200 is stored as -56 and read back as 200.
     */
    private final byte maxNameLength;

    /**
     * Table of decoded texts used as setting keys, defaults and log messages; code below refers to
     * entries only by index, so their order must be kept.
     */
    private static String[] strings;
    static {
        // Runs once when the class loads, so the table is filled before any constructor reads from
        // it.
        initStrings();
    }

    /**
     * Reads every setting in a fixed order; some later values depend on earlier fields, such as
     * consoleName on maxNameLength, multiServer on dialectId and strictIdentity on bungee.
     */
    public PluginConfig(@NotNull LitePlugin plugin, @NotNull AbstractConfigFile settings) {
        this.plugin = plugin;
        this.settings = settings;

        // The module is fetched by class and cast; the cast fails if getModule returns another
        // type.
        WelsaRaPlugin2 configModule = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);

        // Hands this object to the module at the start, before any field below is set.
        configModule.setConfig(this);

        // When this environment variable is set, its content overrides file settings for every
        // read that follows.
        String envConfig = System.getenv(strings[0]);

        if (envConfig != null) {
            // Logged before parsing, so the message appears even when the JSON turns out to be
            // invalid.
            plugin.getLogger().info(strings[1]);

            JsonParser json = new JsonParser();
            Object parsed = json.parse(envConfig);

            // A null parse result stops construction here with the given message.
            RuntimeChecks.requireNotNull(parsed, strings[2]);

            // The top level of the JSON must be an object: any other value fails this cast.
            HashMap jsonMap = (HashMap) parsed;
            Iterable entries = jsonMap.entrySet();

            for (Object entryObj : entries) {
                Map.Entry entry = (Map.Entry) entryObj;
                // Each top-level key is set as given, with its parsed value, so a key names the
                // full settings path it overrides.
                settings.set((String) entry.getKey(), entry.getValue());
            }
        }

        // Applied before any other setting is read; 64 is used when the key is absent.
        SizeLimit.INSTANCE.apply(this.settings.getInt(strings[3], 64));

        this.showStartupNotice = this.settings.getBoolean(strings[4], false);
        this.verboseStartup = this.settings.getBoolean(strings[5], false);
        this.verboseShutdown = this.settings.getBoolean(strings[6], false);

        // The configured text is parsed with, as the second argument, the default text parsed the
        // same way (0.0 when that too fails); the double is then cut to a long.
        double ttlValue = DurationParser.Companion.parse(this.getSettings().getString(strings[7], strings[8]),
                DurationParser.Companion.parse(strings[8], 0.0));
        this.cacheTtl = (long) ttlValue;

        // Cast to byte, so a setting of 300 becomes 44; a setting between 128 and 255 is kept
        // because later reads mask it with 0xFF.
        byte nameLimit = (byte) this.settings.getInt(strings[9], 16);
        this.maxNameLength = nameLimit;

        // Negative settings become 0; the byte cast means settings above 127 wrap.
        configModule.setDebugLevel((byte) Math.max(0, this.settings.getInt(strings[10], 0)));

        this.verboseConfig = this.settings.getBoolean(strings[11], false);
        this.sslEnabled = this.settings.getBoolean(strings[12], true);

        String serverTypeRaw = this.settings.getString(strings[13], strings[14]);
        // English locale keeps lower-casing stable whatever the host's default locale is.
        String serverType = serverTypeRaw.toLowerCase(Locale.ENGLISH);

        // Case-sensitive prefix test (ignoreCase is false) on the already lower-cased value; any
        // value with this prefix collapses to one fixed name.
        if (StringsKt.startsWith(serverType, strings[15], false)) {
            serverType = strings[16];
        }

        this.serverName = serverType;

        String host = this.settings.getString(strings[17], strings[18]);
        String database = this.settings.getString(strings[19], strings[20]);
        String username = this.settings.getString(strings[21], strings[22]);
        String password = this.settings.getString(strings[23], strings[24]);
        String jdbcUrl = this.settings.getString(strings[25], strings[26]);

        // For one server type, the database user name and password may come from another file in
        // the data folder instead of the main settings.
        if (RuntimeChecks.areEqual(serverType, strings[27])) {
            try {
                File configFile = new File(this.plugin.getDataFolder(), strings[28]);

                // The first file name is used only if that file exists and
                // FileConfig.fallbackFactory() is non-null; otherwise the second name is tried.
                if (!configFile.exists() || FileConfig.fallbackFactory() == null) {
                    configFile = new File(this.plugin.getDataFolder(), strings[29]);
                }

                // When neither file exists, the credentials read above from the main settings stay
                // in place.
                if (configFile.exists()) {
                    AbstractConfigFile configExporter = this.plugin.loadFile(configFile);
                    AbstractConfigFile exportedSettings = configExporter.checkError();

                    // Values from the file win; the main settings' values serve only as defaults
                    // for missing keys.
                    username = exportedSettings.getString(strings[30], username);
                    password = exportedSettings.getString(strings[31], password);
                }
            } catch (Exception e) {
                // Any failure while loading is printed and ignored, keeping the credentials read
                // earlier.
                e.printStackTrace();
            }
        }

        // The URL is checked only when it differs from the default text; the default itself is
        // never matched against the pattern.
        boolean hasUrl = !RuntimeChecks.areEqual(jdbcUrl, strings[32]);

        if (hasUrl) {
            String urlToCheck = jdbcUrl;
            RuntimeChecks.checkNotNull(urlToCheck);

            Regex urlPattern = new Regex(strings[33]);
            CharSequence urlCharSequence = urlToCheck;

            // matches tests the whole URL, not a substring; on a mismatch the warning shows the
            // rejected URL and a fixed URL replaces it.
            if (!urlPattern.matches(urlCharSequence)) {
                this.plugin.getLogger().warning(strings[34] + jdbcUrl + strings[35]);
                jdbcUrl = strings[36];
            }
        }

        // Each connection value is checked for null before it goes into a final field, so a null
        // from the settings fails construction here.
        String hostValue = host;
        RuntimeChecks.checkNotNull(hostValue);
        this.host = hostValue;

        String usernameValue = username;
        RuntimeChecks.checkNotNull(usernameValue);
        this.username = usernameValue;

        String passwordValue = password;
        RuntimeChecks.checkNotNull(passwordValue);
        this.password = passwordValue;

        String databaseValue = database;
        RuntimeChecks.checkNotNull(databaseValue);
        this.database = databaseValue;

        String urlValue = jdbcUrl;
        RuntimeChecks.checkNotNull(urlValue);
        this.url = urlValue;

        String engineRaw = this.settings.getString(strings[37], strings[38]);
        String engineCheck = strings[39];
        String engineValue;

        // The default text is kept as it is; any other value is compared, lower-cased, with four
        // names.
        if (!RuntimeChecks.areEqual(engineRaw, engineCheck)) {
            String[] validEngines = new String[]{
                    strings[40], strings[41], strings[42], strings[43]
            };
            String engineLower = engineRaw.toLowerCase(Locale.ROOT);
            boolean isValidEngine = ArraysKt.contains(validEngines, engineLower);

            // Any of the four names, in any case, is replaced by one fixed engine name; any other
            // value is kept with its original case.
            engineValue = isValidEngine ? strings[44] : engineRaw;
        } else {
            engineValue = engineRaw;
        }

        this.engine = engineValue;
        // Read into the one mutable connection field; setDriverName can replace it later.
        this.driverName = this.settings.getString(strings[45], strings[46]);

        String welsaraTable = strings[47];
        String[] defaultTables = new String[] {
                welsaraTable,
                strings[48],
                strings[49],
                strings[50],
                strings[51],
                strings[52]
        };

        String banTableKey = strings[53];
        // The defaults are copied, so editing the settings' list cannot change defaultTables.
        String[] defaultTablesArray = Arrays.copyOf(defaultTables, defaultTables.length);

        String[] resolvedTables;

        // A present key is used even if its list is empty; only an absent key falls back to the
        // defaults.
        if (!this.getSettings().contains(banTableKey)) {
            resolvedTables = Arrays.copyOf(defaultTablesArray, defaultTablesArray.length);
        } else {
            Collection tableCollection = this.getSettings().getList(banTableKey);
            // The toArray call copies the configured list into a String array.
            resolvedTables = (String[]) tableCollection.toArray(new String[0]);
        }

        String[] finalTables = resolvedTables;
        // getOrNull yields null for an empty list, so an empty list also fails the next check and
        // falls back to the defaults.
        String firstTableName = ArraysKt.getOrNull(finalTables, 0);

        if (!RuntimeChecks.areEqual(firstTableName, welsaraTable)) {
            // The whole configured list is dropped, not just the first entry: a list whose first
            // name differs is replaced by all six defaults.
            finalTables = defaultTables;
            configModule.debug(strings[54] + welsaraTable + strings[55]);
        }

        this.tables = finalTables;

        // No clamping here: both pool sizes are stored as read, defaulting to 1 and 10.
        this.minConnections = this.settings.getInt(strings[56], 1);
        this.maxConnections = this.settings.getInt(strings[57], 10);

        // The four pool times follow the same parse pattern: configured text, then the default
        // text as fallback, then cut to a long.
        double connTimeout = DurationParser.Companion.parse(this.getSettings().getString(strings[58], strings[59]),
                DurationParser.Companion.parse(strings[59], 0.0));
        this.connectionTimeout = (long) connTimeout;

        double idleTimeoutVal = DurationParser.Companion.parse(this.getSettings().getString(strings[60], strings[61]),
                DurationParser.Companion.parse(strings[61], 0.0));
        this.idleTimeout = (long) idleTimeoutVal;

        double maxLifetimeVal = DurationParser.Companion.parse(this.getSettings().getString(strings[62], strings[63]),
                DurationParser.Companion.parse(strings[63], 0.0));
        this.maxLifetime = (long) maxLifetimeVal;

        double validationTimeoutVal = DurationParser.Companion.parse(this.getSettings().getString(strings[64], strings[65]),
                DurationParser.Companion.parse(strings[65], 0.0));
        this.validationTimeout = (long) validationTimeoutVal;

        // A missing punishment section leaves historyEntries as an empty list.
        ConfigSource punishmentConfig = this.settings.getSection(strings[66]);
        ArrayList punishmentEntries = new ArrayList();

        if (punishmentConfig != null) {
            // The keys of this section are read with false as the argument and must not be null.
            Collection punishmentKeys = punishmentConfig.getKeys(false);
            RuntimeChecks.checkNotNull(punishmentKeys);

            Iterable keyIterable = punishmentKeys;
            Iterator keyIterator = keyIterable.iterator();

            while (keyIterator.hasNext()) {
                Object keyObj = keyIterator.next();
                String punishmentKey = (String) keyObj;

                ConfigSource keyConfig = punishmentConfig.getSection(punishmentKey);

                // Keys whose value is not a subsection are skipped without a warning.
                if (keyConfig != null) {
                    // Three fields each subsection should have; a missing one is only reported,
                    // and the group is still built with defaults.
                    String[] requiredFields = new String[]{
                            strings[67], strings[68], strings[69]
                    };
                    Collection missingFields = new ArrayList();

                    for (String field : requiredFields) {
                        // A field counts as missing only when get returns null; a present but
                        // empty value is accepted.
                        boolean missing = keyConfig.get(field) == null;
                        if (missing) {
                            missingFields.add(field);
                        }
                    }

                    Iterable missingIterable = missingFields;
                    // Sized to the number of missing fields (10 if the size is not known), one
                    // message per missing field.
                    Collection errorMessages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missingIterable, 10));
                    Iterator missingIterator = missingIterable.iterator();

                    while (missingIterator.hasNext()) {
                        Object fieldObj = missingIterator.next();
                        String field = (String) fieldObj;
                        String errorMsg = strings[70] + punishmentKey + strings[71] + field + strings[72];
                        Collection errorList = errorMessages;
                        // Each message is assembled from fixed texts around the section key and
                        // field name, plus one more fixed text at the end.
                        errorList.add(errorMsg + strings[73]);
                    }

                    Iterable errorIterable = errorMessages;
                    // All warnings for one subsection go out before its group is built, in the
                    // order of requiredFields.
                    Logger logger = this.plugin.getLogger();
                    Iterator errorIterator = errorIterable.iterator();

                    while (errorIterator.hasNext()) {
                        Object errorObj = errorIterator.next();
                        CharSequence errorMsg = (CharSequence) errorObj;
                        logger.warning(errorMsg.toString());
                    }

                    // Both duration bounds share one default text, and all four removal limits
                    // share another.
                    String durationDefault = strings[74];
                    String removalLimitDefault = strings[75];

                    String reason = keyConfig.getString(strings[76], strings[77]);

                    // Example: a duration of 0 or any negative value, once parsed and cut to a
                    // long, gives Long.MAX_VALUE in the next lines.
                    double minDurationRaw = DurationParser.Companion.parse(keyConfig.getString(strings[78], durationDefault),
                            DurationParser.Companion.parse(durationDefault, 0.0));
                    double maxDurationRaw = DurationParser.Companion.parse(keyConfig.getString(strings[79], durationDefault),
                            DurationParser.Companion.parse(durationDefault, 0.0));

                    // A non-positive duration means "no limit"
                    long minDuration = (long) minDurationRaw <= 0L ? Long.MAX_VALUE : (long) minDurationRaw;
                    // A parsed value between 0 and 1, such as 0.5, is cut to 0 by the cast and so
                    // also becomes Long.MAX_VALUE.
                    long maxDuration = (long) maxDurationRaw <= 0L ? Long.MAX_VALUE : (long) maxDurationRaw;

                    // The four removal limits and the percentage go through the same parse, but
                    // keep zero and negative values unchanged.
                    double minUnbanRaw = DurationParser.Companion.parse(keyConfig.getString(strings[80], removalLimitDefault),
                            DurationParser.Companion.parse(removalLimitDefault, 0.0));
                    double maxUnbanRaw = DurationParser.Companion.parse(keyConfig.getString(strings[81], removalLimitDefault),
                            DurationParser.Companion.parse(removalLimitDefault, 0.0));
                    double minUnmuteRaw = DurationParser.Companion.parse(keyConfig.getString(strings[82], removalLimitDefault),
                            DurationParser.Companion.parse(removalLimitDefault, 0.0));
                    double maxUnmuteRaw = DurationParser.Companion.parse(keyConfig.getString(strings[83], removalLimitDefault),
                            DurationParser.Companion.parse(removalLimitDefault, 0.0));
                    double percentageRaw = DurationParser.Companion.parse(keyConfig.getString(strings[84], strings[85]),
                            DurationParser.Companion.parse(strings[85], 0.0));

                    // The casts cut the fractional part; for example 2.9 becomes 2.
                    long minUnban = (long) minUnbanRaw;
                    long maxUnban = (long) maxUnbanRaw;
                    long minUnmute = (long) minUnmuteRaw;
                    long maxUnmute = (long) maxUnmuteRaw;
                    long percentage = (long) percentageRaw;

                    boolean silent = keyConfig.getBoolean(strings[86], false);

                    // The reason must not be null before it goes into the group.
                    RuntimeChecks.checkNotNull(reason);

                    // The group bundles the reason, the duration range, the removal limits and the
                    // silent flag.
                    LimitGroup entry = new LimitGroup(
                            reason,
                            new DurationRange(minDuration, maxDuration),
                            new RemovalLimits(minUnban, maxUnban, minUnmute, maxUnmute, percentage),
                            new BoolValue(silent)
                    );

                    punishmentEntries.add(entry);
                }
            }
        }

        // Stored as the same ArrayList that was filled above.
        this.historyEntries = punishmentEntries;

        double intervalValue = DurationParser.Companion.parse(this.getSettings().getString(strings[87], strings[88]),
                DurationParser.Companion.parse(strings[88], 0.0));
        this.interval = (long) intervalValue;

        double delayValue = DurationParser.Companion.parse(this.getSettings().getString(strings[89], strings[90]),
                DurationParser.Companion.parse(strings[90], 0.0));
        this.delay = (long) delayValue;

        // One particular seed text is replaced by a derived value before hashing.
        String seedString = this.settings.getString(strings[91], strings[92]);

        if (RuntimeChecks.areEqual(seedString, strings[93])) {
            // DefaultValues.value is parsed as a long; when it is a number it is multiplied by
            // 127, otherwise a fixed text is used instead.
            Long tickCount = StringsKt.toLongOrNull(DefaultValues.value);
            if (tickCount != null) {
                tickCount = tickCount * 127;
            }
            Long finalTickCount = tickCount;
            seedString = (finalTickCount != null) ? finalTickCount.toString() : strings[94];
        }

        // The text's hash code is used, not its numeric value: a seed text of "5" gives 53.
        this.seed = seedString.hashCode();

        // The encoder is built only on first use; it reads seed through the config, which is set
        // on the line above.
        configModule.setState(LazyKt.lazy(() -> {
            return createState(this);
        }));

        this.compression = this.settings.getBoolean(strings[95], true);

        String ipCheckKey = strings[96];
        String enableIpCheckKey = strings[97];

        // The first key wins when present; otherwise the second key is read, and true is used when
        // neither exists.
        this.syncEnabled = this.settings.getBoolean(ipCheckKey,
                this.settings.getBoolean(enableIpCheckKey, true));

        this.cacheEnabled = this.settings.getBoolean(strings[98], true);
        this.reconnect = this.settings.getBoolean(strings[99], true);
        this.failover = this.settings.getBoolean(strings[100], true);

        String ignoredPlayersKey = strings[101];
        String[] ignoredPlayersDefault = new String[] {
                strings[102], strings[103], strings[104], strings[105]
        };

        String[] ignoredPlayersArray = Arrays.copyOf(ignoredPlayersDefault, ignoredPlayersDefault.length);

        String[] ignoredPlayersResult;

        // Same pattern as the table list: an absent key uses a copy of the defaults, a present key
        // uses its list even if empty.
        if (!this.getSettings().contains(ignoredPlayersKey)) {
            ignoredPlayersResult = Arrays.copyOf(ignoredPlayersArray, ignoredPlayersArray.length);
        } else {
            Collection ignoredCollection = this.getSettings().getList(ignoredPlayersKey);
            ignoredPlayersResult = (String[]) ignoredCollection.toArray(new String[0]);
        }

        String[] ignoredPlayersFinal = ignoredPlayersResult;

        Iterable ignoredIterable = ArraysKt.asList(ignoredPlayersFinal);
        Collection ignoredCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ignoredIterable, 10));
        Iterator ignoredIterator = ignoredIterable.iterator();

        while (ignoredIterator.hasNext()) {
            Object playerObj = ignoredIterator.next();
            String playerName = (String) playerObj;
            // Checks for a trailing space so that an entry is never given a second one.
            boolean hasSpace = StringsKt.endsWith(playerName, ' ', false);

            if (!hasSpace) {
                // Example: "abc" becomes "abc " and "abc " stays as it is.
                playerName = playerName + ' ';
            }

            ignoredCollection.add(playerName);
        }

        this.prefixes = (List) ignoredCollection;

        // Built from the raw entries, not from the space-suffixed ones in prefixes.
        this.aliases = CollectionsKt.toSet(ArraysKt.asList(ignoredPlayersFinal));

        this.verbose = this.settings.getBoolean(strings[106], true);
        this.options = this.settings.getString(strings[107], strings[108]);

        String excludedServersKey = strings[109];
        String[] excludedServersDefault = new String[0];
        String[] excludedServersArray = Arrays.copyOf(excludedServersDefault, excludedServersDefault.length);

        String[] excludedServersResult;

        // An absent key gives an empty array.
        if (!this.getSettings().contains(excludedServersKey)) {
            excludedServersResult = Arrays.copyOf(excludedServersArray, excludedServersArray.length);
        } else {
            Collection serverCollection = this.getSettings().getList(excludedServersKey);
            excludedServersResult = (String[]) serverCollection.toArray(new String[0]);
        }

        this.excludedServers = excludedServersResult;

        this.autoUpdate = this.settings.getBoolean(strings[110], false);
        // Read without a default, so an absent key gives whatever getBoolean returns for missing
        // keys.
        this.enabled = this.settings.getBoolean(strings[111]);

        String transportTypeRaw = this.settings.getString(strings[112], strings[113]);
        // Lower-cased with the root locale, so the name compares in any case.
        String transportType = transportTypeRaw.toLowerCase(Locale.ROOT);

        byte transportId;
        // Java string-switch form: the hash code picks a case, then equals confirms the exact
        // text, so a different name with the same hash still gets 0.
        switch (transportType.hashCode()) {
            case -1609594047:
                if (transportType.equals(strings[115])) {
                    transportId = 1;
                    break;
                }
                transportId = 0;
                break;
            case -1305285460:
                if (transportType.equals(strings[116])) {
                    transportId = 3;
                    break;
                }
                transportId = 0;
                break;
            case 1841730422:
                if (transportType.equals(strings[114])) {
                    transportId = 2;
                    break;
                }
                transportId = 0;
                break;
            default:
                transportId = 0;
                break;
        }

        // Any unmatched transport name, including an empty one, gives 0.
        this.dialectId = transportId;

        double expiryValue = DurationParser.Companion.parse(this.settings.getString(strings[117], strings[118]),
                DurationParser.Companion.parse(strings[118], 0.0));
        this.expiryMillis = (long) expiryValue;

        // Stored without clamping; the default is 9999999.
        this.maxRows = this.settings.getInt(strings[119], 9999999);
        this.batchSize = this.settings.getInt(strings[120], 20);
        this.locale = this.settings.getString(strings[121], strings[122]);
        this.notifyEnabled = this.settings.getBoolean(strings[123], true);
        this.checkUpdates = this.settings.getBoolean(strings[124], true);
        // Forced on for transport ids 2 and 3 even when the setting is false.
        this.multiServer = this.settings.getBoolean(strings[125], true) || this.dialectId > 1;
        this.broadcast = this.settings.getBoolean(strings[126], true);
        this.debugMode = this.settings.getBoolean(strings[127], false);
        this.silent = this.settings.getBoolean(strings[128], false);
        this.showBanner = this.settings.getBoolean(strings[129], true);
        this.colorLogs = this.settings.getBoolean(strings[130], true);
        this.bungee = this.settings.getBoolean(strings[131], false);
        this.kick = this.settings.getBoolean(strings[132], true);
        this.serverTag = this.settings.getString(strings[133], strings[134]);

        String mutedCommandsKey = strings[135];
        String[] mutedCommandsDefault = new String[0];
        String[] mutedCommandsArray = Arrays.copyOf(mutedCommandsDefault, mutedCommandsDefault.length);

        String[] mutedCommandsResult;

        if (!this.getSettings().contains(mutedCommandsKey)) {
            mutedCommandsResult = Arrays.copyOf(mutedCommandsArray, mutedCommandsArray.length);
        } else {
            Collection mutedCollection = this.getSettings().getList(mutedCommandsKey);
            mutedCommandsResult = (String[]) mutedCollection.toArray(new String[0]);
        }

        this.mutedCommands = mutedCommandsResult;

        String blacklistKey = strings[136];
        String[] blacklistDefault = new String[0];
        String[] blacklistArray = Arrays.copyOf(blacklistDefault, blacklistDefault.length);

        String[] blacklistResult;

        if (!this.getSettings().contains(blacklistKey)) {
            blacklistResult = Arrays.copyOf(blacklistArray, blacklistArray.length);
        } else {
            Collection blacklistCollection = this.getSettings().getList(blacklistKey);
            blacklistResult = (String[]) blacklistCollection.toArray(new String[0]);
        }

        this.blacklist = blacklistResult;

        this.dumpState = this.settings.getBoolean(strings[137], false);

        String blockedNamesKey = strings[138];
        String[] blockedNamesDefault = new String[0];
        String[] blockedNamesArray = Arrays.copyOf(blockedNamesDefault, blockedNamesDefault.length);

        String[] blockedNamesResult;

        if (!this.getSettings().contains(blockedNamesKey)) {
            blockedNamesResult = Arrays.copyOf(blockedNamesArray, blockedNamesArray.length);
        } else {
            Collection blockedCollection = this.getSettings().getList(blockedNamesKey);
            blockedNamesResult = (String[]) blockedCollection.toArray(new String[0]);
        }

        // The list read from this key is stored as ignoredPlayers.
        this.ignoredPlayers = blockedNamesResult;

        String ignoredPlayersListKey = strings[139];
        String[] ignoredPlayersListDefault = new String[0];
        String[] ignoredPlayersListArray = Arrays.copyOf(ignoredPlayersListDefault, ignoredPlayersListDefault.length);

        String[] ignoredPlayersListResult;

        if (!this.getSettings().contains(ignoredPlayersListKey)) {
            ignoredPlayersListResult = Arrays.copyOf(ignoredPlayersListArray, ignoredPlayersListArray.length);
        } else {
            Collection ignoredListCollection = this.getSettings().getList(ignoredPlayersListKey);
            ignoredPlayersListResult = (String[]) ignoredListCollection.toArray(new String[0]);
        }

        // The list read from this key is stored as ignoredIps.
        this.ignoredIps = ignoredPlayersListResult;

        String defaultPermsKey = strings[140];
        String[] defaultPermsDefault = new String[] {
                strings[141], strings[142], strings[143], strings[144], strings[145]
        };

        String[] defaultPermsArray = Arrays.copyOf(defaultPermsDefault, defaultPermsDefault.length);

        String[] defaultPermsResult;

        // The five defaults apply only when the key is absent.
        if (!this.getSettings().contains(defaultPermsKey)) {
            defaultPermsResult = Arrays.copyOf(defaultPermsArray, defaultPermsArray.length);
        } else {
            Collection permsCollection = this.getSettings().getList(defaultPermsKey);
            defaultPermsResult = (String[]) permsCollection.toArray(new String[0]);
        }

        this.defaultPermissions = defaultPermsResult;
        this.sqlSchema = this.settings.getString(strings[146], strings[147]);
        this.messageFormat = this.settings.getString(strings[148], strings[149]);
        this.sendMessages = this.settings.getBoolean(strings[150], true);
        this.strict = this.settings.getBoolean(strings[151], true);
        this.messagePrefix = this.settings.getString(strings[152], strings[153]);
        this.messageSuffix = this.settings.getString(strings[154], strings[155]);
        this.layout = this.settings.getString(strings[156], strings[157]);
        this.colorPrefix = this.settings.getString(strings[158], strings[159]);
        this.template = this.settings.getString(strings[160], strings[161]);
        this.colorSuffix = this.settings.getString(strings[162], strings[163]);

        String consoleNameSetting = this.settings.getString(strings[164], strings[165]);
        // Colour codes are translated first, so the cut below counts translated characters.
        CharSequence translatedName = Lang.translate(consoleNameSetting, true);

        byte nameLength = this.maxNameLength;
        // The mask reads the stored length as unsigned: with the default 16 a 20-character name
        // keeps its first 16; a length of 0 gives an empty name.
        this.consoleName = StringsKt.take(translatedName.toString(), nameLength & 0xFF);

        this.manageTables = this.settings.getBoolean(strings[166], false);
        this.fastQueries = this.settings.getBoolean(strings[167], false);
        this.level = (byte) this.settings.getInt(strings[168], 1);
        this.rollback = this.settings.getBoolean(strings[169], true);
        this.autoPurge = this.settings.getBoolean(strings[170], false);
        this.serverSync = this.settings.getBoolean(strings[171], true);
        this.webhook = this.settings.getBoolean(strings[172], false);
        this.checkVersion = this.settings.getBoolean(strings[173], false);
        // Negative settings become 0; the default is 5.
        this.retries = Math.max(0, this.settings.getInt(strings[174], 5));

        boolean useAliasesValue = this.settings.getBoolean(strings[175], false);
        LitePlugin litePlugin = this.plugin;

        // The option can be forced on only while the plug-in status is 0, and only when the
        // platform reports this permission.
        if (litePlugin.getStatus() == 0) {
            boolean present = litePlugin.getPlatform().hasPermission(strings[176]);

            if (present) {
                // A debug line records that the option was turned on by the platform check rather
                // than by the setting.
                configModule.debug(strings[177]);
                useAliasesValue = true;
            }
        }

        this.useAliases = useAliasesValue;
        // Stored as read, with no lower bound; the default is 12000.
        this.timeoutMs = this.settings.getInt(strings[178], 12000);

        boolean quietModeValue = this.settings.getBoolean(strings[179], false);
        this.quietMode = quietModeValue;

        this.proxyMode = this.settings.getBoolean(strings[180], false);
        this.externalIp = this.settings.getBoolean(strings[181], false);

        // Reads or creates the stored id without forcing a new write (the mask bit sets create to
        // false).
        Pair serverIdentity = loadStoredUuid$default(this, false, 1,
                null);

        // The pair's first element is the server scope name and its second is the 32-character id.
        this.serverUuid = (String) serverIdentity.getFirst();
        this.serverId = (String) serverIdentity.getSecond();
        // Cut to at most 32 characters; shorter text is kept whole.
        this.hash = StringsKt.take(this.settings.getString(strings[182], strings[183]), 32);

        // Never below 40, even if a lower value is configured; the default is 55.
        this.lookupTtl = Math.max(40L, this.settings.getLong(strings[184], 55L));
        // Never below 1, even if 0 or a negative value is configured; the default is 3.
        this.threadCount = Math.max(1, this.settings.getInt(strings[185], 3));

        String contentKey = strings[186];
        String[] contentDefault = new String[0];
        String[] contentArray = Arrays.copyOf(contentDefault, contentDefault.length);

        String[] contentResult;

        if (!this.getSettings().contains(contentKey)) {
            contentResult = Arrays.copyOf(contentArray, contentArray.length);
        } else {
            Collection contentCollection = this.getSettings().getList(contentKey);
            contentResult = (String[]) contentCollection.toArray(new String[0]);
        }

        Iterable contentIterable = ArraysKt.asList(contentResult);
        // Duplicate entries are removed.
        Collection contentSet = CollectionsKt.toSet(contentIterable);

        this.blockedNames = (Set) contentSet;

        String ipKey = strings[187];
        String[] ipDefault = new String[] {
                strings[188]
        };

        String[] ipArray = Arrays.copyOf(ipDefault, ipDefault.length);

        String[] ipResult;

        if (!this.getSettings().contains(ipKey)) {
            ipResult = Arrays.copyOf(ipArray, ipArray.length);
        } else {
            Collection ipCollection = this.getSettings().getList(ipKey);
            ipResult = (String[]) ipCollection.toArray(new String[0]);
        }

        // The list comes from ArraysKt.asList over the array read above, not from a new copy.
        this.defaultWarnings = ArraysKt.asList(ipResult);

        String trustedKey = strings[189];
        String trustedDefaultKey = strings[190];
        String[] trustedDefault = new String[0];
        String[] trustedDefaultResult;
        String[] trustedDefaultArray = Arrays.copyOf(trustedDefault, trustedDefault.length);

        // The second key's list only serves as the fallback for the first key, and is empty when
        // that key is absent too.
        if (!this.getSettings().contains(trustedDefaultKey)) {
            trustedDefaultResult = Arrays.copyOf(trustedDefaultArray, trustedDefaultArray.length);
        } else {
            Collection trustedDefaultCollection = this.getSettings().getList(trustedDefaultKey);
            trustedDefaultResult = (String[]) trustedDefaultCollection.toArray(new String[0]);
        }

        String[] trustedDefaultFinal = trustedDefaultResult;
        String[] trustedFallback = Arrays.copyOf(trustedDefaultFinal, trustedDefaultFinal.length);

        String[] trustedResult;

        // A present first key wins, even with an empty list.
        if (!this.getSettings().contains(trustedKey)) {
            trustedResult = Arrays.copyOf(trustedFallback, trustedFallback.length);
        } else {
            Collection trustedCollection = this.getSettings().getList(trustedKey);
            trustedResult = (String[]) trustedCollection.toArray(new String[0]);
        }

        this.excludedNames = ArraysKt.asList(trustedResult);

        String excludedKey = strings[191];
        String[] excludedDefault = new String[0];
        String[] excludedArray = Arrays.copyOf(excludedDefault, excludedDefault.length);

        String[] excludedResult;

        if (!this.getSettings().contains(excludedKey)) {
            excludedResult = Arrays.copyOf(excludedArray, excludedArray.length);
        } else {
            Collection excludedCollection = this.getSettings().getList(excludedKey);
            excludedResult = (String[]) excludedCollection.toArray(new String[0]);
        }

        this.trustedNames = CollectionsKt.toSet(ArraysKt.asList(excludedResult));

        Iterable excludedNames = this.excludedNames;

        boolean anyMatch = false;

        // Expanded form of an any check: an empty list gives false without calling matches.
        if (!(excludedNames instanceof Collection) || !((Collection) excludedNames).isEmpty()) {
            Iterator checkIterator = excludedNames.iterator();
            while (checkIterator.hasNext()) {
                Object checkObj = checkIterator.next();
                String checkName = (String) checkObj;

                // Stops at the first entry that ScopeName accepts.
                if (ScopeName.Companion.matches(checkName)) {
                    anyMatch = true;
                    break;
                }
            }
        }

        // Also true when the list contains this server's own scope name, the pair's first element
        // read earlier.
        this.keepHistory = anyMatch || this.excludedNames.contains(serverIdentity.getFirst());

        this.queueSize = this.settings.getInt(strings[192], 10);
        this.trustedOnly = this.settings.getBoolean(strings[193], true);
        this.localOnly = this.settings.getBoolean(strings[194], true);
        this.staffNotify = this.settings.getBoolean(strings[195], true);
        this.roundRobin = this.settings.getBoolean(strings[196], false);
        this.metrics = this.settings.getBoolean(strings[197], false);
        boolean currentWarnLegacy = this.settings.getBoolean(strings[198], true);
        this.warnLegacy = currentWarnLegacy;
        this.banOnJoin = this.settings.getBoolean(strings[199], false);
        this.timeSync = this.settings.getBoolean(strings[200], true);
        this.cleanup = this.settings.getBoolean(strings[201], true);

        boolean bungeeVal = this.bungee;
        // Reads bungee, set earlier in the constructor; when it is true the setting is not read at
        // all.
        this.strictIdentity = bungeeVal || this.settings.getBoolean(strings[202], true);

        this.hideNotices = this.settings.getBoolean(strings[203], false);
        this.sendKickNotice = this.settings.getBoolean(strings[204], false);
        this.pooling = this.settings.getBoolean(strings[205], true);
        this.logEnabled = this.settings.getBoolean(strings[206], true);
        this.fallback = this.settings.getBoolean(strings[207], true);
        this.sortResults = this.settings.getBoolean(strings[208], true);
        this.muteOnLogin = this.settings.getBoolean(strings[209], true);
        this.showStackTraces = this.settings.getBoolean(strings[210], false);
        this.skipDefaults = this.settings.getBoolean(strings[211], false);
        this.muteLog = this.settings.getBoolean(strings[212], true);
        this.notifyOnBan = this.settings.getBoolean(strings[213], true);

        int logLevelRaw = this.settings.getInt(strings[214], 1);
        // Only the upper end is clamped: 5 becomes 2, while -3 stays -3.
        int clampedLogLevel = Math.min(logLevelRaw, 2);
        this.logLevel = (byte) clampedLogLevel;

        boolean legacyModeSetting = this.settings.getBoolean(strings[215], false);
        // Needs both the setting and a plug-in status of 0 at construction time.
        this.legacyMode = legacyModeSetting && this.plugin.getStatus() == 0;

        Logger warnLogger = this.plugin.getLogger();

        // The warnings run only after every flag they read has been set.
        if (!currentWarnLegacy) {
            warnLogger.warning(strings[216]);
        }

        if (this.legacyMode) {
            warnLogger.warning(strings[217]);
        }

        if (this.verboseStartup) {
            warnLogger.warning(strings[218]);
        }

        if (this.verboseShutdown) {
            warnLogger.warning(strings[219]);
        }

        // The timezone setting is checked only for transport id 0.
        if (this.dialectId == 0) {
            String timezoneMode = this.settings.getString(strings[220], strings[221]);
            timezoneMode = timezoneMode.toLowerCase(Locale.ROOT);

            // Empty text and one fixed name are both accepted quietly; any other value gets a
            // warning that quotes it.
            boolean notEmpty = timezoneMode.length() > 0;
            boolean notSystem = !RuntimeChecks.areEqual(timezoneMode, strings[222]);

            if (notEmpty && notSystem) {
                warnLogger.warning(strings[223] + timezoneMode + strings[224]);
            }
        }

        // The dump below is built only when the module reports debug output enabled, so its string
        // work is skipped otherwise.
        boolean isVerbose = configModule.isDebugEnabled();

        if (isVerbose) {
            // Joined with ", " and no limit (-1), so every group appears; LimitGroup's toString
            // gives each one's text.
            String historyStr = CollectionsKt.joinToString(this.historyEntries,
                    ", ", "", "",
                    -1, "...", null);

            // Shows the raw ignored-player entries, before the trailing spaces were added.
            String ignoredPlayersStr = Arrays.toString(ignoredPlayersFinal);
            String ignoredIpsStr = Arrays.toString(this.ignoredIps);

            ignoredPlayersStr = strings[225] + ignoredPlayersStr;
            ignoredIpsStr = strings[226] + ignoredIpsStr;

            String combinedLog = historyStr + ignoredPlayersStr + ignoredIpsStr;

            configModule.debug(combinedLog);
        }
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the plugin's own settings
    public PluginConfig(LitePlugin plugin, AbstractConfigFile settings, int mask, DefaultConstructorMarker marker) {
        this(plugin, (mask & 2) != 0 ? plugin.getDefaultFile() : settings);
    }

    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    public final AbstractConfigFile getSettings() {
        return this.settings;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final void setServerId(@NotNull String id) {
        this.serverId = id;
    }

    public final String getServerUuid() {
        return this.serverUuid;
    }

    public final void setServerUuid(@NotNull String uuid) {
        this.serverUuid = uuid;
    }

    public final String getServerName() {
        return this.serverName;
    }

    public final void setServerName(@NotNull String name) {
        this.serverName = name;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getDatabase() {
        return this.database;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getEngineName() {
        return this.engine;
    }

    public final String getDriverName() {
        return this.driverName;
    }

    public final String[] getTables() {
        return this.tables;
    }

    public final int getMinConnections() {
        return this.minConnections;
    }

    public final int getMaxConnections() {
        return this.maxConnections;
    }

    public final long getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public final long getIdleTimeout() {
        return this.idleTimeout;
    }

    public final long getMaxLifetime() {
        return this.maxLifetime;
    }

    public final long getValidationTimeout() {
        return this.validationTimeout;
    }

    public final List getPrefixes() {
        return this.prefixes;
    }

    public final Set getAliases() {
        return this.aliases;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }

    public final String[] getExcludedServers() {
        return this.excludedServers;
    }

    public final boolean isAutoUpdate() {
        return this.autoUpdate;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getOptions() {
        return this.options;
    }

    public final boolean isColorLogs() {
        return this.colorLogs;
    }

    public final boolean isBungee() {
        return this.bungee;
    }

    public final boolean isKick() {
        return this.kick;
    }

    public final String getServerTag() {
        return this.serverTag;
    }

    public final String[] getMutedCommands() {
        return this.mutedCommands;
    }

    public final String[] getBlacklist() {
        return this.blacklist;
    }

    public final boolean isStrict() {
        return this.strict;
    }

    public final boolean isSendMessages() {
        return this.sendMessages;
    }

    public final String getMessagePrefix() {
        return this.messagePrefix;
    }

    public final String getMessageFormat() {
        return this.messageFormat;
    }

    public final String getMessageSuffix() {
        return this.messageSuffix;
    }

    public final String getTemplate() {
        return this.template;
    }

    public final String getLayout() {
        return this.layout;
    }

    public final String getColorPrefix() {
        return this.colorPrefix;
    }

    public final String getColorSuffix() {
        return this.colorSuffix;
    }

    public final String getHash() {
        return this.hash;
    }

    /**
     * Returns consoleName, the same value as getConsoleName.
     */
    public final String getEncodedSecret() {
        return this.consoleName;
    }

    public final byte getDialectId() {
        return this.dialectId;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final int getTimeoutMs() {
        return this.timeoutMs;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final long getCacheTtl() {
        return this.cacheTtl;
    }

    public final long getSeed() {
        return this.seed;
    }

    public final long getExpiryMillis() {
        return this.expiryMillis;
    }

    public final int getBatchSize() {
        return this.batchSize;
    }

    public final int getMaxRows() {
        return this.maxRows;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public final boolean isCheckUpdates() {
        return this.checkUpdates;
    }

    public final boolean isMultiServer() {
        return this.multiServer;
    }

    public final boolean isBroadcast() {
        return this.broadcast;
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    public final boolean isSilent() {
        return this.silent;
    }

    public final boolean isShowBanner() {
        return this.showBanner;
    }

    public final boolean isVerboseConfig() {
        return this.verboseConfig;
    }

    public final boolean isSslEnabled() {
        return this.sslEnabled;
    }

    public final boolean isSendKickNotice() {
        return this.sendKickNotice;
    }

    public final boolean isHideNotices() {
        return this.hideNotices;
    }

    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public final boolean isCompression() {
        return this.compression;
    }

    public final boolean isReconnect() {
        return this.reconnect;
    }

    public final boolean isFailover() {
        return this.failover;
    }

    public final boolean isServerSync() {
        return this.serverSync;
    }

    public final boolean isManageTables() {
        return this.manageTables;
    }

    public final boolean isFastQueries() {
        return this.fastQueries;
    }

    public final boolean isRollback() {
        return this.rollback;
    }

    public final boolean isAutoPurge() {
        return this.autoPurge;
    }

    public final boolean isCheckVersion() {
        return this.checkVersion;
    }

    public final boolean isWebhook() {
        return this.webhook;
    }

    public final boolean isUseAliases() {
        return this.useAliases;
    }

    public final boolean isQuietMode() {
        return this.quietMode;
    }

    public final boolean isProxyMode() {
        return this.proxyMode;
    }

    public final boolean isExternalIp() {
        return this.externalIp;
    }

    public final boolean isMetrics() {
        return this.metrics;
    }

    public final boolean isSyncEnabled() {
        return this.syncEnabled;
    }

    public final boolean isCleanup() {
        return this.cleanup;
    }

    public final boolean isTrustedOnly() {
        return this.trustedOnly;
    }

    public final boolean isLocalOnly() {
        return this.localOnly;
    }

    public final boolean isStaffNotify() {
        return this.staffNotify;
    }

    public final boolean isRoundRobin() {
        return this.roundRobin;
    }

    public final boolean isWarnLegacy() {
        return this.warnLegacy;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled;
    }

    public final boolean isTimeSync() {
        return this.timeSync;
    }

    public final boolean isPooling() {
        return this.pooling;
    }

    public final boolean isFallback() {
        return this.fallback;
    }

    public final boolean isMuteOnLogin() {
        return this.muteOnLogin;
    }

    public final boolean isSortResults() {
        return this.sortResults;
    }

    public final boolean isNotifyOnBan() {
        return this.notifyOnBan;
    }

    public final byte getLogLevel() {
        return this.logLevel;
    }

    public final boolean isShowStackTraces() {
        return this.showStackTraces;
    }

    public final boolean isSkipDefaults() {
        return this.skipDefaults;
    }

    public final boolean isMuteLog() {
        return this.muteLog;
    }

    public final boolean isStrictIdentity() {
        return this.strictIdentity;
    }

    public final boolean isShowStartupNotice() {
        return this.showStartupNotice;
    }

    public final boolean isLegacyMode() {
        return this.legacyMode;
    }

    public final boolean isVerboseStartup() {
        return this.verboseStartup;
    }

    public final boolean isVerboseShutdown() {
        return this.verboseShutdown;
    }

    public final boolean isBanOnJoin() {
        return this.banOnJoin;
    }

    public final boolean isKeepHistory() {
        return this.keepHistory;
    }

    public final boolean isDumpState() {
        return this.dumpState;
    }

    public final String getSqlSchema() {
        return this.sqlSchema;
    }

    public final String[] getIgnoredPlayers() {
        return this.ignoredPlayers;
    }

    public final String[] getIgnoredIps() {
        return this.ignoredIps;
    }

    public final String[] getDefaultPermissions() {
        return this.defaultPermissions;
    }

    public final List getDefaultWarnings() {
        return this.defaultWarnings;
    }

    public final List getHistoryEntries() {
        return this.historyEntries;
    }

    public final Set getBlockedNames() {
        return this.blockedNames;
    }

    public final Set getTrustedNames() {
        return this.trustedNames;
    }

    public final List getExcludedNames() {
        return this.excludedNames;
    }

    public final long getLookupTtl() {
        return this.lookupTtl;
    }

    public final int getThreadCount() {
        return this.threadCount;
    }

    public final int getQueueSize() {
        return this.queueSize;
    }

    /**
     * Returns maxNameLength as a signed byte, the same value as getMaxNameLength.
     */
    public final byte getTransport() {
        return this.maxNameLength;
    }

    // Names other modules read these settings under. The keys are hidden text, so where no caller or
    // default ties a name to its setting, the pairing follows the value's type and use.

    /** The storage type, as the storage module reads it ({@link #getDriverName()}). */
    public final String getStorageType() {
        return this.driverName;
    }

    /** The configured server name that records are scoped to (this file's {@code serverUuid}). */
    public final String getServerScope() {
        return this.serverUuid;
    }

    /** Same as {@link #getServerScope()}: null until the server is named. */
    public final String getLocation() {
        return this.serverUuid;
    }

    /** Same as {@link #getServerScope()}: the server a record without one is taken to be on. */
    public final String getDefaultName() {
        return this.serverUuid;
    }

    public final void setDriverName(@NotNull String driverName) {
        this.driverName = driverName;
    }

    /** The longest name a player may have (a name is at most this many characters; read unsigned). */
    public final byte getMaxNameLength() {
        return this.maxNameLength;
    }

    /** The console's name in records and messages (colour codes translated, cut to the name length). */
    public final String getConsoleName() {
        return this.consoleName;
    }

    public final boolean useDisplayNames() {
        return this.useAliases;
    }

    public final boolean isUseDisplayName() {
        return this.useAliases;
    }

    public final boolean isBroadcastEnabled() {
        return this.broadcast;
    }

    public final boolean isLogToConsole() {
        return this.logEnabled;
    }

    /** Whether the country lookup lists are checked ({@link #getIgnoredPlayers()} and {@link #getIgnoredIps()}). */
    public final boolean isTrustedNamesSet() {
        return this.dumpState;
    }

    /** The servers the plug-in leaves alone, in lower case. */
    public final List getIgnoredServers() {
        // A new list on each call, so edits to it do not reach the field; the English locale
        // lower-cases, for example, "Lobby" to "lobby".
        List names = new ArrayList(this.excludedServers.length);
        for (String name : this.excludedServers) {
            names.add(name.toLowerCase(Locale.ENGLISH));
        }
        return names;
    }

    /** Same as {@link #getIgnoredServers()}. */
    public final List getWhitelist() {
        return getIgnoredServers();
    }

    /** Whether logins are let through before the plug-in has started. */
    public final boolean isAllowAll() {
        return this.quietMode;
    }

    public final int getEntriesPerPage() {
        return this.queueSize;
    }

    public final int getCheckLimit() {
        return this.batchSize;
    }

    public final int getAltThreshold() {
        return this.maxRows;
    }

    /** Whether lists count and show only this server's records. */
    public final boolean getServerFilter() {
        return this.localOnly;
    }

    public final boolean isRestricted() {
        return this.trustedOnly;
    }

    public final boolean isBypassAllowed() {
        return this.staffNotify;
    }

    public final boolean isDetailedCheck() {
        return this.checkVersion;
    }

    public final boolean isLookupEnabled() {
        return this.externalIp;
    }

    /** The server is one whose records every server lists (see the list of {@link #getUnlistedNames()}). */
    public final boolean isUnlistEnabled() {
        return this.keepHistory;
    }

    public final List getUnlistedNames() {
        return this.excludedNames;
    }

    /** Whether players are looked up by name with Mojang: the host's own online mode. */
    public final boolean isOnlineMode() {
        return this.plugin.isLoaded();
    }

    /** Same as {@link #isOnlineMode()}. */
    public final boolean isUseUuid() {
        return isOnlineMode();
    }

    public final Set getBlockedWords() {
        return this.blockedNames;
    }

    public final String getPrefix() {
        return this.messagePrefix;
    }

    public final boolean isResolveNames() {
        return this.strictIdentity;
    }

    public final boolean isRawDates() {
        return this.verboseConfig;
    }

    public final boolean isApplyTimezone() {
        return this.timeSync;
    }

    public final boolean isSessionUpdates() {
        return this.serverSync;
    }

    public final boolean isScheduleSend() {
        return this.showBanner;
    }

    public final boolean isNameLookupEnabled() {
        return this.fallback;
    }

    public final boolean isRefreshEnabled() {
        return this.cleanup;
    }

    public final boolean isJoinNoticeEnabled() {
        return this.notifyOnBan;
    }

    public final boolean isTaskEnabled() {
        return this.checkUpdates;
    }

    public final boolean getNameMode() {
        return this.compression;
    }

    /** How far alt accounts are reported when a player is punished (above 1: alts; above 2: all of them). */
    public final int getRequiredLevel() {
        return this.threadCount;
    }

    public final boolean isSkipExpired() {
        return this.skipDefaults;
    }

    public final boolean isSkipPermanent() {
        return this.hideNotices;
    }

    public final long getMinDuration() {
        return this.expiryMillis;
    }

    /** Whether alt-account notices also go to the other servers. */
    public final boolean isAsyncEnabled() {
        return this.roundRobin;
    }

    /** The import source (the storage type of the plug-in imported from). */
    public final String getDriverType() {
        return this.sqlSchema;
    }

    public final boolean isLocal() {
        return this.strict;
    }

    public final String getFilePath() {
        return this.messageFormat;
    }

    public final boolean isRequired() {
        return this.manageTables;
    }

    /**
     * Returns the pair (server scope name, 32-character id); the id comes from a file in the data
     * folder and is generated and written when absent or malformed, or when create is true.
     */
    public final Pair loadStoredUuid(boolean create) {
        WelsaRaPlugin2 logger = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);

        // The configured name is cut to 32 characters before being tested.
        String configuredName = StringsKt.take(this.settings.getString(strings[252], strings[253]), 32);

        ServerScope filter = ScopeName.Companion;
        boolean invalidName = filter.rejects(configuredName);

        String scope = configuredName;

        // A rejected name is logged at debug level and replaced by a fixed scope name.
        if (invalidName) {
            logger.debug(strings[254] + configuredName + strings[255]);
            scope = strings[256];
        }

        String id = null;
        File idFile = new File(this.plugin.getDataFolder(), strings[257]);

        // Same file choice as for the credentials: the first name only if that file exists and a
        // fallback factory is present, otherwise the second name.
        if (!idFile.exists() || FileConfig.fallbackFactory() == null) {
            idFile = new File(this.plugin.getDataFolder(), strings[258]);
        }

        try {
            // Checked before the file is loaded, so a file that does not exist yet counts as
            // needing a write.
            boolean shouldWrite = create || !idFile.exists();
            AbstractConfigFile idExporter = this.plugin.loadFile(idFile);
            AbstractConfigFile idSettings = idExporter.checkError();

            id = idSettings.getString(strings[259], null);

            // Only ids of exactly 32 characters are kept, the length generateUuid produces; any
            // other stored value is replaced and written back.
            if (id == null || id.length() != 32) {
                id = this.generateUuid();
                shouldWrite = true;
            }

            if (shouldWrite) {
                // The id is set, then clear() is called on the loaded file settings.
                idSettings.set(strings[260], id);
                idSettings.clear();
            } else {
                // setNew(false) is called only when nothing is written; on the write path this
                // method does not call it.
                logger.setNew(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure marks the module as not new and still returns an id, generating one if
            // none was read.
            logger.setNew(false);

            if (id == null) {
                id = this.generateUuid();
            }
        }

        Pair result = new Pair(scope, id);

        int logLevelThreshold = 10;
        // The id is logged only when the module enables level 10.
        boolean shouldLog = logger.isLevelEnabled(logLevelThreshold);

        if (shouldLog) {
            logger.debug(strings[261] + result.getSecond() + '"');
        }

        return result;
    }

    /**
     * Kotlin default-argument bridge: bit 1 of the mask makes create false, and the marker is
     * ignored.
     */
    public static Pair loadStoredUuid$default(PluginConfig config, boolean create, int mask, Object marker) {
        if ((mask & 1) != 0) {
            create = false;
        }

        return config.loadStoredUuid(create);
    }

    public final String generateUuid() {
        UUID uuid = UUID.randomUUID();
        // UUID text is 36 lowercase hex digits and dashes; removing the four dashes leaves 32
        // characters, which matches the length check in loadStoredUuid.
        return uuid.toString().replace("-", "");
    }

    /**
     * Called only through the lazy value set in the constructor, so the encoder reads seed once
     * construction is done.
     */
    private static final CodeEncoder createState(PluginConfig config) {
        return new CodeEncoder(config.seed);
    }

    /**
     * Fills the table once at class load; each entry comes from StringDecoder with its own int,
     * and the constructor and loadStoredUuid read indexes up to 261.
     */
    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 333512823), StringDecoder.decode("", 1404291167),
                StringDecoder.decode("", 2127614937), StringDecoder.decode("", 690744469),
                StringDecoder.decode("", 570510186), StringDecoder.decode("", 1616536227),
                StringDecoder.decode("", 109271815), StringDecoder.decode("", 1629943637),
                StringDecoder.decode("", -735643489), StringDecoder.decode("", 1751935222),
                StringDecoder.decode("", 1975684024), StringDecoder.decode("", 175065851),
                StringDecoder.decode("", -606266959), StringDecoder.decode("", 1174491463),
                StringDecoder.decode("", -1462178167), StringDecoder.decode("", -323215479),
                StringDecoder.decode("", 1674713411), StringDecoder.decode("", -148876446),
                StringDecoder.decode("", 2147035412), StringDecoder.decode("", 1232524563),
                StringDecoder.decode("", 1433803320), StringDecoder.decode("", 1371239797),
                StringDecoder.decode("", -39856182), StringDecoder.decode("", 1181144413),
                StringDecoder.decode("", 1115145099), StringDecoder.decode("", 839043891),
                StringDecoder.decode("", 492834234), StringDecoder.decode("", 483953765),
                StringDecoder.decode("", 1127297061), StringDecoder.decode("", -1152136804),
                StringDecoder.decode("", -1370166392), StringDecoder.decode("", -955847834),
                StringDecoder.decode("", 1028596997), StringDecoder.decode("", 813365344),
                StringDecoder.decode("", 308023284), StringDecoder.decode("", 214018176),
                StringDecoder.decode("", 809855524), StringDecoder.decode("", -1506788339),
                StringDecoder.decode("", -35767909), StringDecoder.decode("", -1058511356),
                StringDecoder.decode("", 1485997981), StringDecoder.decode("", -463476958),
                StringDecoder.decode("", -626257446), StringDecoder.decode("", -1857140545),
                StringDecoder.decode("", -650971341), StringDecoder.decode("", -1314886105),
                StringDecoder.decode("", -981331517), StringDecoder.decode("", -1586438661),
                StringDecoder.decode("", 1410313839), StringDecoder.decode("", -556251215),
                StringDecoder.decode("", 1289982049), StringDecoder.decode("", -39609752),
                StringDecoder.decode("", -1220531996), StringDecoder.decode("", -1591731334),
                StringDecoder.decode("", 1471793180), StringDecoder.decode("", 1226701702),
                StringDecoder.decode("", -2015346527), StringDecoder.decode("", 1026636928),
                StringDecoder.decode("", 1816356610), StringDecoder.decode("", 1386175369),
                StringDecoder.decode("", 1065067746), StringDecoder.decode("", -1798073765),
                StringDecoder.decode("", 1424548064), StringDecoder.decode("", -346313341),
                StringDecoder.decode("", 144156094), StringDecoder.decode("", -481979941),
                StringDecoder.decode("", 1183030593), StringDecoder.decode("", 1818361750),
                StringDecoder.decode("", -1495593607), StringDecoder.decode("", 1413681253),
                StringDecoder.decode("", -1830982614), StringDecoder.decode("", 1038064779),
                StringDecoder.decode("", -1149208850), StringDecoder.decode("", 244882466),
                StringDecoder.decode("", -1220384554), StringDecoder.decode("", -1732777697),
                StringDecoder.decode("", 653019116), StringDecoder.decode("", 2129438508),
                StringDecoder.decode("", 1460626787), StringDecoder.decode("", 33360222),
                StringDecoder.decode("", 1207594612), StringDecoder.decode("", 54375473),
                StringDecoder.decode("", -924725591), StringDecoder.decode("", 1015755000),
                StringDecoder.decode("", -1216037803), StringDecoder.decode("", -1951541386),
                StringDecoder.decode("", 1471800468), StringDecoder.decode("", 299016018),
                StringDecoder.decode("", 885060124), StringDecoder.decode("", -2138142270),
                StringDecoder.decode("", 878458099), StringDecoder.decode("", 1903470692),
                StringDecoder.decode("", 35156801), StringDecoder.decode("", -1664079971),
                StringDecoder.decode("", -1999674350), StringDecoder.decode("", -649096017),
                StringDecoder.decode("", -226287387), StringDecoder.decode("", -925620843),
                StringDecoder.decode("", 1174553876), StringDecoder.decode("", -222421995),
                StringDecoder.decode("", -2110332150), StringDecoder.decode("", 626811126),
                StringDecoder.decode("", 1515722322), StringDecoder.decode("", -1898745247),
                StringDecoder.decode("", -1435347080), StringDecoder.decode("", -261805849),
                StringDecoder.decode("", 241985857), StringDecoder.decode("", -434671401),
                StringDecoder.decode("", 655109140), StringDecoder.decode("", -493515524),
                StringDecoder.decode("", 1014026773), StringDecoder.decode("", 168721118),
                StringDecoder.decode("", -1150096444), StringDecoder.decode("", 1865546589),
                StringDecoder.decode("", 1454201015), StringDecoder.decode("", 140785774),
                StringDecoder.decode("", -1138629003), StringDecoder.decode("", -1857190516),
                StringDecoder.decode("", -582101226), StringDecoder.decode("", -1701237849),
                StringDecoder.decode("", -1391510480), StringDecoder.decode("", -362366454),
                StringDecoder.decode("", -83590030), StringDecoder.decode("", -805750322),
                StringDecoder.decode("", -790306810), StringDecoder.decode("", 1993420501),
                StringDecoder.decode("", -1801485984), StringDecoder.decode("", 254840717),
                StringDecoder.decode("", -784820589), StringDecoder.decode("", -1212981826),
                StringDecoder.decode("", 314686096), StringDecoder.decode("", -1173627607),
                StringDecoder.decode("", -1783493745), StringDecoder.decode("", -1664529717),
                StringDecoder.decode("", -861654518), StringDecoder.decode("", -1307264005),
                StringDecoder.decode("", 364733662), StringDecoder.decode("", 950847069),
                StringDecoder.decode("", -970912325), StringDecoder.decode("", 1551489707),
                StringDecoder.decode("", 636120), StringDecoder.decode("", 872140198),
                StringDecoder.decode("", -571230434), StringDecoder.decode("", 1230533997),
                StringDecoder.decode("", 817441874), StringDecoder.decode("", -1828063947),
                StringDecoder.decode("", 1031803989), StringDecoder.decode("", 1372993951),
                StringDecoder.decode("", 1153085886), StringDecoder.decode("", -228621956),
                StringDecoder.decode("", 1344378477), StringDecoder.decode("", 1777629450),
                StringDecoder.decode("", -758117327), StringDecoder.decode("", 364589486),
                StringDecoder.decode("", 375031466), StringDecoder.decode("", -1174364081),
                StringDecoder.decode("", 992950645), StringDecoder.decode("", -1334977015),
                StringDecoder.decode("", 1308902827), StringDecoder.decode("", 1770115564),
                StringDecoder.decode("", 506495987), StringDecoder.decode("", -1841555527),
                StringDecoder.decode("", 1894342765), StringDecoder.decode("", 705059481),
                StringDecoder.decode("", 605797623), StringDecoder.decode("", 1219799003),
                StringDecoder.decode("", -653512597), StringDecoder.decode("", 150715678),
                StringDecoder.decode("", 807095376), StringDecoder.decode("", -883483847),
                StringDecoder.decode("", -310699980), StringDecoder.decode("", -260399749),
                StringDecoder.decode("", -1068086240), StringDecoder.decode("", -273865135),
                StringDecoder.decode("", -1484046840), StringDecoder.decode("", 621714719),
                StringDecoder.decode("", -57507724), StringDecoder.decode("", -1913340150),
                StringDecoder.decode("", 1313858637), StringDecoder.decode("", 572476498),
                StringDecoder.decode("", -1100573081), StringDecoder.decode("", -2132714582),
                StringDecoder.decode("", -1172900440), StringDecoder.decode("", -368130185),
                StringDecoder.decode("", 1481354546), StringDecoder.decode("", 312718654),
                StringDecoder.decode("", 688264644), StringDecoder.decode("", -24233651),
                StringDecoder.decode("", 1638870878), StringDecoder.decode("", 1623246550),
                StringDecoder.decode("", 290106140), StringDecoder.decode("", -602315485),
                StringDecoder.decode("", -1243383241), StringDecoder.decode("", -792678749),
                StringDecoder.decode("", 2022758116), StringDecoder.decode("", 1251545514),
                StringDecoder.decode("", -2022661963), StringDecoder.decode("", -1410328437),
                StringDecoder.decode("", 942034481), StringDecoder.decode("", 899242703),
                StringDecoder.decode("", -1180670641), StringDecoder.decode("", -1741656039),
                StringDecoder.decode("", 545629822), StringDecoder.decode("", 1227311501),
                StringDecoder.decode("", -524802702), StringDecoder.decode("", -1725543467),
                StringDecoder.decode("", 1704343212), StringDecoder.decode("", -1212571279),
                StringDecoder.decode("", -1142943300), StringDecoder.decode("", -638711384),
                StringDecoder.decode("", -1487293351), StringDecoder.decode("", -2124561210),
                StringDecoder.decode("", -1896144295), StringDecoder.decode("", 815320838),
                StringDecoder.decode("", -967974977), StringDecoder.decode("", 1943932724),
                StringDecoder.decode("", -874146021), StringDecoder.decode("", 376311944),
                StringDecoder.decode("", -1392504779), StringDecoder.decode("", -358221633),
                StringDecoder.decode("", -2138779621), StringDecoder.decode("", -1508788830),
                StringDecoder.decode("", 189018816), StringDecoder.decode("", 1063092316),
                StringDecoder.decode("", -1365533898), StringDecoder.decode("", -2095291572),
                StringDecoder.decode("", 1248658959), StringDecoder.decode("", 1626620525),
                StringDecoder.decode("", 1792370312), StringDecoder.decode("", -1829777675),
                StringDecoder.decode("", 392575755), StringDecoder.decode("", 1629823438),
                StringDecoder.decode("", 58968679), StringDecoder.decode("", 988900328),
                StringDecoder.decode("", 1743182699), StringDecoder.decode("", 1934724243),
                StringDecoder.decode("", 451153187), StringDecoder.decode("", -1975189258),
                StringDecoder.decode("", 2055252398), StringDecoder.decode("", 719891131),
                StringDecoder.decode("", 506204324), StringDecoder.decode("", 1845677340),
                StringDecoder.decode("", -741382919), StringDecoder.decode("", -1906926676),
                StringDecoder.decode("", -130516225), StringDecoder.decode("", -1957802663),
                StringDecoder.decode("", -1680409020), StringDecoder.decode("", -245795016),
                StringDecoder.decode("", 2003338582), StringDecoder.decode("", 438197241),
                StringDecoder.decode("", 1697108624), StringDecoder.decode("", 2091283037),
                StringDecoder.decode("", -1577344804), StringDecoder.decode("", 148096901),
                StringDecoder.decode("", -1337000982), StringDecoder.decode("", -1762202603),
                StringDecoder.decode("", -747616950), StringDecoder.decode("", -1535839326),
                StringDecoder.decode("", 2034906252), StringDecoder.decode("", 693016474),
                StringDecoder.decode("", 431108015), StringDecoder.decode("", 1567431547)
        };
    }
}
