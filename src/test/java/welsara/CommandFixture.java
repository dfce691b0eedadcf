package welsara;

import com.zaxxer.hikari.HikariConfig;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import javax.sql.DataSource;

/**
 * A front end for the command tests: its modules are the plug-in's own (settings, storage without a
 * database, punishment cache, core, guard, dispatcher, text), its scheduler runs tasks at once, and
 * its commands are registered with a {@link BungeeCommandRegistrar} and typed through it.
 */
final class CommandFixture {
    final List<Extension> modules = new ArrayList<>();
    final List<Session> online = new ArrayList<>();
    final LitePlugin plugin;
    final BungeeCommandRegistrar registrar;
    final Session console = new Session("CONSOLE", null, true);
    /** The values bound to each statement run on the {@link #recordingDatabase()}, in order. */
    final List<List<Object>> executed = new ArrayList<>();
    private ConfigLoader loader;
    private AbstractConfigFile mainFile;

    CommandFixture(File dataFolder) {
        plugin = (LitePlugin) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LitePlugin.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getDataFolder":
                    return dataFolder;
                case "getLogger":
                    return Logger.getLogger(CommandFixture.class.getName());
                case "getStatus":
                    return (byte) 1;
                case "getVersion":
                    return "test";
                case "isEnabled":
                    return true;
                case "isRunning":
                    return false;
                case "isLoaded":
                    return false;
                case "registerLoader":
                    loader = (ConfigLoader) args[0];
                    return null;
                case "loadFile":
                    return loader.loadConfig((LitePlugin) proxy, (File) args[0]);
                case "loadMainConfig":
                    mainFile = loader.loadConfig((LitePlugin) proxy, new File(dataFolder, "main"));
                    return mainFile;
                case "getDefaultFile":
                    return mainFile;
                case "getModule":
                    for (Extension module : modules) {
                        if (((Class) args[0]).isInstance(module)) {
                            return module;
                        }
                    }
                    return null;
                case "getAllModules":
                case "getModules":
                    return modules.toArray(new Extension[0]);
                case "getOnlinePlayers":
                    return online.stream().map(session -> session.proxy).toArray(PlayerSession[]::new);
                case "getConsoleSession":
                    return console.proxy;
                case "getPlatform":
                    return platform();
                case "runSync":
                case "runAsync":
                case "runRepeatingSync":
                case "scheduleAsync":
                case "scheduleDelayed":
                    ((Runnable) args[0]).run();
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "plugin";
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
        Services.INSTANCE.setPlugin(plugin);
        WelsaRaPlugin2 settings = new WelsaRaPlugin2(plugin);
        modules.add(settings);
        settings.onLoad();
        modules.add(new StorageManager(plugin));
        modules.add(new PunishmentCache(plugin));
        modules.add(new WelsaRaPlugin(plugin));
        modules.add(new GuardModule(plugin));
        modules.add(new ActionDispatcher(plugin));
        modules.add(new TextFormatter(plugin));
        registrar = new BungeeCommands(plugin);
    }

    /** The host: its servers are lobby and survival. */
    private HostPlatform platform() {
        return (HostPlatform) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{HostPlatform.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getNames":
                    return Arrays.asList("lobby", "survival");
                case "getVersion":
                    return "1.21.4";
                case "getConfig":
                    return plugin;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /** Hands the storage a pool over the database of the settings, and marks it running; the caller closes the pool. */
    ConnectionPool connect(HikariConfig settings) throws Exception {
        StorageManager storage = (StorageManager) plugin.getModule(StorageManager.class);
        ConnectionPool pool = new ConnectionPool(settings);
        Field field = StorageManager.class.getDeclaredField("pool");
        field.setAccessible(true);
        field.set(storage, pool);
        StorageManager.getRunning(storage).set(true);
        return pool;
    }

    static Object answer(Class type) {
        return type == boolean.class ? false : type == int.class || type == long.class ? 0 : null;
    }

    /** Settings for a database that finds no rows and records in {@link #executed} the statements run on it. */
    HikariConfig recordingDatabase() {
        ClassLoader loader = getClass().getClassLoader();
        Connection[] connection = new Connection[1];
        connection[0] = (Connection) Proxy.newProxyInstance(loader, new Class[]{Connection.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isValid":
                case "getAutoCommit":
                    return true;
                case "getTransactionIsolation":
                    return Connection.TRANSACTION_READ_COMMITTED;
                case "prepareStatement":
                    List<Object> bound = new ArrayList<>();
                    return Proxy.newProxyInstance(loader, new Class[]{PreparedStatement.class}, (statement, call, values) -> {
                        if (call.getName().startsWith("set") && values != null && values.length == 2) {
                            bound.add(values[1]);
                            return null;
                        }
                        switch (call.getName()) {
                            case "executeQuery":
                                return Proxy.newProxyInstance(loader, new Class[]{ResultSet.class}, (rows, get, none) -> answer(get.getReturnType()));
                            case "execute":
                            case "executeUpdate":
                                executed.add(new ArrayList<>(bound));
                                return answer(call.getReturnType());
                            case "getConnection":
                                return connection[0];
                            default:
                                return answer(call.getReturnType());
                        }
                    });
                default:
                    return answer(method.getReturnType());
            }
        });
        HikariConfig settings = new HikariConfig();
        settings.setDataSource((DataSource) Proxy.newProxyInstance(loader, new Class[]{DataSource.class}, (proxy, method, args) ->
                method.getName().equals("getConnection") ? connection[0] : answer(method.getReturnType())));
        settings.setMaximumPoolSize(4);
        return settings;
    }

    /** Registers the command under its name. */
    <T extends SubCommand> T register(T command) {
        registrar.registerAlias(command.getName(), command);
        return command;
    }

    /** Types the command line as the sender. */
    void type(Session sender, String name, String... args) {
        registrar.executeWithArgs(sender.proxy, name, args);
    }

    Session player(String name, String... permissions) {
        Session session = new Session(name, UUID.nameUUIDFromBytes(name.getBytes()), false);
        session.permissions.addAll(Arrays.asList(permissions));
        online.add(session);
        return session;
    }

    /** A hidden string of a class's table, as the stand-in decoder gives it. */
    static String hidden(Class owner, String table, int index) throws Exception {
        Field field = owner.getDeclaredField(table);
        field.setAccessible(true);
        return ((String[]) field.get(null))[index];
    }

    /** A sender: a player on the lobby server or the console; it keeps the messages it gets. */
    static final class Session {
        final String name;
        final UUID uuid;
        final boolean console;
        final Set<String> permissions = new HashSet<>();
        final List<String> messages = new ArrayList<>();
        final List<String> kicks = new ArrayList<>();
        final PlayerSession proxy;

        Session(String name, UUID uuid, boolean console) {
            this.name = name;
            this.uuid = uuid;
            this.console = console;
            this.proxy = (PlayerSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PlayerSession.class}, (self, method, args) -> {
                switch (method.getName()) {
                    case "getName":
                    case "getDisplayName":
                        return name;
                    case "getUniqueId":
                        return uuid == null ? PlayerSession.DEFAULT_UUID : uuid;
                    case "getUuidString":
                        return uuid == null ? null : uuid.toString();
                    case "getIp":
                        return console ? null : "10.0.0.1";
                    case "getServerName":
                        return console ? null : "lobby";
                    case "getSender":
                        return this;
                    case "isConsole":
                        return console;
                    case "isPlayer":
                        return !console;
                    case "isOnline":
                        return true;
                    case "hasPermission":
                        return console || permissions.contains(args[0]);
                    case "sendMessage":
                    case "sendPlainMessage":
                        messages.add((String) args[0]);
                        return null;
                    case "kick":
                        kicks.add((String) args[0]);
                        return null;
                    case "hashCode":
                        return System.identityHashCode(self);
                    case "equals":
                        return self == args[0];
                    case "toString":
                        return name;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
        }

        /** Whether a message sent to this sender holds the text (with its colour codes translated, as it is sent). */
        boolean got(CharSequence text) {
            for (String message : messages) {
                if (message.contains(Lang.translate(text, true))) {
                    return true;
                }
            }
            return false;
        }
    }
}
