package welsara;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Bukkit front end: the plug-in's main class (plugin.yml). As on BungeeCord, enabling prepares
 * and starts the {@link LifecycleManager} and disabling stops it. The commands that plugin.yml
 * declares run through this class's onCommand and onTabComplete, which hand them on to the command
 * registrar ({@link #getData()}). {@link #isEnabled()} is JavaPlugin's (final there).
 */
public class BukkitPlugin extends JavaPlugin implements LitePlugin {
    private final LifecycleManager lifecycle = new LifecycleManager(this);

    @Override
    public void onEnable() {
        runAsync(new DelayedEnableTask(this));
        reload();
        // the hooks into AuthMe's login and ProtocolLib's packets, when those plug-ins are present
        registerIfPresent("fr.xephi.authme.events.LoginEvent", () -> new ListenerComponent[]{new AuthMeLoginListener(this)});
        registerIfPresent("com.comphenix.protocol.ProtocolLibrary", () -> {
            ProtocolLibHelper.addListener(getModule(WelsaRaPlugin2.class), new ChatPacketAdapter(this));
            return new ListenerComponent[0];
        });
    }

    @Override
    public void onDisable() {
        disable();
    }

    /** Whether the plug-in has started: its modules and listeners are loaded. */
    public boolean isInitialized() {
        return lifecycle.enabled;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CommandListener data = getData();
        return data instanceof CommandExecutor && ((CommandExecutor) data).onCommand(sender, command, label, args);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        CommandListener data = getData();
        return data == null ? null : data.complete(null, command.getName(), unwrapPlayer(sender), args);
    }

    @Override
    public void enable() {
        getServer().getScheduler().cancelTasks(this);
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

    /** Keeps the applicable modules; the command registrar (BukkitCommands) sets itself as getData(). */
    @Override
    public boolean hasModule(Extension module) {
        boolean applicable = module.isApplicable();
        if (applicable) {
            if (module instanceof BukkitOnlinePlayers) {
                registerListener((OnlinePlayers) module);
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
    public PlayerSession wrapConsole() {
        return unwrapPlayer(getServer().getConsoleSender());
    }

    @Override
    public AbstractConfigFile loadMainConfig() {
        // the main configuration file: the same hidden name as BungeePlugin's
        AbstractConfigFile config = loadFile(new File(getDataFolder(), StringDecoder.decode("", -2102716460)));
        lifecycle.state = config;
        return config;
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
        ThreadPoolExecutor executor = lifecycle.executor;
        return executor != null && !executor.isShutdown() ? executor : lifecycle.createExecutor(lifecycle.createThreadFactory());
    }

    @Override
    public long getStartTime() {
        return lifecycle.getUptime();
    }

    @Override
    public final byte getStatus() {
        return 0;
    }

    @Override
    public HostPlatform getPlatform() {
        return new BukkitPlatform(this);
    }

    @Override
    public String getVersion() {
        return getDescription().getVersion();
    }

    @Override
    public void reload() {
        lifecycle.prepare();
        lifecycle.start();
    }

    @Override
    public boolean isReady() {
        return lifecycle.enabled;
    }

    @Override
    public boolean isRunning() {
        return lifecycle.stopping.get();
    }

    @Override
    public boolean isLoaded() {
        return getServer().getOnlineMode();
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
    public void registerComponents(ListenerComponent... components) {
        for (ListenerComponent component : components) {
            if (component instanceof Listener) {
                getServer().getPluginManager().registerEvents((Listener) component, this);
            }
        }
    }

    @Override
    public void unregisterComponents(ListenerComponent... components) {
        for (ListenerComponent component : components) {
            if (component instanceof Listener) {
                HandlerList.unregisterAll((Listener) component);
            }
        }
    }

    @Override
    public boolean registerIfPresent(String className, Supplier supplier) {
        return lifecycle.registerIfClassExists(className, supplier);
    }

    /** Runs the task on the main thread; Folia has none, so there it runs on the global region. */
    @Override
    public void runSync(Runnable task) {
        try {
            getServer().getScheduler().runTask(this, task);
        } catch (UnsupportedOperationException folia) {
            SchedulerUtil.runGlobal(this, task);
        }
    }

    @Override
    public void scheduleDelayed(Runnable task, long delay) {
        getServer().getScheduler().runTaskLater(this, task, delay);
    }

    @Override
    public void runAsync(Runnable task) {
        getThreadPool().execute(task);
    }

    @Override
    public void scheduleAsync(Runnable task, long delay) {
        getServer().getScheduler().runTaskLaterAsynchronously(this, task, delay);
    }

    @Override
    public void runRepeatingSync(Runnable task) {
        runAsync(task);
    }

    @Override
    public void scheduleRepeatingSync(Runnable task, long delay, long period) {
        getServer().getScheduler().runTaskTimer(this, task, delay, period);
    }

    @Override
    public void scheduleRepeating(Runnable task, long delay, long period) {
        getServer().getScheduler().runTaskTimerAsynchronously(this, task, delay, period);
    }

    @Override
    public void logMessage(String message) {
        AbstractConfigFile.extractResource(getDataFolder(), message, false);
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
        HandlerList.unregisterAll(this);
    }

    @Override
    public PlayerSession forgetPlayer(Object input) {
        if (input instanceof CommandSender) {
            return (PlayerSession) lifecycle.cache.remove(((CommandSender) input).getName());
        }
        if (input instanceof PlayerSession) {
            return (PlayerSession) lifecycle.cache.remove(((PlayerSession) input).getName());
        }
        throw new IllegalArgumentException();
    }

    @Override
    public PlayerSession unwrapPlayer(Object input) {
        if (input instanceof CommandSender) {
            CommandSender sender = (CommandSender) input;
            Map cache = lifecycle.cache;
            PlayerSession wrapper = (PlayerSession) cache.get(sender.getName());
            if (wrapper == null || wrapper.getSender() != sender) {
                wrapper = new BukkitSender(this, sender);
                lifecycle.trimCache();
                cache.put(sender.getName(), wrapper);
            }
            return wrapper;
        }
        if (input instanceof PlayerSession) {
            return (PlayerSession) input;
        }
        throw new IllegalArgumentException();
    }
}
