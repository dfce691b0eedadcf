package welsara;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.logging.Level;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;

/**
 * The settings module: loads the main config file (through {@link LitePlugin#loadMainConfig()}) into a
 * {@link PluginConfig}, loads it again on reload, and holds the debug level that the debug and
 * logging calls of the other modules check.
 */
public final class WelsaRaPlugin2 extends Extension {
    private PluginConfig config;
    private byte debugLevel;
    private boolean isNew = true;
    private Lazy state;
    private Throwable startupError;
    private TaskResult listener;
    private PluginEnvironment backend;
    private DataStore storage;
    private IpResolver countryLookup;
    private int peakPlayers;
    private final ThreadLocal threadContext = ThreadLocal.withInitial(() -> new DateContext(Lang.DATE_PATTERN.toString()));

    public WelsaRaPlugin2(LitePlugin plugin) {
        super(plugin);
    }

    @Override
    public void onLoad() {
        load();
    }

    @Override
    public void reload() {
        load();
    }

    /**
     * Reads the main config file and builds a new {@link PluginConfig} from it. A file that cannot be
     * read keeps the settings read before, or gives the defaults if there are none yet; its error is
     * kept as the startup error and on the file ({@link AbstractConfigFile#getError()}). The
     * messages file is loaded each time too.
     */
    public void load() {
        plugin.registerLoader(new FormatFileLoader(this, YamlFormat.class));
        AbstractConfigFile file = plugin.loadMainConfig();
        startupError = file.getError();
        if (startupError != null) {
            logThrowable(startupError, 0);
            if (config != null) {
                return;
            }
            file = new FileConfig(plugin, ConfigFactory.getAdapter(YamlFormat.class)).readFrom(new ByteArrayInputStream(new byte[0]));
        }
        new PluginConfig(plugin, file);
        if (countryLookup == null && config.isLookupEnabled()) {
            // the country look-up: its reader's jars in the library folder, its database in the data folder
            countryLookup = new IpResolver(plugin, StorageManager.getLibraryFolder(plugin), new File(plugin.getDataFolder(), "GeoLite2-Country.mmdb"));
        }
        if (backend == null) {
            backend = new PluginEnvironment(plugin, null, 2, null);
        }
        backend.setMessagesFile(plugin.loadFile(backend.getDataFile()));
        if (storage == null) {
            storage = new DataStore(plugin, null, false, 6, null);
        }
    }

    /** This module, once its settings are loaded. */
    public WelsaRaPlugin2 requireVersion() {
        getConfig();
        return this;
    }

    /** Each thread's date format, made from the configured date pattern. */
    public ThreadLocal getThreadContext() {
        return threadContext;
    }

    /** The messages file's loader. */
    public PluginEnvironment getBackend() {
        return backend;
    }

    /** The punishment priorities. */
    public DataStore getStorage() {
        return storage;
    }

    /** The country lookup, or null when none is loaded. */
    public IpResolver getCountryLookup() {
        return countryLookup;
    }

    public void setCountryLookup(IpResolver countryLookup) {
        this.countryLookup = countryLookup;
    }

    /** The country of the address, or null when no country lookup is loaded. */
    public String lookup(String address) {
        return countryLookup == null ? null : countryLookup.lookup(address);
    }

    /** The most players seen online at once. */
    public int getPeakPlayers() {
        return peakPlayers;
    }

    public void setPeakPlayers(int peakPlayers) {
        this.peakPlayers = peakPlayers;
    }

    /** The configured log level (shown with the debug level). */
    public byte getDebugFlags() {
        return getConfig().getLogLevel();
    }

    public boolean getDebugMode() {
        return getConfig().isDebugMode();
    }

    /** The settings; read from the main config file first if no module loaded them yet. */
    public PluginConfig getConfig() {
        if (config == null) {
            load();
        }
        return config;
    }

    public void setConfig(PluginConfig config) {
        this.config = config;
    }

    /** Whether the named subcommand may be used: it is not in the config's list of blocked commands. */
    public boolean isCommandEnabled(String name) {
        return !ArraysKt.contains(getConfig().getBlacklist(), name);
    }

    public byte getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(byte debugLevel) {
        this.debugLevel = debugLevel;
    }

    public boolean isDebugEnabled() {
        return debugLevel != 0;
    }

    /** Whether the debug level is at least {@code level} (the level is read unsigned). */
    public boolean isLevelEnabled(int level) {
        return (debugLevel & 0xFF) >= level;
    }

    /** Logs the message if debugging is on. */
    public void debug(Object message) {
        if (isDebugEnabled()) {
            plugin.getLogger().info(String.valueOf(message));
        }
    }

    /** Logs the message if the debug level is at least {@code level}. */
    public void debug(int level, String message) {
        if (isLevelEnabled(level)) {
            plugin.getLogger().info(message);
        }
    }

    /** Logs the message followed by the throwable's own description. */
    public void logError(String message, Throwable throwable) {
        plugin.getLogger().severe(message + throwable);
    }

    /** Logs the throwable with its stack trace if the debug level is at least {@code level}. */
    public void logThrowable(Throwable throwable, int level) {
        if (isLevelEnabled(level)) {
            plugin.getLogger().log(Level.SEVERE, throwable.toString(), throwable);
        }
    }

    public void logThrowable(Throwable throwable) {
        logThrowable(throwable, 0);
    }

    /** {@link #logThrowable(Throwable, int)} with the level left out when bit 2 of the mask is set. */
    public static void logThrowable$default(WelsaRaPlugin2 self, Throwable throwable, int level, int mask, Object marker) {
        if ((mask & 2) != 0) {
            level = 0;
        }
        self.logThrowable(throwable, level);
    }

    /** Logs an error report (e.g. a stack trace that was turned into text). */
    public void writeError(String report) {
        plugin.getLogger().severe(report);
    }

    /** The error of the last load of the main config file, or null. */
    public Throwable getStartupError() {
        return startupError;
    }

    public String getStartupMessage() {
        return startupError == null ? null : startupError.toString();
    }

    /** Whether this server's id was made on this start (false once it was read back from its file). */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public Lazy getState() {
        return state;
    }

    public void setState(Lazy state) {
        this.state = state;
    }

    public void setListener(TaskResult listener) {
        this.listener = listener;
    }
}
