// The example Velocity host: starts a stand-in proxy (ExampleProxy), loads the Velocity plug-ins
// of a folder with Guice as the proxy does, posts ProxyInitializeEvent and lists what they
// registered, then plays its input lines as players joining, chatting, running commands, switching
// servers and quitting, or as console commands. At end of input it posts ProxyShutdownEvent.
//
// Input lines:
//   join NAME IP        chat NAME TEXT       as NAME COMMAND...
//   switch NAME SERVER  quit NAME            anything else: a console command
package welsara.example.velocity;

import com.velocitypowered.api.event.player.PlayerChatEvent;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;

public final class VelocityHost {

    private final ExampleProxy proxy;
    private final PrintStream out;

    private VelocityHost(ExampleProxy proxy, PrintStream out) {
        this.proxy = proxy;
        this.out = out;
    }

    public static void main(String[] args) {
        File pluginsDir = args.length > 0 ? new File(args[0]) : new File("plugins");
        System.exit(run(pluginsDir, new InputStreamReader(System.in), System.out));
    }

    /** Runs the host over the plug-ins in pluginsDir until input ends; returns the exit status. */
    public static int run(File pluginsDir, Reader input, PrintStream out) {
        VelocityHost host = new VelocityHost(new ExampleProxy(out), out);
        try {
            host.start(pluginsDir);
            host.read(new BufferedReader(input));
            return 0;
        } finally {
            host.stop();
        }
    }

    private void start(File pluginsDir) {
        proxy.plugins.load(pluginsDir);
        proxy.events.fire(new ProxyInitializeEvent()).join();
        for (ExamplePlugins.Loaded plugin : proxy.plugins.loaded()) {
            out.println("enabled: " + plugin.name() + " " + plugin.version());
        }
        for (String name : proxy.commands.aliases()) {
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
            case "switch" -> connect(player(words[1]), server(words[2]));
            case "quit" -> quit(player(words[1]));
            default -> {
                if (proxy.commands.run(proxy.getConsoleCommandSource(), line) == ExampleCommands.Outcome.UNKNOWN) {
                    out.println("[console] unknown command");
                }
            }
        }
    }

    private void join(String name, String ip) {
        ExamplePlayer player = new ExamplePlayer(proxy, name, ip);
        proxy.addPlayer(player);
        connect(player, server(proxy.getConfiguration().getAttemptConnectionOrder().get(0)));
    }

    private void connect(ExamplePlayer player, RegisteredServer target) {
        ServerPreConnectEvent event = proxy.events.fire(new ServerPreConnectEvent(player, target)).join();
        if (!player.isActive()) {
            return; // disconnected by a listener
        }
        if (!event.getResult().isAllowed()) {
            out.println("[connect " + player.getUsername() + "] cancelled");
            return;
        }
        RegisteredServer server = event.getResult().getServer().get();
        player.setServer(server);
        out.println("[connect " + player.getUsername() + "] -> " + server.getServerInfo().getName());
        proxy.events.fire(new ServerConnectedEvent(player, server)).join();
    }

    private void chat(ExamplePlayer player, String text) {
        PlayerChatEvent event = proxy.events.fire(new PlayerChatEvent(player, text)).join();
        out.println("[chat " + player.getUsername() + "] " + (event.getResult().isAllowed() ? text : "cancelled"));
    }

    private void as(ExamplePlayer player, String command) {
        switch (proxy.commands.run(player, command)) {
            case CANCELLED -> out.println("[as " + player.getUsername() + "] cancelled");
            case UNKNOWN -> out.println("[as " + player.getUsername() + "] unknown command");
            case RAN -> { }
        }
    }

    private void quit(ExamplePlayer player) {
        player.quit();
        out.println("[quit " + player.getUsername() + "]");
    }

    private ExamplePlayer player(String name) {
        ExamplePlayer player = (ExamplePlayer) proxy.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    private RegisteredServer server(String name) {
        RegisteredServer server = proxy.getServer(name);
        if (server == null) {
            throw new IllegalArgumentException("no server named " + name);
        }
        return server;
    }

    private void stop() {
        try {
            proxy.events.fire(new ProxyShutdownEvent()).join();
        } finally {
            proxy.plugins.unload();
            proxy.scheduler.shutdown();
            proxy.events.shutdown();
            out.println("disabled");
        }
    }
}
