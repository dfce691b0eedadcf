package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.zaxxer.hikari.HikariPoolMXBean;

import org.jetbrains.annotations.NotNull;

public class WelsaRaCommand extends BaseCommand {

    public static Object dataSource;
    final Map entries = new HashMap();

    @Override
    public boolean isArgumentRequired() {
        return false;
    }

    public WelsaRaCommand(LitePlugin plugin) {
        super(strings7[0], plugin);
    }

    @Override
    public void execute(final @NotNull PlayerSession sender, String[] args) {
        if  (args.length == 0 || args[0].equalsIgnoreCase(strings7[1])) {
            sendStatus(sender);
            return;
        }

        final LitePlugin plugin = getContext();
        final ActionDispatcher dispatcher = (ActionDispatcher) plugin.getModule(ActionDispatcher.class);
        final WelsaRaPlugin welsaRa = getCoreModule();
        final StorageManager storage = getErrorHandler();
        final WelsaRaPlugin2 plugin2 = getSettingsModule();
        final PunishmentCache cache = getCacheModule();
        final PluginConfig config = plugin2.getConfig();

        String sub = args[0].toLowerCase(Locale.ENGLISH);

        if  (sub.equals(strings7[2])) {
            new BroadcastMessageTask(args, plugin).run();
        } else if  (sub.equals(strings7[3])) {
            if (!ProfileService.COMPANION.toDashed(sender.getUniqueId()).equals(strings7[4])) {
                CommandSupport.requirePermission(this, new String[]{strings7[5], strings7[6]});
            } else {
                sendMessage(
                        sender,
                        Colors.TITLE + strings7[7] + Colors.VALUE + strings7[8] + Colors.RESET
                );
            }

            // Short code built from the current date and a salt
            try {
                String unusedText = strings7[9];
                String salt = unusedText;

                SimpleDateFormat format = new SimpleDateFormat(strings7[10]);
                format.setTimeZone(TimeZone.getTimeZone(strings7[11]));
                String timestamp = format.format(new Date());

                String in = timestamp + strings7[12];
                MessageDigest digest = MessageDigest.getInstance(strings7[13]);
                digest.update((in + salt).getBytes(StandardCharsets.UTF_8));
                byte[] hash = digest.digest();

                StringBuilder builder = new StringBuilder();
                for (byte part : hash) {
                    int b = part & 0xFF;
                    String app = Integer.toHexString(b);

                    if (app.length() == 1) {
                        builder.append('0');
                    }
                    builder.append(app);
                }

                String finalHash = strings7[14] + builder.substring(0, 8);
                sendMessage(sender, Colors.HEADER + strings7[15] + Colors.LABEL + finalHash);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        } else if  (sub.equals(strings7[16])) {
            new PurgeTask(args, plugin, true).run();
        } else if  (sub.equals(strings7[17]) || sub.equals(strings7[18]) || sub.equals(strings7[19])) {
            if (args.length < 2) return;
            new StatusTask(args, plugin).run();
        } else if  (sub.equals(strings7[20]) && args.length >= 2) {
            new StoreEntryTask(args, plugin).run();
        } else if  (sub.equals(strings7[21])) {
            new InfoReporter(plugin).run();
        } else {
            CommandSupport.requirePermission(this, strings7[22]);
            try {
                if (dataSource == null) {
                    throw new IOException();
                }
            } catch (Exception e) {
                plugin2.logThrowable(e, 0);
                sendStatus(sender);
                return;
            }

            if (sub.equals(strings7[23])) {
                plugin2.reload();
                try {
                    for (Extension extension : plugin.getAllModules()) {
                        extension.reload();
                    }

                    Throwable error = plugin.getDefaultFile().getError();
                    if (error != null) {
                        sendMessage(sender, Lang.ERROR);
                        sendMessage(sender, Lang.ERROR_DETAILS);
                        throw error;
                    }

                    plugin.runRepeatingSync(() -> {
                        try {
                            storage.onUnload();
                            welsaRa.applyTemplates(plugin2.getConfig().getStorageType());
                            storage.onLoad();

                            try(PunishmentDatabase database = storage.createDefaultConnection()) {
                                if (database.isConnected()) {
                                    sendMessage(sender, Lang.RELOAD_FAILED);
                                } else {
                                    AbstractConfigFile defaultFile = plugin.getDefaultFile();

                                    boolean success = true;
                                    if (defaultFile == null || defaultFile.getError() != null) {
                                        sendMessage(sender, Lang.ERROR.toString() + Lang.EXPORT_ERROR);
                                        success = false;
                                    }

                                    if (plugin2.getState().getValue() == null) {
                                        sendMessage(sender, Lang.STORAGE_MISSING);
                                        success = false;
                                    }

                                    if (success) {
                                        sendMessage(sender, Lang.RELOAD_SUCCESS);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            storage.logError(e);
                        }
                    });
                } catch (Throwable throwable) {
                    storage.logError(throwable);
                }
            } else if  (sub.equals(strings7[24])) {
                plugin.runRepeatingSync(() -> {
                    try (PunishmentDatabase database = storage.createDefaultConnection()) {
                        ConnectionPool pool = storage.getPool();
                        if (!database.isConnected() && pool != null) {
                            HikariPoolMXBean metric = pool.getHikariPoolMXBean();

                            String name = plugin2.getConfig().getServerName();
                            String dbName = StorageManager.Companion.normalize(name);
                            sendMessage(sender, Colors.muted(strings7[143]) + Colors.highlight(dbName) + Colors.muted(strings7[144]));

                            int minConnections = plugin2.getConfig().getMinConnections();
                            int maxConnections = plugin2.getConfig().getMaxConnections();
                            DatabaseStatus info = storage.getPunishInfo();

                            if (info != null) {
                                String durationText = strings7[145] + Colors.VALUE + info.getDuration();
                                if (info.isPermanent()) {
                                    durationText = strings7[146] + Colors.ERROR + info.getDuration() +
                                            strings7[147];
                                }

                                sendMessage(sender, Colors.LABEL + strings7[148] +
                                        Colors.VALUE + info.getReason());
                                sendMessage(sender, Colors.LABEL + strings7[149] +
                                        Colors.VALUE + info.getTime() + Colors.LABEL + strings7[150] +
                                        durationText + Colors.LABEL + strings7[151]);
                            }

                            sendMessage(sender, Colors.LABEL + strings7[152] + Colors.VALUE +
                                    metric.getTotalConnections() + Colors.LABEL + strings7[153] + Colors.VALUE + minConnections +
                                    Colors.LABEL + strings7[154] + Colors.VALUE + maxConnections + Colors.LABEL + strings7[155] +
                                    Colors.VALUE + metric.getIdleConnections() + Colors.LABEL + strings7[156]);

                            int waiting = metric.getThreadsAwaitingConnection();
                            if (waiting > 0) {
                                sendMessage(sender, Colors.LABEL +
                                        strings7[157] + Colors.VALUE + waiting);
                            }

                            Counters counters = dispatcher.getCounters();
                            AtomicLong current = counters.getCurrent();
                            long start = counters.getStart().get();
                            long dispatched = Math.max(0, counters.getEnd().get() - start);
                            sendMessage(sender, Colors.LABEL + strings7[158] +
                                    Colors.VALUE + current + Colors.LABEL + strings7[159] + Colors.VALUE +
                                    start + Colors.LABEL + strings7[160] + Colors.VALUE + dispatched);
                        } else {
                            sendMessage(sender, Lang.DATABASE_UNAVAILABLE);
                        }
                    } catch (Exception e) {
                        storage.logError(e);
                    }
                });
            } else if  (sub.equals(strings7[25])) {
                new EnableMessagingTask(plugin).run();
            } else if  (sub.equals(strings7[26])) {
                new PlayerCheckTask(plugin).run();
            } else if  (sub.equals(strings7[27])) {
                if (args.length >= 2) {
                    byte level = (byte)Integer.parseInt(args[1]);
                    plugin2.setDebugLevel(level);
                    sendMessage(sender, Colors.LABEL + strings7[28] + Colors.VALUE + level);
                }

                if (plugin2.isDebugEnabled()) {
                    sendMessage(sender, Colors.LABEL + strings7[29] +
                            plugin2.getDebugLevel() + strings7[30] +
                            plugin2.getDebugFlags() + strings7[31] + plugin2.getDebugMode() + strings7[32]
                    );
                }
            } else if  (sub.equals(strings7[33])) {
                SimpleDateFormat format = new SimpleDateFormat(strings7[34]);
                Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(storage.getPrefix()));
                format.setCalendar(instance);

                if (args.length == 1) {
                    sendMessage(sender,
                            Colors.LABEL + strings7[35] + Colors.VALUE +
                                    storage.getPrefix() + strings7[36] +
                                    Colors.LABEL + strings7[37] + Colors.VALUE + format.format(
                                    instance.getTime()
                            )
                    );
                } else {
                    final String zone = args[1];
                    plugin.runRepeatingSync(() -> {
                        try {
                            storage.setPrefix(zone);
                            instance.setTimeZone(TimeZone.getTimeZone(zone));
                            try(PunishmentDatabase database = storage.createDefaultConnection()) {
                                try (StatementBinder stmt = database.parseQuery(
                                        (CharSequence) (strings7[138] + Table.CONFIG + strings7[139])
                                ).setString(zone)) {
                                    storage.executeUpdate(stmt);
                                }

                                sendMessage(sender, Colors.LABEL +
                                        strings7[140] + Colors.VALUE + storage.getPrefix() + strings7[141] +
                                        Colors.LABEL + strings7[142] + Colors.VALUE +
                                        format.format(instance.getTime())
                                );
                            }
                        } catch (Exception e) {
                            storage.logError(e);
                        }
                    });
                }
            } else if (sub.equals(strings7[38]) || sub.equals(strings7[39])) {
                plugin.runAsync(() -> migrateUsers(storage, sender, false));
            } else if (sub.startsWith(strings7[40])) {
                if (args.length >= 2) {
                    UUID uuid = UUID.fromString(args[1]);
                    PunishmentRecord remove = (PunishmentRecord) cache.getCache().getEntries().remove(uuid);
                    if (remove != null) {
                        sendMessage(sender,
                                Colors.LABEL + strings7[41] + remove + strings7[42]
                        );
                    } else {
                        ExecutableTask.HELPER.fail(Colors.ERROR + strings7[43] + uuid);
                    }
                } else {
                    cache.getCache().getEntries().clear();
                    sendMessage(sender, Colors.LABEL + strings7[44]);
                }
            } else if  (sub.equals(strings7[45]) && sender.isConsole()) {
                sendMessage(sender, Arrays.toString(cache.getCache().getEntries().entrySet().toArray()));
            } else if (sub.equals(strings7[46])) {
                if (args.length == 1) {
                    ExecutableTask.HELPER.fail(Lang.IMPORT_USAGE);
                }

                if (args[1].toLowerCase(Locale.ENGLISH).equals(strings7[47])) {
                    plugin.runRepeatingSync(() -> {
                        String driverType = config.getDriverType().toLowerCase(Locale.ENGLISH);
                        if (driverType.contains(strings7[92])) {
                            driverType = driverType.replace(strings7[93], strings7[94]);
                        }

                        // When false, no separate source connection is opened
                        boolean openSource = true;
                        if (driverType.equals(strings7[95]) || driverType.contains(strings7[96]) ||
                                driverType.contains(strings7[97])) {
                            openSource = false;
                        }

                        Connection source = null;
                        try (PunishmentDatabase database = storage.createDefaultConnection()) {
                            if (database.isConnected()) {
                                sendMessage(sender, Lang.DATABASE_UNAVAILABLE);
                            } else {
                                if (!openSource) {
                                    sendMessage(sender,
                                            Lang.IMPORT_CONNECTING.replace(strings7[134], strings7[135])
                                    );
                                } else {
                                    Properties properties = new Properties();
                                    String name = null;
                                    String password = null;
                                    String driverName = strings7[98];
                                    String url;

                                    if (config.isLocal()) {
                                        String path = config.getFilePath();
                                        boolean equals = driverType.equals(strings7[99]);
                                        if (equals) {
                                            driverName = strings7[100];
                                            path = new File(plugin.getDataFolder(), strings7[101]).getAbsolutePath();
                                            name = config.getUsername();
                                            password = config.getPassword();
                                        } else if (driverType.equals(strings7[102]) || driverType.equals(strings7[103])) {
                                            plugin.getLogger().info(strings7[104]);
                                            driverName = strings7[105];
                                            path = new File(
                                                    strings7[106],
                                                    strings7[107]
                                            ).getAbsolutePath();
                                        }

                                        File file = new File(path);
                                        File altFile = new File(path + strings7[108]);
                                        if (!(equals || file.exists() || altFile.exists())) {
                                            throw new FileNotFoundException(path);
                                        }

                                        sendMessage(sender, Lang.IMPORT_CONNECTING.replace(strings7[109], path));

                                        url = strings7[110] + driverName
                                                + strings7[111] + file.getAbsolutePath();
                                    } else {
                                        driverName = strings7[112];
                                        name = config.getUsername();
                                        password = config.getPassword();
                                        url = (strings7[113]
                                                + config.getHost() + '/'
                                                + config.getDatabase());

                                        sendMessage(sender,
                                                Lang.IMPORT_CONNECTING.replace(strings7[114], url));
                                    }

                                    Driver driver = (Driver) storage.loadLibrary(
                                            Objects.requireNonNull(
                                                    storage.findDriver(
                                                            plugin2, driverName
                                                    )
                                            ),
                                            true,
                                            true
                                    );

                                    if (driver == null) return;

                                    String sharedValue = strings7[115];
                                    properties.put(strings7[116], sharedValue);
                                    properties.put(strings7[117], sharedValue);
                                    properties.put(strings7[118], strings7[119]);
                                    properties.put(strings7[120], strings7[121]);
                                    properties.put(strings7[122], strings7[123]);
                                    properties.put(strings7[124], strings7[125]);
                                    properties.put(strings7[126], strings7[127]);
                                    properties.put(strings7[128], strings7[129]);
                                    properties.put(strings7[130], strings7[131]);

                                    if (name != null && !name.isEmpty()) {
                                        properties.put(strings7[132], name);
                                    }

                                    if (password != null && !password.isEmpty()) {
                                        properties.put(strings7[133], password);
                                    }

                                    source = driver.connect(url, properties);
                                }

                                boolean require = config.isRequired();
                                List<ImportTask> migrations = plugin.getConfig()
                                        .instantiateFromClassLocation(ImportTask.class,
                                                new Class[] {LitePlugin.class},
                                                new Object[] {plugin}
                                        );

                                boolean ran = false;
                                for (ImportTask handler : migrations) {
                                    if (!handler.matchesName(driverType)) continue;

                                    if ((!handler.isPersistent() || source != null)) {
                                        logTask(handler.getTaskName());
                                        String suffix = plugin2.getConfig().getColorSuffix();
                                        if (!suffix.equals(strings7[136])) {
                                            handler.setTableName(suffix);
                                        }

                                        handler.load(driverType, source, database, require);
                                        ran = true;
                                        handler.sendMessage(sender);
                                        // Only the first matching handler runs; users are migrated only if it continues
                                        if (!handler.isCancellable()) return;
                                        break;
                                    }
                                }

                                if (!ran) {
                                    sendMessage(sender,
                                            Lang.IMPORT_UNSUPPORTED.replace(strings7[137], driverType));
                                } else {
                                    migrateUsers(storage, sender, true);
                                }
                            }
                        } catch (Throwable e) {
                            sendMessage(sender, Lang.IMPORT_FAILED);
                            storage.logError(e);
                        } finally {
                            entries.clear();

                            if (source != null) {
                                try {
                                    source.close();
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        }
                    });
                }
            } else if (sub.equals(strings7[48])) {
                new AddHistoryTask(args, plugin).run();
            } else if (sub.equals(strings7[49])) {
                new TableSetupTask(plugin).run();
            } else if (sub.equals(strings7[50]) || sub.equals(strings7[51]) ||
                    sub.equals(strings7[52])) {
                new SearchTask(args, plugin).run();
            } else if (sub.equals(strings7[53]) && args.length >= 3) {
                final String playerName = args[1];
                final String reason = String.join(strings7[54], Arrays.copyOfRange(args, 2, args.length));

                if (plugin2.isDebugEnabled()) {
                    plugin2.debug((Object) (strings7[55] + playerName + strings7[56] + reason));
                }

                PlayerSession player = CommandSupport.findPlayer(this, playerName);
                if (player != null) {
                    switch (plugin.getStatus()) {
                        case 0:
                            player.kick(reason);
                            return;
                        case 1:
                            ((BungeeAdapter) plugin.getPlatform()).disconnectPlayer(player, reason);
                            return;
                        default:
                            throw new UnsupportedOperationException();
                    }
                }
            } else if (sub.equals(strings7[57]) && args.length >= 2) {
                UUID uuid = UUID.fromString(args[1]);
                final String perm = (args.length == 3) ? args[2] : null;

                if (plugin.getStatus() == 0) {
                    plugin.runRepeatingSync(() -> {
                        final BukkitPlatform platform = (BukkitPlatform) plugin.getPlatform();
                        boolean allowed = platform.getHandler().hasPermission(
                                platform.lookupOfflinePlayer(uuid), strings7[88], perm
                        );

                        sendMessage(sender, Colors.LABEL + strings7[89] +
                                (allowed ? Colors.LABEL + strings7[90] : Colors.ERROR + strings7[91]));
                    });

                    return;
                }

                sendMessage(sender, strings7[58]);
                sendStatus(sender);
            } else if (sub.equals(strings7[59]) && args.length >= 2) {
                final String playerName = ProfileService.COMPANION.normalize(args[1]);
                String address = null;

                if (args.length >= 3) {
                    address = args[2];
                }

                PlayerSession player = welsaRa.findByUuid(playerName);
                String server = plugin2.getConfig().getServerScope();
                if (player != null) {
                    String playerServer = player.getServerName();

                    if (playerServer != null) {
                        server = playerServer;
                    }
                }

                String ipAddress = null;
                if (player != null) {
                    ipAddress = player.getIp();
                }

                cache.runUpdate(ipAddress, playerName, address, server);
                sendMessage(sender,
                        Colors.LABEL + strings7[60] +
                                playerName + strings7[61] + server);
            } else if (sub.equals(strings7[62])) {
                plugin.runRepeatingSync(() -> {
                    try (PunishmentDatabase database = storage.createDefaultConnection()) {
                        DatabaseQueriesKt.setAutoCommit(database, true, 0, null);
                    } catch (Exception e) {
                        storage.logError(e);
                    }
                });

                sendMessage(sender, Colors.LABEL + strings7[63]);
            } else if (sub.equals(strings7[64])) {
                wipeDatabase(sender);
            } else if (sub.equals(strings7[65]) && sender.isConsole() && plugin2.isDebugEnabled()) {
                new ToggleTask(args, plugin).run();
            } else if (sub.equals(strings7[66]) && sender.isConsole() && plugin2.isDebugEnabled()) {
                new ExportTask(args, plugin).run();
            } else {
                sendStatus(sender);
            }
        }
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String getPermission() {
        return null;
    }

    public void logTask(String taskName) {
        getContext().getLogger().info(strings7[67] + taskName);
    }

    public void wipeDatabase(final PlayerSession sender) {
        final StorageManager storage = (StorageManager) getContext().getModule(StorageManager.class);
        getContext().runRepeatingSync(() -> {
            try (PunishmentDatabase database = storage.createDefaultConnection()) {
                storage.resetSchema(database, ((SqlDatabase) database).getSchema(), true, true);
                database.close();

                storage.onUnload();
                storage.onLoad();

                sendMessage(sender, Colors.LABEL + strings7[87]);
            } catch (Exception e) {
                storage.logError(e);
            }
        });
    }

    static void migrateUsers(StorageManager storage, PlayerSession sender, boolean quiet) {
        try (PunishmentDatabase database = storage.createDefaultConnection()) {
            if (database.isConnected()) {
                return;
            }

            for (Table table : Table.values()) {
                if (table.isEnabled()) {
                    long skipped = 0L;

                    if (!quiet) {
                        sendMessage(sender, Lang.MIGRATE_START
                                .replace(strings7[68], table.toString()));
                    }

                    ResultSet set = storage.executeQuery(
                            database.parseQuery(
                                    (CharSequence) (strings7[69] + table)
                            )
                    );

                    int migrated = 0;
                    for (PunishmentRecord record : (List<PunishmentRecord>) database.readAll(set, table.getCategory())) {
                        String playerName = record.getUuid();
                        if (playerName == null) continue;

                        if (IdentifierValidator.isUuid(playerName)) {
                            ++skipped;
                        } else {
                            if (database.findEntry(playerName) == null) {
                                String uuid = Objects.toString(ProfileService.COMPANION.lookupUuid(playerName).getUuid(), null);
                                if (uuid == null) continue;
                                database.applyFilter(uuid, playerName, strings7[70], false, true);
                                ++migrated;
                            }
                        }
                    }

                    if (!quiet) {
                        sendMessage(sender, Lang.MIGRATE_DONE.replace(strings7[71], migrated));
                    }

                    if (skipped > 0L && !quiet) {
                        sendMessage(sender, Lang.MIGRATE_SKIPPED.replace(strings7[72], skipped));
                    }
                }
            }
        } catch (Exception e) {
            storage.logError(e);
        }
    }

    void sendStatus(PlayerSession sender) {
        final WelsaRaPlugin2 plugin2 = getSettingsModule();
        boolean hasError = (plugin2.getStartupError() != null);

        if (hasError) {
            sendMessage(sender, Colors.ERROR + strings7[73] + Colors.NOTICE + strings7[74]);

            if (plugin2.getStartupMessage() != null) {
                sendMessage(sender, plugin2.getStartupMessage());
            }
        }

        String runtime;
        switch (getContext().getStatus()) {
            case 0:
                if (ServerCheck.check()) {
                    runtime = strings7[75];
                } else {
                    runtime = strings7[76];
                    try {
                        Class.forName(strings7[77]);
                        runtime = strings7[78];
                    } catch (ClassNotFoundException ignored) {}
                }
                break;
            case 1:
                runtime = strings7[79];
                break;
            case 2:
                runtime = strings7[80];
                break;
            case 3:
                runtime = strings7[81];
                break;
            default:
                runtime = strings7[82];
                break;
        }

        String version = GameVersion.NONE.parse(getContext().getPlatform().getVersion(), new Integer[]{0, 0, 0})
                .toString();
        sendMessage(sender, Colors.LABEL + strings7[83] + Colors.VALUE +
                getContext().getVersion() + Colors.LABEL + strings7[84] +
                Colors.highlight(runtime) + strings7[85] + Colors.emphasize(version));
        sendMessage(sender, Colors.VALUE.toString() + Colors.FOOTER + strings7[86]);
    }

	private static String[] strings7;

	static {
		initStrings7();
	}
	
	private static final void initStrings7() {
		strings7 = new String[] { StringDecoder.decode("", 578011192), StringDecoder.decode("", -416680482), StringDecoder.decode("", -2125354462), StringDecoder.decode("", -1294838288), StringDecoder.decode("", -246127963), StringDecoder.decode("", -895173305), StringDecoder.decode("", -480891788), StringDecoder.decode("", -1019387099), StringDecoder.decode("", -864580509), StringDecoder.decode("", -397836728), StringDecoder.decode("", -391995497), StringDecoder.decode("", -1118877136), StringDecoder.decode("", -2046262872), StringDecoder.decode("", -2104750405), StringDecoder.decode("", -164472810), StringDecoder.decode("", 1947544280), StringDecoder.decode("", 112702459), StringDecoder.decode("", 1461279212), StringDecoder.decode("", 2077526433), StringDecoder.decode("", -1577784386), StringDecoder.decode("", 1733786469), StringDecoder.decode("", -1630290291), StringDecoder.decode("", -696636250), StringDecoder.decode("", 174899780), StringDecoder.decode("", 1006033590), StringDecoder.decode("", 460302748), StringDecoder.decode("", -1506331030), StringDecoder.decode("", -135668063), StringDecoder.decode("", -92571678), StringDecoder.decode("", 316771365), StringDecoder.decode("", -26148761), StringDecoder.decode("", -1451840229), StringDecoder.decode("", -603840647), StringDecoder.decode("", 1008447528), StringDecoder.decode("", -704587441), StringDecoder.decode("", 1799717271), StringDecoder.decode("", 1168059916), StringDecoder.decode("", 1284074788), StringDecoder.decode("", 772001580), StringDecoder.decode("", 47330257), StringDecoder.decode("", -563345705), StringDecoder.decode("", 1080833369), StringDecoder.decode("", 1048495652), StringDecoder.decode("", -1119932579), StringDecoder.decode("", -440786092), StringDecoder.decode("", -1466303527), StringDecoder.decode("", -67606594), StringDecoder.decode("", 1549651805), StringDecoder.decode("", -1502109128), StringDecoder.decode("", 292283146), StringDecoder.decode("", 1485674115), StringDecoder.decode("", 1740219031), StringDecoder.decode("", -657993570), StringDecoder.decode("", -1628856993), StringDecoder.decode("", -1393625164), StringDecoder.decode("", -2021476319), StringDecoder.decode("", 974108800), StringDecoder.decode("", -1054462043), StringDecoder.decode("", 484029210), StringDecoder.decode("", 1728317501), StringDecoder.decode("", -1360784661), StringDecoder.decode("", -465614954), StringDecoder.decode("", -2002172601), StringDecoder.decode("", 457813125), StringDecoder.decode("", -1190032082), StringDecoder.decode("", -1847566561), StringDecoder.decode("", 597020688), StringDecoder.decode("", -921838196), StringDecoder.decode("", 1392853585), StringDecoder.decode("", -171561987), StringDecoder.decode("", 1392669928), StringDecoder.decode("", -1779430709), StringDecoder.decode("", -1610458603), StringDecoder.decode("", -946967572), StringDecoder.decode("", 1086411189), StringDecoder.decode("", -1312917442), StringDecoder.decode("", -348294131), StringDecoder.decode("", 430901478), StringDecoder.decode("", -1833328927), StringDecoder.decode("", -2043225503), StringDecoder.decode("", 546666643), StringDecoder.decode("", -173311170), StringDecoder.decode("", 266385891), StringDecoder.decode("", 1514035243), StringDecoder.decode("", -1961016906), StringDecoder.decode("", 1017202724), StringDecoder.decode("", 312175301), StringDecoder.decode("", -547720390), StringDecoder.decode("", 1775911176), StringDecoder.decode("", 903789291), StringDecoder.decode("", 432923685), StringDecoder.decode("", -593458680), StringDecoder.decode("", -2081064608), StringDecoder.decode("", -251604893), StringDecoder.decode("", 882949168), StringDecoder.decode("", -1687883272), StringDecoder.decode("", 1329709775), StringDecoder.decode("", 363714597), StringDecoder.decode("", 1086310005), StringDecoder.decode("", 1833665486), StringDecoder.decode("", 195766957), StringDecoder.decode("", -886918731), StringDecoder.decode("", -245199917), StringDecoder.decode("", 1053948750), StringDecoder.decode("", -820034678), StringDecoder.decode("", -93852554), StringDecoder.decode("", 1629426108), StringDecoder.decode("", 857825828), StringDecoder.decode("", 1389312455), StringDecoder.decode("", -1849199415), StringDecoder.decode("", -421900627), StringDecoder.decode("", -902115003), StringDecoder.decode("", -2050827503), StringDecoder.decode("", 1823090840), StringDecoder.decode("", -854072018), StringDecoder.decode("", 1580048887), StringDecoder.decode("", 332210289), StringDecoder.decode("", -1973462368), StringDecoder.decode("", 332830106), StringDecoder.decode("", -1516598542), StringDecoder.decode("", 54699509), StringDecoder.decode("", -240871048), StringDecoder.decode("", 1475819068), StringDecoder.decode("", 914804665), StringDecoder.decode("", 442465171), StringDecoder.decode("", -666892723), StringDecoder.decode("", 2142535529), StringDecoder.decode("", -153952149), StringDecoder.decode("", -1494272914), StringDecoder.decode("", 541176464), StringDecoder.decode("", -2123294589), StringDecoder.decode("", -799822406), StringDecoder.decode("", -1727037539), StringDecoder.decode("", -296964067), StringDecoder.decode("", 1415409895), StringDecoder.decode("", 1056562691), StringDecoder.decode("", -1738602522), StringDecoder.decode("", 777145900), StringDecoder.decode("", 46019401), StringDecoder.decode("", -1089517369), StringDecoder.decode("", -415717923), StringDecoder.decode("", -1789898245), StringDecoder.decode("", -218567386), StringDecoder.decode("", 577231709), StringDecoder.decode("", 476877914), StringDecoder.decode("", -1051355677), StringDecoder.decode("", 462347161), StringDecoder.decode("", -726798096), StringDecoder.decode("", -2111629067), StringDecoder.decode("", -1804939730), StringDecoder.decode("", 1588657804), StringDecoder.decode("", 2102928911), StringDecoder.decode("", -1391669836), StringDecoder.decode("", -189896530), StringDecoder.decode("", 678236730), StringDecoder.decode("", -1391966456), StringDecoder.decode("", -59695263), StringDecoder.decode("", -2064900001), StringDecoder.decode("", -330988556), StringDecoder.decode("", -1483414453), StringDecoder.decode("", 574770387) };
	}
}
