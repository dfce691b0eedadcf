// A stand-in for the BungeeCord proxy used by the example host (BungeeHost): the real
// proxy is served by no registry, so this one keeps its players, servers, console and
// scheduler in memory and uses the real PluginManager from bungeecord-api.
package welsara.example.bungee;

import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import net.md_5.bungee.protocol.ProtocolConstants;

public class ExampleProxy extends ProxyServer {

    final PrintStream out;
    private final File pluginsFolder;
    private final Logger logger = Logger.getLogger("ExampleProxy");
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final Map<String, ProxiedPlayer> players = new ConcurrentHashMap<>();
    private final ListenerInfo listener;
    private final CommandSender console = new Console();
    private final Scheduler scheduler = new Scheduler();
    private final Config config = new Config();
    private final PluginManager pluginManager;

    public ExampleProxy(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        for (String name : List.of("lobby", "survival")) {
            servers.put(name, new Info(name, new InetSocketAddress("127.0.0.1", 25565 + servers.size())));
        }
        listener = new ListenerInfo(new InetSocketAddress("0.0.0.0", 25577), "example", 100, 60,
                List.of("lobby"), false, Map.of(), "GLOBAL_PING", true, false, 25577, false, false);
        pluginManager = new PluginManager(this);
    }

    void addPlayer(ProxiedPlayer player) {
        players.put(player.getName().toLowerCase(), player);
    }

    void removePlayer(ProxiedPlayer player) {
        players.remove(player.getName().toLowerCase(), player);
    }

    ListenerInfo getListener() {
        return listener;
    }

    void shutdownScheduler() {
        scheduler.executor.shutdownNow();
    }

    @Override public String getName() { return "example"; }
    @Override public String getVersion() { return "example"; }
    @Override public Logger getLogger() { return logger; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public CommandSender getConsole() { return console; }
    @Override public TaskScheduler getScheduler() { return scheduler; }
    @Override public ProxyConfig getConfig() { return config; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return Collections.unmodifiableCollection(players.values()); }
    @Override public int getOnlineCount() { return players.size(); }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name.toLowerCase()); }
    @Override public Map<String, ServerInfo> getServers() { return Collections.unmodifiableMap(servers); }
    @Override public ServerInfo getServerInfo(String name) { return servers.get(name); }
    @Override public Collection<String> getDisabledCommands() { return config.getDisabledCommands(); }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public String getGameVersion() { return ProtocolConstants.SUPPORTED_VERSIONS.get(ProtocolConstants.SUPPORTED_VERSIONS.size() - 1); }
    @Override public int getProtocolVersion() { return ProtocolConstants.SUPPORTED_VERSION_IDS.get(ProtocolConstants.SUPPORTED_VERSION_IDS.size() - 1); }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        for (ProxiedPlayer player : players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // The real PluginManager asks for this message when a sender lacks a command's permission.
    @Override
    public String getTranslation(String name, Object... args) {
        return name.equals("no_permission") ? ChatColor.RED + "You do not have permission to execute this command!" : name;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        return new ConfigurationAdapter() {
            @Override public Collection<String> getGroups(String player) { return Collections.emptyList(); }
            @Override public Collection<String> getPermissions(String group) { return Collections.emptyList(); }
            @Override public void load() { throw new UnsupportedOperationException(); }
            @Override public int getInt(String path, int def) { throw new UnsupportedOperationException(); }
            @Override public String getString(String path, String def) { throw new UnsupportedOperationException(); }
            @Override public boolean getBoolean(String path, boolean def) { throw new UnsupportedOperationException(); }
            @Override public Collection<?> getList(String path, Collection<?> def) { throw new UnsupportedOperationException(); }
            @Override public Map<String, ServerInfo> getServers() { throw new UnsupportedOperationException(); }
            @Override public Collection<ListenerInfo> getListeners() { throw new UnsupportedOperationException(); }
        };
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        return new Info(name, address);
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        return new Info(name, (InetSocketAddress) address);
    }

    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw new UnsupportedOperationException(); }
    @Override public void setReconnectHandler(ReconnectHandler handler) { throw new UnsupportedOperationException(); }
    @Override public void stop() { throw new UnsupportedOperationException(); }
    @Override public void stop(String reason) { throw new UnsupportedOperationException(); }
    @Override public void registerChannel(String channel) { throw new UnsupportedOperationException(); }
    @Override public void unregisterChannel(String channel) { throw new UnsupportedOperationException(); }
    @Override public Collection<String> getChannels() { throw new UnsupportedOperationException(); }
    @Override public void broadcast(String message) { throw new UnsupportedOperationException(); }
    @Override public void broadcast(BaseComponent... message) { throw new UnsupportedOperationException(); }
    @Override public void broadcast(BaseComponent message) { throw new UnsupportedOperationException(); }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { throw new UnsupportedOperationException(); }
    @Override public Title createTitle() { throw new UnsupportedOperationException(); }
    @Override public Unsafe unsafe() { throw new UnsupportedOperationException(); }

    /** The console: has every permission, prints what it is sent. */
    private class Console implements CommandSender {
        @Override public String getName() { return "CONSOLE"; }
        @Override public void sendMessage(String message) { out.println("[console] " + message); }
        @Override public void sendMessages(String... messages) { for (String m : messages) sendMessage(m); }
        @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
        @Override public void sendMessage(BaseComponent message) { sendMessage(message.toLegacyText()); }
        @Override public Collection<String> getGroups() { return Collections.emptySet(); }
        @Override public void addGroups(String... groups) { throw new UnsupportedOperationException(); }
        @Override public void removeGroups(String... groups) { throw new UnsupportedOperationException(); }
        @Override public boolean hasPermission(String permission) { return true; }
        @Override public void setPermission(String permission, boolean value) { throw new UnsupportedOperationException(); }
        @Override public Collection<String> getPermissions() { return Collections.emptySet(); }
    }

    /** A back-end server the stand-in players can be "on". */
    private class Info implements ServerInfo {
        private final String name;
        private final InetSocketAddress address;

        Info(String name, InetSocketAddress address) {
            this.name = name;
            this.address = address;
        }

        @Override public String getName() { return name; }
        @Override public InetSocketAddress getAddress() { return address; }
        @Override public SocketAddress getSocketAddress() { return address; }
        @Override public String getMotd() { return name; }
        @Override public boolean isRestricted() { return false; }
        @Override public String getPermission() { return "bungeecord.server." + name; }
        @Override public boolean canAccess(CommandSender sender) { return true; }

        @Override
        public Collection<ProxiedPlayer> getPlayers() {
            List<ProxiedPlayer> on = new ArrayList<>();
            for (ProxiedPlayer player : players.values()) {
                if (player.getServer() != null && player.getServer().getInfo() == this) {
                    on.add(player);
                }
            }
            return on;
        }

        @Override public void sendData(String channel, byte[] data) { throw new UnsupportedOperationException(); }
        @Override public boolean sendData(String channel, byte[] data, boolean queue) { throw new UnsupportedOperationException(); }
        @Override public void ping(Callback<ServerPing> callback) { throw new UnsupportedOperationException(); }

        @Override public String toString() { return name; }
    }

    /** The proxy configuration: online mode, one listener, nothing disabled. */
    private class Config implements ProxyConfig {
        @Override public boolean isOnlineMode() { return true; }
        @Override public Collection<ListenerInfo> getListeners() { return List.of(listener); }
        @Override public Map<String, ServerInfo> getServers() { return ExampleProxy.this.getServers(); }
        @Override public boolean isLogCommands() { return false; }
        @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
        @Override public int getServerConnectTimeout() { return 5000; }
        @Override public int getTimeout() { throw new UnsupportedOperationException(); }
        @Override public String getUuid() { throw new UnsupportedOperationException(); }
        @Override public int getRemotePingCache() { throw new UnsupportedOperationException(); }
        @Override public int getPlayerLimit() { throw new UnsupportedOperationException(); }
        @Override public int getRemotePingTimeout() { throw new UnsupportedOperationException(); }
        @Override public int getThrottle() { throw new UnsupportedOperationException(); }
        @Override public boolean isIpForward() { throw new UnsupportedOperationException(); }
        @Override public String getFavicon() { throw new UnsupportedOperationException(); }
        @Override public Favicon getFaviconObject() { throw new UnsupportedOperationException(); }
    }

    /** Runs plug-in tasks on a ScheduledExecutorService with daemon threads. */
    private class Scheduler implements TaskScheduler {
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
            Thread thread = new Thread(r, "example-scheduler");
            thread.setDaemon(true);
            return thread;
        });
        private final AtomicInteger ids = new AtomicInteger();
        private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

        private class Task implements ScheduledTask {
            final int id = ids.incrementAndGet();
            final Plugin owner;
            final Runnable task;
            ScheduledFuture<?> future;

            Task(Plugin owner, Runnable task) {
                this.owner = owner;
                this.task = task;
            }

            void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logger.log(Level.WARNING, "Task " + id + " of " + owner.getDescription().getName() + " failed", t);
                }
            }

            @Override public int getId() { return id; }
            @Override public Plugin getOwner() { return owner; }
            @Override public Runnable getTask() { return task; }

            @Override
            public void cancel() {
                tasks.remove(id);
                if (future != null) {
                    future.cancel(false);
                }
            }
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
            Task t = new Task(owner, task);
            tasks.put(t.id, t);
            t.future = executor.schedule(() -> {
                t.run();
                tasks.remove(t.id);
            }, delay, unit);
            return t;
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
            Task t = new Task(owner, task);
            tasks.put(t.id, t);
            t.future = executor.scheduleWithFixedDelay(t::run, delay, period, unit);
            return t;
        }

        @Override
        public ScheduledTask runAsync(Plugin owner, Runnable task) {
            return schedule(owner, task, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void cancel(int id) {
            Task t = tasks.get(id);
            if (t != null) {
                t.cancel();
            }
        }

        @Override
        public void cancel(ScheduledTask task) {
            task.cancel();
        }

        @Override
        public int cancel(Plugin plugin) {
            Set<Task> owned = new HashSet<>();
            for (Task t : tasks.values()) {
                if (t.owner == plugin) {
                    owned.add(t);
                }
            }
            owned.forEach(Task::cancel);
            return owned.size();
        }

        @Override
        public Unsafe unsafe() {
            return plugin -> executor;
        }
    }
}
