package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.logging.Logger;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * The Fabric front end: the mod's entry point (fabric.mod.json names it). The plug-in starts when
 * the mod is initialised, before the server builds its commands, and stops with the server; the
 * server itself is handed to the {@link PlatformAdapter} when it starts.
 */
public class FabricPlugin implements ModInitializer, LitePlugin {
    private static final String MOD_ID = "welsara";

    private final LifecycleManager lifecycle;
    private final FabricPlatform platform;
    private final PlatformAdapter adapter;
    private final boolean permissionsApi;
    private final Logger logger;
    private final List<Future<?>> tasks = new ArrayList<>();
    private ScheduledExecutorService scheduler;

    public FabricPlugin() {
        lifecycle = new LifecycleManager(this);
        platform = new FabricPlatform(this);
        adapter = hasMethod(class_3222.class, "method_64396") ? new PlatformAdapter(this) : new LegacyPlatformAdapter(this);
        permissionsApi = hasClass("me.lucko.fabric.api.permissions.v0.Permissions");
        logger = Logger.getLogger(getName());
    }

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(adapter::setServer);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> disable());
        reload();
    }

    public LifecycleManager getLifecycleManager() {
        return lifecycle;
    }

    public PlatformAdapter getAdapter() {
        return adapter;
    }

    /** Whether the Fabric permissions API is installed. */
    public boolean hasPermissionsApi() {
        return permissionsApi;
    }

    public boolean isMainThread() {
        return adapter.server != null && adapter.isOnMainThread();
    }

    public int getProtocolVersion() {
        return adapter.getGameVersion();
    }

    private ModMetadata getMetadata() {
        return FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow(IllegalStateException::new).getMetadata();
    }

    @Override
    public void enable() {
        synchronized (tasks) {
            for (Future<?> task : tasks) {
                task.cancel(false);
            }
            tasks.clear();
        }
    }

    @Override
    public AbstractConfigFile getDefaultFile() {
        return lifecycle.state;
    }

    @Override
    public Extension[] getModules() {
        return lifecycle.getModules();
    }

    @Override
    public void disable() {
        lifecycle.stop();
        synchronized (tasks) {
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        }
    }

    @Override
    public boolean hasModule(Extension module) {
        boolean applicable = module.isApplicable();

        if (applicable) {
            if (module instanceof OnlinePlayers) {
                registerListener((OnlinePlayers) module);
            }

            if (module instanceof CommandRegistrar) {
                setData((CommandListener) module);
            }
        }

        return applicable;
    }

    @Override
    public ClassFinder getConfig() {
        return lifecycle.classFinder;
    }

    @Override
    public CommandListener getData() {
        return lifecycle.config;
    }

    @Override
    public void setData(CommandListener config) {
        lifecycle.config = config;
    }

    @Override
    public PlayerSession getConsoleSession() {
        return wrapConsole();
    }

    /** The console; a sender without a source until the server has started. */
    @Override
    public PlayerSession wrapConsole() {
        return adapter.server == null ? new SourceSender(this, null) : unwrapPlayer(adapter.getServer());
    }

    @Override
    public AbstractConfigFile loadMainConfig() {
        File configFile = new File(this.getDataFolder(), StringDecoder.decode("", -2102716460));
        AbstractConfigFile config = loadFile(configFile);
        lifecycle.state = config;
        return config;
    }

    @Override
    public File getDataFolder() {
        return FabricLoader.getInstance().getConfigDir().resolve(getName()).toFile();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Extension getModule(Class type) {
        return lifecycle.findCompatibleModule(type);
    }

    @Override
    public Extension findModule(Class type) {
        return lifecycle.findModuleByType(type);
    }

    @Override
    public Extension[] getAllModules() {
        return lifecycle.modules;
    }

    @Override
    public String getName() {
        return getMetadata().getName();
    }

    @Override
    public int getOnlinePlayerCount() {
        return adapter.server == null ? 0 : adapter.getOnlinePlayers().size();
    }

    @Override
    public PlayerSession[] getOnlinePlayers() {
        if (adapter.server == null) {
            return PlayerSession.EMPTY_ARRAY;
        }
        List players = adapter.getOnlinePlayers();
        PlayerSession[] sessions = new PlayerSession[players.size()];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = unwrapPlayer(players.get(i));
        }
        return sessions;
    }

    @Override
    public Map getProperties() {
        return lifecycle.cache;
    }

    @Override
    public ThreadPoolExecutor getThreadPool() {
        ThreadPoolExecutor executor = lifecycle.executor;
        return executor != null ? executor : lifecycle.createExecutor(lifecycle.createThreadFactory());
    }

    @Override
    public long getStartTime() {
        return lifecycle.getUptime();
    }

    @Override
    public final byte getStatus() {
        return 3;
    }

    @Override
    public HostPlatform getPlatform() {
        return platform;
    }

    @Override
    public String getVersion() {
        return getMetadata().getVersion().getFriendlyString();
    }

    @Override
    public void reload() {
        lifecycle.prepare();
        lifecycle.start();
    }

    @Override
    public boolean isEnabled() {
        return lifecycle.running.get();
    }

    @Override
    public boolean isReady() {
        return lifecycle.enabled;
    }

    @Override
    public boolean isRunning() {
        return lifecycle.stopping.get();
    }

    /** Whether the server is in online mode. */
    @Override
    public boolean isLoaded() {
        return adapter.server == null || adapter.isServerRunning();
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isStarted() {
        return true;
    }

    @Override
    public AbstractConfigFile loadFile(File file) {
        return lifecycle.loader.loadConfig(this, file);
    }

    @Override
    public boolean registerIfPresent(String name, Supplier listener) {
        return lifecycle.registerIfClassExists(name, listener);
    }

    /** Runs the task on the server thread (before the server has started: on the pool). */
    @Override
    public void runSync(Runnable task) {
        if (adapter.server == null) {
            runAsync(task);
        } else {
            adapter.runOnMainThread(task);
        }
    }

    @Override
    public void scheduleDelayed(Runnable task, long delay) {
        schedule(() -> runSync(task), delay, 0);
    }

    @Override
    public void runAsync(Runnable task) {
        getThreadPool().execute(task);
    }

    @Override
    public void scheduleAsync(Runnable task, long delay) {
        schedule(() -> runAsync(task), delay, 0);
    }

    @Override
    public void runRepeatingSync(Runnable task) {
        runAsync(task);
    }

    @Override
    public void scheduleRepeatingSync(Runnable task, long initialDelay, long repeatDelay) {
        schedule(() -> runSync(task), initialDelay, repeatDelay);
    }

    @Override
    public void scheduleRepeating(Runnable task, long initialDelay, long interval) {
        schedule(() -> runAsync(task), initialDelay, interval);
    }

    /** Schedules the task after delay ticks (50 ms each), then every period ticks if period > 0. */
    private void schedule(Runnable task, long delay, long period) {
        synchronized (tasks) {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor(lifecycle.createThreadFactory().build());
            }
            tasks.removeIf(Future::isDone);
            tasks.add(period > 0
                    ? scheduler.scheduleAtFixedRate(task, delay * 50L, period * 50L, TimeUnit.MILLISECONDS)
                    : scheduler.schedule(task, delay * 50L, TimeUnit.MILLISECONDS));
        }
    }

    @Override
    public void logMessage(String message) {
        AbstractConfigFile.extractResource(this.getDataFolder(), message, false);
    }

    @Override
    public void registerLoader(ConfigLoader loader) {
        lifecycle.loader = loader;
    }

    @Override
    public void registerListener(OnlinePlayers listener) {
        lifecycle.server = listener;
    }

    /** Fabric's events keep their listeners: there is nothing to unregister. */
    @Override
    public void reset() {
    }

    /** The listeners register themselves with Fabric's events (see {@link LoginQueryHandler#register}). */
    @Override
    public void registerComponents(@Nullable ListenerComponent... components) {
    }

    @Override
    public void unregisterComponents(@Nullable ListenerComponent... components) {
    }

    @Override
    public PlayerSession forgetPlayer(Object input) {
        if (input instanceof PlayerSession) {
            return (PlayerSession) lifecycle.cache.remove(((PlayerSession) input).getName());
        }
        return adapter.unloadUser(input);
    }

    @Override
    public PlayerSession unwrapPlayer(Object input) {
        if (input instanceof PlayerSession) {
            return (PlayerSession) input;
        }
        if (input instanceof class_2168 || input instanceof class_3222) {
            return adapter.getUser(input);
        }
        throw new IllegalArgumentException();
    }

    private static boolean hasMethod(Class type, String name) {
        try {
            type.getMethod(name);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
