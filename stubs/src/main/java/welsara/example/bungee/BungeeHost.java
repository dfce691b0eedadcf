// The example BungeeCord host: starts a stand-in proxy (ExampleProxy), loads, enables and
// lists the plug-in jars of a folder with the real PluginManager of bungeecord-api, then
// plays its input lines as players joining, chatting, running commands, switching servers
// and quitting, or as console commands. At end of input it disables the plug-ins.
//
// Input lines:
//   join NAME IP        chat NAME TEXT       as NAME COMMAND...
//   switch NAME SERVER  quit NAME            anything else: a console command
package welsara.example.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public final class BungeeHost {

    private final ExampleProxy proxy;
    private final PluginManager plugins;
    private final PrintStream out;

    private BungeeHost(ExampleProxy proxy, PrintStream out) {
        this.proxy = proxy;
        this.plugins = proxy.getPluginManager();
        this.out = out;
    }

    public static void main(String[] args) {
        File pluginsDir = args.length > 0 ? new File(args[0]) : new File("plugins");
        System.exit(run(pluginsDir, new InputStreamReader(System.in), System.out));
    }

    /** Runs the host over the plug-ins in pluginsDir until input ends; returns the exit status. */
    public static int run(File pluginsDir, Reader input, PrintStream out) {
        ExampleProxy proxy = new ExampleProxy(pluginsDir, out);
        ProxyServer.setInstance(proxy);
        BungeeHost host = new BungeeHost(proxy, out);
        try {
            host.start(pluginsDir);
            host.read(new BufferedReader(input));
            return 0;
        } finally {
            host.stop();
        }
    }

    private void start(File pluginsDir) {
        plugins.detectPlugins(pluginsDir);
        plugins.loadPlugins();
        plugins.enablePlugins();
        for (Plugin plugin : plugins.getPlugins()) {
            out.println("enabled: " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion());
        }
        TreeSet<String> names = new TreeSet<>();
        for (Map.Entry<String, Command> command : plugins.getCommands()) {
            names.add(command.getKey());
        }
        for (String name : names) {
            out.println("command: " + name);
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
            case "switch" -> connect(player(words[1]), server(words[2]), ServerConnectEvent.Reason.COMMAND);
            case "quit" -> quit(player(words[1]));
            default -> {
                if (!plugins.dispatchCommand(proxy.getConsole(), line)) {
                    out.println("[console] unknown command");
                }
            }
        }
    }

    private void join(String name, String ip) {
        ExamplePlayer player = new ExamplePlayer(proxy, name, ip);
        CompletableFuture<LoginEvent> loginDone = new CompletableFuture<>();
        plugins.callEvent(new LoginEvent(player.getPendingConnection(), (event, error) -> loginDone.complete(event)));
        LoginEvent login = loginDone.join();
        if (login.isCancelled()) {
            String reason = login.getReason() == null ? "" : login.getReason().toLegacyText();
            out.println("[login " + name + "] cancelled: " + reason);
            player.quit();
            return;
        }
        if (!player.isConnected()) {
            return; // disconnected by a listener during login
        }
        proxy.addPlayer(player);
        CompletableFuture<PostLoginEvent> postLoginDone = new CompletableFuture<>();
        plugins.callEvent(new PostLoginEvent(player, server("lobby"), (event, error) -> postLoginDone.complete(event)));
        ServerInfo target = postLoginDone.join().getTarget();
        connect(player, target != null ? target : server("lobby"), ServerConnectEvent.Reason.JOIN_PROXY);
    }

    private void connect(ExamplePlayer player, ServerInfo target, ServerConnectEvent.Reason reason) {
        ServerConnectRequest request = ServerConnectRequest.builder().target(target).reason(reason).build();
        ServerConnectEvent event = plugins.callEvent(new ServerConnectEvent(player, target, reason, request));
        if (event.isCancelled()) {
            out.println("[connect " + player.getName() + "] cancelled");
        } else {
            player.setServer(event.getTarget());
            out.println("[connect " + player.getName() + "] -> " + event.getTarget().getName());
        }
    }

    private void chat(ExamplePlayer player, String text) {
        ChatEvent event = chatEvent(player, text);
        out.println("[chat " + player.getName() + "] " + (event.isCancelled() ? "cancelled" : event.getMessage()));
    }

    private void as(ExamplePlayer player, String command) {
        ChatEvent event = chatEvent(player, "/" + command);
        if (event.isCancelled()) {
            out.println("[as " + player.getName() + "] cancelled");
            return;
        }
        String message = event.getMessage();
        if (!plugins.dispatchCommand(player, message.startsWith("/") ? message.substring(1) : message)) {
            out.println("[as " + player.getName() + "] unknown command");
        }
    }

    private ChatEvent chatEvent(ExamplePlayer player, String message) {
        return plugins.callEvent(new ChatEvent(player, player.getServer() != null ? player.getServer() : player, message));
    }

    private void quit(ExamplePlayer player) {
        plugins.callEvent(new PlayerDisconnectEvent(player));
        player.quit();
        out.println("[quit " + player.getName() + "]");
    }

    private ExamplePlayer player(String name) {
        ExamplePlayer player = (ExamplePlayer) proxy.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    private ServerInfo server(String name) {
        ServerInfo server = proxy.getServerInfo(name);
        if (server == null) {
            throw new IllegalArgumentException("no server named " + name);
        }
        return server;
    }

    private void stop() {
        for (Plugin plugin : plugins.getPlugins()) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                t.printStackTrace(out);
            }
            proxy.getScheduler().cancel(plugin);
            plugins.unregisterListeners(plugin);
            plugins.unregisterCommands(plugin);
        }
        proxy.shutdownScheduler();
        clearInstance();
        out.println("disabled");
    }

    /** ProxyServer.setInstance accepts one instance per JVM: forget it so run can be called again. */
    private static void clearInstance() {
        try {
            Field instance = ProxyServer.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
