// A stand-in for the Velocity proxy (ProxyServer), used by the example host: a console that has
// every permission and prints what it is sent, two servers (lobby, survival), the players online,
// and the proxy's plug-in, event and command managers and scheduler.
package welsara.example.velocity;

import com.velocitypowered.api.proxy.ConsoleCommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.util.ProxyVersion;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

final class ExampleProxy implements ProxyServer {

    private record Server(ServerInfo getServerInfo) implements RegisteredServer {
        @Override public String toString() { return getServerInfo.getName(); }
    }

    final PrintStream out;
    private final Map<String, RegisteredServer> servers = new LinkedHashMap<>();
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final ConsoleCommandSource console = new Console();
    private final ProxyConfig config = new Config();
    private final ProxyVersion version = new ProxyVersion("example");
    final ExampleEvents events = new ExampleEvents();
    final ExampleCommands commands = new ExampleCommands(events);
    final ExampleScheduler scheduler = new ExampleScheduler();
    final ExamplePlugins plugins;

    ExampleProxy(PrintStream out) {
        this.out = out;
        for (String name : List.of("lobby", "survival")) {
            servers.put(name, new Server(new ServerInfo(name)));
        }
        plugins = new ExamplePlugins(this, out);
    }

    void addPlayer(Player player) {
        players.put(player.getUsername().toLowerCase(Locale.ROOT), player);
    }

    void removePlayer(Player player) {
        players.remove(player.getUsername().toLowerCase(Locale.ROOT), player);
    }

    Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    RegisteredServer getServer(String name) {
        return servers.get(name.toLowerCase(Locale.ROOT));
    }

    @Override public Collection<Player> getAllPlayers() { return Collections.unmodifiableCollection(players.values()); }
    @Override public int getPlayerCount() { return players.size(); }
    @Override public Collection<RegisteredServer> getAllServers() { return Collections.unmodifiableCollection(servers.values()); }
    @Override public ConsoleCommandSource getConsoleCommandSource() { return console; }
    @Override public ExamplePlugins getPluginManager() { return plugins; }
    @Override public ExampleEvents getEventManager() { return events; }
    @Override public ExampleCommands getCommandManager() { return commands; }
    @Override public ExampleScheduler getScheduler() { return scheduler; }
    @Override public ProxyConfig getConfiguration() { return config; }
    @Override public ProxyVersion getVersion() { return version; }

    @Override
    public Collection<RegisteredServer> matchServer(String partialName) {
        List<RegisteredServer> matches = new ArrayList<>();
        for (RegisteredServer server : servers.values()) {
            if (server.getServerInfo().getName().regionMatches(true, 0, partialName, 0, partialName.length())) {
                matches.add(server);
            }
        }
        return matches;
    }

    /** The console: has every permission, prints what it is sent. */
    private class Console implements ConsoleCommandSource {
        @Override public boolean hasPermission(String permission) { return true; }

        @Override
        public void sendMessage(Component message) {
            out.println("[console] " + LegacyComponentSerializer.legacySection().serialize(message));
        }
    }

    /** The proxy configuration: online mode, players join the lobby first. */
    private static class Config implements ProxyConfig {
        @Override public boolean isOnlineMode() { return true; }
        @Override public List<String> getAttemptConnectionOrder() { return List.of("lobby"); }
    }
}
