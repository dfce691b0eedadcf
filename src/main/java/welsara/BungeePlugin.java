/*
 * Adapts a BungeeCord proxy plugin to the LitePlugin interface by forwarding most calls to a
 * LifecycleManager built in the constructor, which holds the shared state: modules, config,
 * session cache, executor and lifecycle flags. On the Bungee side, onEnable calls reload, which
 * runs prepare then start on the manager, and onDisable calls disable, which stops it. Delays are
 * given in ticks and are turned into milliseconds on the proxy scheduler, and the "sync" variants
 * route to the async ones. Command senders are wrapped in SenderWrapper sessions and cached by
 * name in the manager's cache map.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;

import org.jetbrains.annotations.Nullable;

public class BungeePlugin extends Plugin implements LitePlugin {
    private final LifecycleManager lifecycle;

    public BungeePlugin() {
        lifecycle = new LifecycleManager(this);
    }

    @Override
    public void enable() {
        // Cancels every task this plugin has scheduled on the proxy scheduler.
        getProxy().getScheduler().cancel(this);
    }

    @Override
    public AbstractConfigFile getDefaultFile() {
        return lifecycle.state;
    }

    @Override
    public Extension[] getModules() {
        return lifecycle.getAllModules();
    }

    @Override
    public void disable() {
        lifecycle.stop();
    }

    @Override
    public boolean hasModule(Extension module) {
        // A module is wired in only when it reports itself applicable. A BungeeOnlinePlayers
        // becomes the manager's player listener, and a BungeeCommandRegistrar replaces the command
        // listener. The return value reports applicability whatever the module's type.
        boolean applicable = module.isApplicable();

        if (applicable) {
            if (module instanceof BungeeOnlinePlayers) {
                registerListener((OnlinePlayers) module);
            }

            if (module instanceof BungeeCommandRegistrar) {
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
        return lifecycle.context;
    }

    @Override
    public Extension findModule(Class moduleClass) {
        return lifecycle.findModuleByType(moduleClass);
    }

    @Override
    public Extension getModule(Class type) {
        return lifecycle.findCompatibleModule(type);
    }

    @Override
    public Extension[] getAllModules() {
        return lifecycle.modules;
    }

    @Override
    public String getName() {
        return getDescription().getName();
    }

    @Override
    public int getOnlinePlayerCount() {
        return lifecycle.getSessionCount();
    }

    @Override
    public PlayerSession[] getOnlinePlayers() {
        return lifecycle.getSessions();
    }

    @Override
    public Map getProperties() {
        return lifecycle.cache;
    }

    @Override
    public ThreadPoolExecutor getThreadPool() {
        try {
            // The manager's executor is reused once it is set; otherwise a new one is built from a
            // fresh thread factory builder.
            ThreadPoolExecutor executor = lifecycle.executor;

            if (executor != null) {
                return executor;
            }

            ThreadFactoryBuilder builder = lifecycle.createThreadFactory();

            try {
                // If the proxy's GroupedThreadFactory has no (Plugin, String) constructor, the
                // resulting NoSuchMethodError leads to the single-argument constructor being found
                // and invoked through reflection.
                builder.setThreadFactory(new GroupedThreadFactory(this, this.getName()));
            } catch (NoSuchMethodError e) {
                // Fall back to the constructor taking only the plugin
                builder.setThreadFactory(GroupedThreadFactory.class.getConstructor(Plugin.class)
                        .newInstance(this));
            }

            return lifecycle.createExecutor(builder);
        } catch (Throwable t) {
            // Any throwable, including reflective exceptions, propagates unchanged and undeclared
            // instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public long getStartTime() {
        return lifecycle.getUptime();
    }

    @Override
    public final byte getStatus() {
        return 1;
    }

    @Override
    public HostPlatform getPlatform() {
        return new BungeeAdapter(this);
    }

    @Override
    public String getVersion() {
        return this.getDescription().getVersion();
    }

    @Override
    public PlayerSession wrapConsole() {
        return unwrapPlayer(getProxy().getConsole());
    }

    @Override
    public AbstractConfigFile loadMainConfig() {
        // The file name comes from a decoded string and is resolved inside the data folder. The
        // loaded config is stored as the manager's state, which getDefaultFile returns afterwards.
        File configFile = new File(this.getDataFolder(), StringDecoder.decode("", -2102716460));
        AbstractConfigFile config = loadFile(configFile);
        lifecycle.state = config;
        return config;
    }

    @Override
    public void reload() {
        // prepare runs before start; onEnable goes through this same path.
        lifecycle.prepare();
        lifecycle.start();
    }

    @Override
    public boolean isRunning() {
        // Reports the manager's stopping flag.
        return lifecycle.stopping.get();
    }

    @Override
    public boolean isLoaded() {
        // Reflects the proxy's online-mode setting.
        return getProxy().getConfig().isOnlineMode();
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
    public boolean isEnabled() {
        return lifecycle.running.get();
    }

    @Override
    public boolean isReady() {
        return lifecycle.enabled;
    }

    @Override
    public AbstractConfigFile loadFile(File file) {
        return lifecycle.loader.loadConfig(this, file);
    }

    public void onDisable() {
        this.disable();
    }

    public void onEnable() {
        reload();
    }

    @Override
    public boolean registerIfPresent(String name, Supplier listener) {
        return lifecycle.registerIfClassExists(name, listener);
    }

    @Override
    public void runSync(Runnable task) {
        // Runs the task on the plugin's thread pool through runAsync.
        runAsync(task);
    }

    @Override
    public void scheduleDelayed(Runnable task, long delay) {
        scheduleAsync(task, delay);
    }

    @Override
    public void runAsync(Runnable task) {
        getThreadPool().execute(task);
    }

    @Override
    public void scheduleAsync(Runnable task, long delay) {
        // A negative delay is rejected before anything is scheduled, and the exception message
        // ends with the offending value.
        if (delay < 0) throw new IllegalArgumentException(StringDecoder.decode("", -660770199) + delay);

        try {
            // One tick is 50 ms, so a delay of 20 is scheduled as 1000 ms.
            getProxy().getScheduler().schedule(
                    this,
                    task,
                    delay * 50L,
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
            handleRejection(ex);
        }
    }

    @Override
    public void runRepeatingSync(Runnable task) {
        runAsync(task);
    }

    @Override
    public void scheduleRepeatingSync(Runnable task, long initialDelay, long repeatDelay) {
        scheduleRepeating(task, initialDelay, repeatDelay);
    }

    @Override
    public void scheduleRepeating(Runnable task, long initialDelay, long interval) {
        try {
            // The initial delay and the interval are both converted from ticks. For example, 0 and
            // 20 run the task at once and then every 1000 ms.
            getProxy().getScheduler().schedule(
                    this,
                    task,
                    initialDelay * 50L,
                    interval * 50L,
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
            handleRejection(ex);
        }
    }

    private void handleRejection(Exception ex) {
        // While the manager's initializing flag is set, a rejected task only logs a warning. At
        // any other time the exception is rethrown unchecked.
        if (!lifecycle.initializing.get()) {
            throw sneakyThrow(ex);
        }

        getLogger().warning(StringDecoder.decode("", -665565832));
    }

    @Override
    public void logMessage(String message) {
        // The message string is handed to extractResource as the resource name, with the data
        // folder as the destination.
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

    @Override
    public void reset() {
        // Unregisters every listener this plugin has registered with the proxy plugin manager.
        getProxy().getPluginManager().unregisterListeners(this);
    }

    @Override
    public void registerComponents(@Nullable ListenerComponent... components) {
        // A null varargs array does nothing, and components that are not BungeeListener instances
        // are skipped.
        if (components == null) {
            return;
        }

        for (ListenerComponent listener : components) {
            if (listener instanceof BungeeListener) {
                getProxy().getPluginManager().registerListener(this, (BungeeListener) listener);
            }
        }
    }

    @Override
    public void unregisterComponents(@Nullable ListenerComponent... components) {
        if (components == null) {
            return;
        }

        for (ListenerComponent listener : components) {
            if (listener instanceof BungeeListener) {
                getProxy().getPluginManager().unregisterListener((BungeeListener) listener);
            }
        }
    }

    @Override
    public PlayerSession forgetPlayer(Object input) {
        // The cache entry is keyed by name, and the method returns the removed session, or null if
        // none was cached. Any other input type throws IllegalArgumentException.
        if (input instanceof CommandSender) {
            CommandSender player = ((CommandSender) input);
            return (PlayerSession) lifecycle.cache.remove(player.getName());
        }

        if (input instanceof PlayerSession) {
            PlayerSession player = ((PlayerSession) input);
            return (PlayerSession) lifecycle.cache.remove(player.getName());
        }

        throw new IllegalArgumentException();
    }

    @Override
    public PlayerSession unwrapPlayer(Object input) {
        if (input instanceof CommandSender) {
            CommandSender player = ((CommandSender) input);
            Map cache = lifecycle.cache;
            // A cached wrapper is reused only if it wraps this exact sender instance. A different
            // sender object under the same name gets a fresh SenderWrapper that replaces the old
            // entry.
            PlayerSession wrapper = (PlayerSession) cache.get(player.getName());

            if (wrapper == null || wrapper.getSender() != player) {
                wrapper = new SenderWrapper(this, player);
                // The manager trims its cache before the new entry is inserted.
                lifecycle.trimCache();
                cache.put(player.getName(), wrapper);
            }

            return wrapper;
        }

        if (input instanceof PlayerSession) {
            // A PlayerSession is returned as is, without being cached.
            return ((PlayerSession) input);
        }

        throw new IllegalArgumentException();
    }

    public LifecycleManager getCore() {
        return lifecycle;
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged. The RuntimeException return type
        // lets callers write "throw sneakyThrow(t)" so the compiler sees that path end.
        throw (T) thrown;
    }
}
