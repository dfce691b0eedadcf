package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * The start and stop of the plug-in, shared by the front ends: {@link #prepare()} and
 * {@link #start()} find and load the modules and listeners, {@link #stop()} unloads them. It also
 * holds what the front end keeps for the modules: the sender cache, the thread pool and the flags.
 */
public final class LifecycleManager {
    private final LitePlugin plugin;

    public AbstractConfigFile state;
    public ClassFinder classFinder;
    public ConfigLoader loader;
    public CommandListener config;
    public PlayerSession context;
    public Extension[] modules = LitePlugin.EMPTY;
    public final Map cache = new ConcurrentHashMap();
    public ThreadPoolExecutor executor;
    public final AtomicBoolean stopping = new AtomicBoolean();
    public final AtomicBoolean running = new AtomicBoolean();
    public final AtomicBoolean initializing = new AtomicBoolean();
    public boolean enabled;
    public OnlinePlayers server;

    private long startTime;
    private ListenerComponent[] components = new ListenerComponent[0];

    public LifecycleManager(LitePlugin plugin) {
        this.plugin = plugin;
    }

    public void prepare() {
        initializing.set(true);
        stopping.set(false);
        startTime = System.currentTimeMillis();
        classFinder = new ClassFinder(plugin);
        plugin.getDataFolder().mkdirs();
    }

    public void start() {
        try {
            context = plugin.wrapConsole();
            modules = ModuleRegistry.findModules(plugin);
            for (Extension module : modules) {
                module.onLoad();
            }

            List found = classFinder.instantiateFromClassLocation(ListenerComponent.class, new Class[]{LitePlugin.class}, new Object[]{plugin});
            List<ListenerComponent> registered = new ArrayList<>();
            for (Object component : found) {
                if (!(component instanceof Extension)) {
                    registered.add(((ListenerComponent) component).registerListener());
                }
            }
            components = registered.toArray(new ListenerComponent[0]);

            if (config != null) {
                config.registerCommands();
            }
            running.set(true);
            enabled = true;
        } finally {
            initializing.set(false);
        }
    }

    public void stop() {
        stopping.set(true);
        try {
            for (int i = modules.length - 1; i >= 0; i--) {
                modules[i].onUnload();
            }
            plugin.unregisterComponents(components);
            plugin.reset();
            plugin.enable();
        } finally {
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            cache.clear();
            modules = LitePlugin.EMPTY;
            components = new ListenerComponent[0];
            config = null;
            server = null;
            running.set(false);
            enabled = false;
        }
    }

    public Extension[] getAllModules() {
        return modules;
    }

    public Extension[] getModules() {
        return modules;
    }

    public Extension findModuleByType(Class type) {
        for (Extension module : modules) {
            if (module.getClass() == type) {
                return module;
            }
        }
        return null;
    }

    public Extension findCompatibleModule(Class type) {
        for (Extension module : modules) {
            if (type.isInstance(module)) {
                return module;
            }
        }
        return null;
    }

    public int getSessionCount() {
        return server == null ? 0 : server.getOnlineCount();
    }

    public PlayerSession[] getSessions() {
        return server == null ? PlayerSession.EMPTY_ARRAY : server.getOnlinePlayers();
    }

    public ThreadFactoryBuilder createThreadFactory() {
        return new ThreadFactoryBuilder().setDaemon(true);
    }

    public ThreadPoolExecutor createExecutor(ThreadFactoryBuilder builder) {
        executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), builder.build());
        return executor;
    }

    public long getUptime() {
        return startTime;
    }

    /** Registers the components that the supplier makes if the named class is on the class path. */
    public boolean registerIfClassExists(String className, Supplier supplier) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
        plugin.registerComponents((ListenerComponent[]) supplier.get());
        return true;
    }

    /** Drops the cached senders that are no longer online. */
    public void trimCache() {
        Iterator iterator = cache.values().iterator();
        while (iterator.hasNext()) {
            if (!((PlayerSession) iterator.next()).isOnline()) {
                iterator.remove();
            }
        }
    }
}
