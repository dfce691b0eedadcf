// The example Bukkit host: starts a stand-in server (ExampleServer), loads the plug-in jars of a
// folder each in a class loader of its own (JavaPluginLoader, reading plugin.yml), enables them and
// lists what they registered (commands, listeners, ProtocolLib packet listeners), then plays its
// input lines as players joining, chatting, running commands and quitting, or as console commands.
// At end of input it disables the plug-ins.
//
// Input lines:
//   join NAME IP        chat NAME TEXT       as NAME COMMAND...
//   quit NAME           anything else: a console command
package welsara.example.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Level;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class BukkitHost {

    private final ExampleServer server;
    private final PluginManager plugins;
    private final JavaPluginLoader loader;
    private final PrintStream out;

    private BukkitHost(ExampleServer server, PrintStream out) {
        this.server = server;
        this.plugins = server.getPluginManager();
        this.loader = new JavaPluginLoader(server);
        this.out = out;
    }

    public static void main(String[] args) {
        File pluginsDir = args.length > 0 ? new File(args[0]) : new File("plugins");
        System.exit(run(pluginsDir, new InputStreamReader(System.in), System.out));
    }

    /** Runs the host over the plug-ins in pluginsDir until input ends; returns the exit status. */
    public static int run(File pluginsDir, Reader input, PrintStream out) {
        ExampleServer server = new ExampleServer(out);
        Bukkit.setServer(server);
        BukkitHost host = new BukkitHost(server, out);
        try {
            host.start(pluginsDir);
            host.read(new BufferedReader(input));
            return 0;
        } finally {
            host.stop();
        }
    }

    private void start(File pluginsDir) {
        File[] jars = pluginsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars == null ? new File[0] : jars);
        List<Plugin> loaded = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                Plugin plugin = loader.loadPlugin(jar);
                server.addPlugin(plugin);
                for (Command command : PluginCommandYamlParser.parse(plugin)) {
                    server.addCommand(command);
                }
                loaded.add(plugin);
            } catch (Exception | LinkageError e) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + jar + "'", e);
            }
        }
        for (Plugin plugin : loaded) {
            server.sync(() -> {
                loader.enablePlugin(plugin);
                return null;
            });
            out.println("enabled: " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion());
        }
        for (String name : new TreeSet<>(server.getCommandNames())) {
            out.println("command: " + name);
        }
        for (Plugin plugin : loaded) {
            for (String name : new TreeSet<>(server.getListenerNames(plugin))) {
                out.println("listener: " + name);
            }
        }
        for (PacketListener listener : ProtocolLibrary.getProtocolManager().getPacketListeners()) {
            out.println("packet listener: " + listener.getClass().getSimpleName());
        }
    }

    private void read(BufferedReader reader) {
        while (true) {
            String line;
            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace(out);
                return;
            }
            if (line == null) {
                return;
            }
            if (line.isBlank()) {
                continue;
            }
            try {
                handle(line.trim());
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }
    }

    private void handle(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> join(words[1], words[2]);
            case "chat" -> chat(player(words[1]), words[2]);
            case "as" -> as(player(words[1]), words[2]);
            case "quit" -> server.sync(() -> {
                quit(server, player(words[1]));
                return null;
            });
            default -> server.sync(() -> {
                if (!server.dispatchCommand(server.getConsoleSender(), line)) {
                    out.println("[console] unknown command");
                }
                return null;
            });
        }
    }

    /** Pre-login off the main thread, then login and join on it. */
    private void join(String name, String ip) {
        ExamplePlayer player = new ExamplePlayer(server, name, ip);
        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address(ip), player.getUniqueId());
        plugins.callEvent(preLogin);
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            out.println("[login " + name + "] cancelled: " + preLogin.getKickMessage());
            return;
        }
        server.sync(() -> {
            PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", address(ip));
            plugins.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                out.println("[login " + name + "] cancelled: " + login.getKickMessage());
                return null;
            }
            player.setOnline(true);
            server.addPlayer(player);
            plugins.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
            if (player.isOnline()) {
                out.println("[join " + name + "]");
            }
            return null;
        });
    }

    /** The chat event is asynchronous: it is called from the host's own thread. */
    private void chat(ExamplePlayer player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new HashSet<Player>(server.getOnlinePlayers()));
        plugins.callEvent(event);
        out.println("[chat " + player.getName() + "] " + (event.isCancelled() ? "cancelled" : event.getMessage()));
    }

    private void as(ExamplePlayer player, String command) {
        server.sync(() -> {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + command);
            plugins.callEvent(event);
            if (event.isCancelled()) {
                out.println("[as " + player.getName() + "] cancelled");
            } else if (!server.dispatchCommand(player, event.getMessage().substring(1))) {
                out.println("[as " + player.getName() + "] unknown command");
            }
            return null;
        });
    }

    /** The player leaves (on the main thread): PlayerQuitEvent, then it is no longer online. */
    static void quit(ExampleServer server, ExamplePlayer player) {
        server.getPluginManager().callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        player.setOnline(false);
        server.removePlayer(player);
        server.out.println("[quit " + player.getName() + "]");
    }

    private ExamplePlayer player(String name) {
        ExamplePlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    private static InetAddress address(String ip) {
        try {
            return InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void stop() {
        for (Plugin plugin : plugins.getPlugins()) {
            try {
                server.sync(() -> {
                    loader.disablePlugin(plugin);
                    return null;
                });
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
            server.getScheduler().cancelTasks(plugin);
            HandlerList.unregisterAll(plugin);
        }
        server.shutdown();
        clearServer();
        out.println("disabled");
    }

    /** Bukkit.setServer accepts one server per JVM: forget it so run can be called again. */
    private static void clearServer() {
        try {
            Field field = Bukkit.class.getDeclaredField("server");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
