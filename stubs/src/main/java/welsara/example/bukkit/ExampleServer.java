// A stand-in for a Bukkit (Paper) server, used by the example host: the Server, its PluginManager
// (listeners registered by reflection on @EventHandler methods, called in order of priority), its
// scheduler (a "Server thread" for main-thread tasks, ticks of 50 ms, and a pool for asynchronous
// ones; Paper's region schedulers run on the main thread too), its plug-in channels, its commands
// and its console. The online players are ExamplePlayers.
package welsara.example.bukkit;

import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import io.papermc.paper.threadedregions.scheduler.RegionScheduler;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class ExampleServer implements Server {

    final PrintStream out;
    private final Logger logger = Logger.getLogger("ExampleServer");
    private final Map<String, Plugin> plugins = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private final Map<String, ExamplePlayer> online = new ConcurrentHashMap<>();
    private final Map<UUID, ExamplePlayer> known = new ConcurrentHashMap<>();
    private final Map<Plugin, Set<String>> outgoingChannels = new ConcurrentHashMap<>();
    private final ConsoleCommandSender console = new Console();
    private final PluginManager pluginManager = new Plugins();
    private final Scheduler scheduler = new Scheduler();
    private final Messenger messenger = new Channels();
    final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "Server thread"));
    private final ScheduledExecutorService asyncThreads = Executors.newScheduledThreadPool(2, r -> daemon(r, "Scheduler thread"));

    public ExampleServer(PrintStream out) {
        this.out = out;
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    /** Runs the action on the main thread and waits for it; its exception is thrown here. */
    <T> T sync(Callable<T> action) {
        try {
            return mainThread.submit(action).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }

    void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    void addCommand(Command command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    Collection<String> getCommandNames() {
        return commands.keySet();
    }

    void addPlayer(ExamplePlayer player) {
        online.put(player.getName().toLowerCase(), player);
        known.put(player.getUniqueId(), player);
    }

    void removePlayer(ExamplePlayer player) {
        online.remove(player.getName().toLowerCase(), player);
    }

    ExamplePlayer getPlayer(String name) {
        return online.get(name.toLowerCase());
    }

    Logger getLogger() {
        return logger;
    }

    void shutdown() {
        mainThread.shutdownNow();
        asyncThreads.shutdownNow();
    }

    @Override public String getVersion() { return "example (MC: 1.21)"; }
    @Override public String getBukkitVersion() { return "1.21-R0.1-SNAPSHOT"; }
    /** Offline mode: the players' UUIDs are made from their names, as behind a proxy. */
    @Override public boolean getOnlineMode() { return false; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableCollection(new ArrayList<>(online.values())); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public Messenger getMessenger() { return messenger; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public GlobalRegionScheduler getGlobalRegionScheduler() { return (plugin, run) -> scheduler.schedule(plugin, run, 0, -1, mainThread); }
    @Override public RegionScheduler getRegionScheduler() { return (plugin, location, run) -> scheduler.schedule(plugin, run, 0, -1, mainThread); }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        ExamplePlayer player = known.get(id);
        if (player != null) {
            return player;
        }
        return new OfflinePlayer() {
            @Override public String getName() { return null; }
            @Override public UUID getUniqueId() { return id; }
            @Override public boolean isOnline() { return false; }
        };
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commands.get(name.toLowerCase());
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    /** Runs the command line (no leading '/') for the sender; false if no such command exists. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        command.execute(sender, words[0], args);
        return true;
    }

    /** The console: has every permission, prints what it is sent. */
    private class Console implements ConsoleCommandSender {
        @Override public String getName() { return "CONSOLE"; }
        @Override public void sendMessage(String message) { out.println("[console] " + message); }
        @Override public boolean hasPermission(String name) { return true; }
    }

    private class Plugins implements PluginManager {
        @Override public Plugin getPlugin(String name) { return plugins.get(name); }
        @Override public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

        @Override
        @SuppressWarnings("unchecked")
        public void registerEvents(Listener listener, Plugin plugin) {
            if (!plugin.isEnabled()) {
                throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
            }
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    continue;
                }
                HandlerList.of((Class<? extends Event>) method.getParameterTypes()[0])
                        .register(new RegisteredListener(listener, method, handler.priority(), plugin, handler.ignoreCancelled()));
            }
        }

        /** Calls the handlers; one that throws is logged and the others still run. */
        @Override
        public void callEvent(Event event) {
            for (RegisteredListener handler : HandlerList.of(event.getClass()).getRegisteredListeners()) {
                if (!handler.getPlugin().isEnabled()) {
                    continue;
                }
                try {
                    handler.callEvent(event);
                } catch (InvocationTargetException e) {
                    logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.getPlugin().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Tasks by plug-in; a task that throws is logged. Ticks are 50 ms. */
    private class Scheduler implements BukkitScheduler {
        private final AtomicInteger ids = new AtomicInteger();
        private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

        private class Task implements BukkitTask, Runnable {
            final int id = ids.incrementAndGet();
            final Plugin owner;
            final Runnable task;
            final boolean repeating;
            ScheduledFuture<?> future;

            Task(Plugin owner, Runnable task, boolean repeating) {
                this.owner = owner;
                this.task = task;
                this.repeating = repeating;
            }

            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logger.log(Level.WARNING, "Plugin " + owner.getName() + " generated an exception while executing task " + id, t);
                } finally {
                    if (!repeating) {
                        tasks.remove(id);
                    }
                }
            }
        }

        /** Period below 0: runs once; 0 counts as 1 tick, as in Bukkit. */
        synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period, ScheduledExecutorService executor) {
            Task task = new Task(plugin, runnable, period >= 0);
            tasks.put(task.id, task);
            long delayMs = Math.max(0, delay) * 50;
            task.future = period < 0
                    ? executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
                    : executor.scheduleAtFixedRate(task, delayMs, Math.max(1, period) * 50, TimeUnit.MILLISECONDS);
            return task;
        }

        @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, -1, mainThread); }
        @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1, mainThread); }
        @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, period, mainThread); }
        @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1, asyncThreads); }
        @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, period, asyncThreads); }

        @Override
        public synchronized void cancelTasks(Plugin plugin) {
            for (Task task : new ArrayList<>(tasks.values())) {
                if (task.owner == plugin) {
                    task.future.cancel(false);
                    tasks.remove(task.id);
                }
            }
        }
    }

    /** Outgoing plug-in channels; a channel needs a namespace ("namespace:name"), as since 1.13. */
    private class Channels implements Messenger {
        @Override
        public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
            return outgoingChannels.getOrDefault(plugin, Set.of()).contains(channel);
        }

        @Override
        public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
            if (channel.indexOf(':') <= 0 || channel.endsWith(":")) {
                throw new IllegalArgumentException("Channel must contain : separator (attempted to use " + channel + ")");
            }
            outgoingChannels.computeIfAbsent(plugin, p -> ConcurrentHashMap.newKeySet()).add(channel);
        }
    }

    /** Entity tasks (Paper): run on the main thread while the player is online, else `retired`. */
    boolean runForEntity(ExamplePlayer player, Plugin plugin, Runnable run, Runnable retired, long delay) {
        if (!player.isOnline()) {
            return false;
        }
        scheduler.schedule(plugin, () -> {
            Runnable next = player.isOnline() ? run : retired;
            if (next != null) {
                next.run();
            }
        }, Math.max(1, delay), -1, mainThread);
        return true;
    }

    List<String> getListenerNames(Plugin plugin) {
        List<String> names = new ArrayList<>();
        for (RegisteredListener handler : HandlerList.getRegisteredListeners(plugin)) {
            names.add(handler.getListener().getClass().getSimpleName());
        }
        return names;
    }
}
