package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.SQLException;

import com.zaxxer.hikari.HikariConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import sun.misc.Unsafe;
import welsara.example.bungee.ExamplePlayer;
import welsara.example.bungee.ExampleProxy;

/**
 * The punishment flow on BungeeCord: the ban check of a login ({@link BungeeLoginListener} →
 * {@link BanLoginHandler#onLogin}) and of a server switch ({@link BanLoginHandler#punish}, on the
 * records the login check cached), chat of a muted player ({@link BungeeChatListener} →
 * {@link PunishmentManager} → {@link PunishmentCache#getCachedEntry}) and the lockdown
 * ({@link WelsaRaPlugin#startLockdown} → {@link ServerConnectListener} → {@link Lockdown}).
 */
class FlowTest {
    @TempDir
    File dataFolder;
    CommandFixture host;
    Bungee bungee;
    CommandFixture.Session alex;

    /**
     * The fixture's modules behind a BungeePlugin, with a BungeeAdapter as front end. Both are made
     * without their constructors: Bungee's Plugin() wants its plug-in class loader, and the adapter's
     * probes look up classes whose names are hidden strings.
     */
    static class Bungee extends BungeePlugin {
        CommandFixture host;
        HostPlatform adapter;
        ProxyServer proxy;
        boolean stopping;

        @Override
        public ProxyServer getProxy() {
            return proxy;
        }

        @Override
        public Extension getModule(Class type) {
            return host.plugin.getModule(type);
        }

        @Override
        public HostPlatform getPlatform() {
            return adapter;
        }

        @Override
        public PlayerSession[] getOnlinePlayers() {
            return host.plugin.getOnlinePlayers();
        }

        @Override
        public PlayerSession getConsoleSession() {
            return host.console.proxy;
        }

        @Override
        public java.util.logging.Logger getLogger() {
            return host.plugin.getLogger();
        }

        @Override
        public void runAsync(Runnable task) {
            task.run();
        }

        @Override
        public void scheduleAsync(Runnable task, long delay) {
            task.run();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isRunning() {
            return stopping;
        }

        @Override
        public PlayerSession unwrapPlayer(Object input) {
            for (CommandFixture.Session session : host.online) {
                if (((ProxiedPlayer) input).getName().equals(session.name)) {
                    return session.proxy;
                }
            }
            return null;
        }
    }

    static <T> T allocate(Class<T> type) throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return type.cast(((Unsafe) field.get(null)).allocateInstance(type));
    }

    @BeforeEach
    void start() throws Exception {
        host = new CommandFixture(dataFolder);
        bungee = allocate(Bungee.class);
        bungee.host = host;
        bungee.adapter = allocate(BungeeAdapter.class);
        host.modules.replaceAll(module -> module instanceof WelsaRaPlugin ? new WelsaRaPlugin(bungee)
                : module instanceof StorageManager ? new StorageManager(bungee) : module);
        ((PunishmentCache) host.plugin.getModule(PunishmentCache.class)).onLoad();
        alex = host.player("Alex");
        WelsaRaCommand.dataSource = new Object();
    }

    @AfterEach
    void clear() {
        WelsaRaCommand.dataSource = null;
    }

    static ProxiedPlayer player(String name) {
        return (ProxiedPlayer) Proxy.newProxyInstance(FlowTest.class.getClassLoader(), new Class[]{ProxiedPlayer.class}, (self, method, args) -> {
            switch (method.getName()) {
                case "getName":
                    return name;
                case "isConnected":
                    return true;
                case "getUniqueId":
                    return java.util.UUID.nameUUIDFromBytes(name.getBytes());
                case "getAddress":
                    return name.isEmpty() ? null : new java.net.InetSocketAddress("10.0.0.1", 25565);
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                default:
                    return null;
            }
        });
    }

    static ServerInfo server(String name) {
        return (ServerInfo) Proxy.newProxyInstance(FlowTest.class.getClassLoader(), new Class[]{ServerInfo.class},
                (self, method, args) -> method.getName().equals("getName") ? name : null);
    }

    // ---- the mute block

    void mute(long until) {
        PunishmentRecord record = new PunishmentRecord(Category.MUTE, alex.uuid.toString(), null, "spam", null, "staff", "lobby", null,
                1000L, until, (byte) 0, false, false, false, 0L, 1024 | 2048 | 8192 | 16384, null);
        ((PunishmentCache) host.plugin.getModule(PunishmentCache.class)).putEntry(alex.uuid.toString(), record);
    }

    ChatEvent chat(String message) {
        ChatEvent event = new ChatEvent(player(alex.name), null, message);
        new BungeeChatListener(bungee).onChat(event);
        return event;
    }

    @Test
    void chatOfAMutedPlayerIsBlocked() {
        mute(0L);

        assertTrue(chat("hello").isCancelled());
    }

    @Test
    void chatIsLetThroughWithoutAMuteOrOnceItEnded() {
        assertFalse(chat("hello").isCancelled());

        mute(5000L);
        assertFalse(chat("hello").isCancelled());
        assertTrue(((PunishmentCache) host.plugin.getModule(PunishmentCache.class)).getCache().getEntries().isEmpty(), "an ended mute is dropped");
    }

    @Test
    void muteIsNotAppliedWithoutTheLicence() {
        mute(0L);
        WelsaRaCommand.dataSource = null;

        assertFalse(chat("hello").isCancelled());
    }

    @Test
    void commandsOfAMutedPlayerAreBlockedOnlyWhenTheyAreMuted() {
        mute(0L);
        PluginConfig config = ((WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class)).getConfig();

        assertFalse(chat("/notamutedcommand").isCancelled());
        assertTrue(chat("/" + config.getPrefixes().get(0) + "hi").isCancelled());
    }

    // ---- the ban check of a login, as kept for the player's server switches

    ServerConnectEvent switchWithBan(long until, boolean cached) {
        BanLoginHandler handler = new BanLoginHandler(bungee);
        if (cached) {
            PunishmentRecord ban = new PunishmentRecord(Category.BAN, alex.uuid.toString(), null, "cheating", null, "staff", "survival", null,
                    1000L, until, (byte) 0, false, false, false, 7L, 1024 | 2048 | 8192, null);
            handler.cacheEntries(new NoOpDatabase(host.plugin), alex.name, alex.uuid, "10.0.0.1", "lobby", java.util.List.of(ban));
        }
        ServerConnectEvent event = new ServerConnectEvent(player(alex.name), server("survival"));
        handler.punish(event);
        return event;
    }

    @Test
    void activeBanRefusesTheConnection() {
        assertTrue(switchWithBan(0L, true).isCancelled());
    }

    @Test
    void noBanOrAnEndedOneLetsThePlayerIn() {
        assertFalse(switchWithBan(0L, false).isCancelled());
        assertFalse(switchWithBan(5000L, true).isCancelled());
    }

    @Test
    void failedLookupIsThrownWhileRunningAndLoggedWhileStopping() {
        BanLoginHandler handler = new BanLoginHandler(bungee);
        ServerConnectEvent noAddress = new ServerConnectEvent(player(""), server("survival"));

        assertThrows(NullPointerException.class, () -> handler.punish(noAddress));
        bungee.stopping = true;
        handler.punish(noAddress);
        assertFalse(noAddress.isCancelled());
    }

    // ---- the ban check of a login, on the example proxy (its default server is lobby)

    /** Puts the example proxy (its servers are lobby and survival) behind the front end. */
    void onExampleProxy() throws Exception {
        bungee.proxy = new ExampleProxy(dataFolder, System.out);
        Field plugin = BungeeAdapter.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        plugin.set(bungee.adapter, bungee);
    }

    LoginEvent loginOf(String name) throws Exception {
        onExampleProxy();
        return new LoginEvent(new ExamplePlayer((ExampleProxy) bungee.proxy, name, "10.0.0.1").getPendingConnection(), (done, error) -> { });
    }

    LoginEvent check(LoginEvent event) {
        new BungeeLoginListener(bungee).onLogin(event);
        return event;
    }

    @Test
    void loginWithoutABanIsLetInAndAnOverLongNameIsRefused() throws Exception {
        assertFalse(check(loginOf("Alex")).isCancelled());
        assertTrue(check(loginOf("NameOfSeventeen17")).isCancelled());
    }

    @Test
    void failedBanLookupAtLoginIsThrownAndDoesNotRefuseTheLogin() throws Exception {
        HikariConfig settings = new HikariConfig();
        settings.setJdbcUrl("jdbc:h2:mem:login");
        try (ConnectionPool pool = host.connect(settings)) {
            LoginEvent event = loginOf("Alex");

            assertThrows(SQLException.class, () -> check(event), "the ban query (its text hidden) fails on this database");
            assertFalse(event.isCancelled());
        }
    }

    // ---- the lockdown

    ServerConnectEvent connect(ProxiedPlayer player, String target) {
        ServerConnectEvent event = new ServerConnectEvent(player, server(target));
        new ServerConnectListener(bungee).onServerConnect(event);
        return event;
    }

    WelsaRaPlugin core() {
        return (WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class);
    }

    @Test
    void playerWithoutTheBypassIsRefusedFromTheLockedServer() {
        core().startLockdown("survival", "maintenance", false);

        assertTrue(connect(player(alex.name), "survival").isCancelled());
        assertTrue(alex.got("maintenance"), alex.messages.toString());
        assertFalse(connect(player(alex.name), "lobby").isCancelled(), "other servers stay open");
    }

    @Test
    void bypassOrNoLockdownLetsThePlayerIn() throws Exception {
        assertNull(core().getLockdown());
        assertFalse(connect(player(alex.name), "survival").isCancelled());

        core().startLockdown("survival", "maintenance", false);
        alex.permissions.add(CommandFixture.hidden(ServerConnectListener.class, "strings", 1));
        assertFalse(connect(player(alex.name), "survival").isCancelled());
        assertEquals(0, alex.messages.size());
    }

    @Test
    void aLiftedLockdownRefusesAndMessagesNoOne() throws Exception {
        onExampleProxy();
        core().startLockdown("survival", "maintenance", false);
        LockdownCommand command = host.register(new LockdownCommand(host.plugin));

        host.type(host.console, command.getName(), CommandFixture.hidden(LockdownCommand.class, "strings", 2));

        assertFalse(connect(player(alex.name), "lobby").isCancelled());
        assertFalse(connect(player(alex.name), "survival").isCancelled());
        assertEquals(0, alex.messages.size(), alex.messages.toString());
    }
}
