/*
 * Adapts the plugin's HostPlatform interface to the BungeeCord proxy API, reaching the ProxyServer
 * by casting the plugin from getConfig() to BungeePlugin. The constructor uses reflection to check
 * whether two methods named in lookupStrings exist, and stores the answers in flags. Those flags
 * later decide how a login is refused and what isEnabled reports. Event methods accept plain
 * Objects and branch on the proxy event type (ServerConnectEvent, LoginEvent, ChatEvent,
 * PendingConnection); several throw UnsupportedOperationException for other types. Group and
 * permission checks read the proxy's configuration adapter for two names and turn some failures
 * into false.
 */
package welsara;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import net.md_5.bungee.api.AbstractReconnectHandler;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 1) public final class BungeeAdapter implements HostPlatform {
    private final LitePlugin plugin;
    /**
     * Set by the constructor from whether the class at lookupStrings[0] has a public no-argument
     * method named lookupStrings[1]. When true, the five-argument send sets a LoginEvent's cancel
     * reason directly; otherwise it delegates to LoginCancelHelperHolder.
     */
    private boolean hasRequiredMethod;
    /**
     * Set from whether the class at lookupStrings[2] declares a method named lookupStrings[3]
     * taking one String; the only read outside the constructor is isEnabled.
     */
    private boolean hasDeclaredMethod;
    /**
     * Filled by the static initializer before any constructor runs, so the reflective checks can
     * index it. Entries 0 to 3 feed those checks; later entries supply a fallback plugin name, a
     * warning and two chat prefixes.
     */
    private static String[] lookupStrings;
    static {
        initLookupStrings();
    }

    public BungeeAdapter(@NotNull LitePlugin plugin) {
        try {
            this.plugin = plugin;
            // Both flags start true and are overwritten below. If Class.forName cannot find a
            // class, the inner handlers do not catch the ClassNotFoundException, so it escapes
            // through sneakyThrow and construction fails.
            this.hasRequiredMethod = true;
            this.hasDeclaredMethod = true;
            boolean hasRequired;
            try {
                // Only whether the method exists matters: a missing method sets the flag false
                // instead of failing.
                Class.forName(lookupStrings[0]).getMethod(lookupStrings[1]);
                hasRequired = true;
            } catch (NoSuchMethodException e) {
                hasRequired = false;
            }
            this.hasRequiredMethod = hasRequired;
            boolean hasDeclared;
            try {
                Class.forName(lookupStrings[2]).getDeclaredMethod(lookupStrings[3], String.class);
                hasDeclared = true;
            } catch (NoSuchMethodException e) {
                hasDeclared = false;
            }
            this.hasDeclaredMethod = hasDeclared;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // welsara.HostPlatform
    public LitePlugin getConfig() {
        return this.plugin;
    }

    public final boolean isEnabled() {
        return this.hasDeclaredMethod;
    }

    public final ProxyServer getProxyServer(@NotNull LitePlugin litePlugin) {
        // Throws ClassCastException when the plugin is not a BungeePlugin, and every lookup made
        // through getConfig() inherits this.
        return toBungeePlugin(litePlugin).getProxy();
    }

    public final BungeePlugin toBungeePlugin(@NotNull LitePlugin litePlugin) {
        return (BungeePlugin) litePlugin;
    }

    /**
     * Returns true when either name belongs to groupName, compared ignoring case, so group "Admin"
     * matches "admin". The first name's groups are checked before the second's, and an
     * IllegalStateException yields false.
     */
    public final boolean isInAnyGroup(@NotNull String firstName, @NotNull String secondName, @NotNull String groupName) {
        try {
            ConfigurationAdapter configurationAdapter = getProxyServer(getConfig()).getConfigurationAdapter();
            for (String group : configurationAdapter.getGroups(firstName)) {
                if (StringsKt.equals(group, groupName, true)) {
                    return true;
                }
            }
            for (String group : configurationAdapter.getGroups(secondName)) {
                if (StringsKt.equals(group, groupName, true)) {
                    return true;
                }
            }
            return false;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public final ThreadFactory getThreadFactory(@NotNull LitePlugin litePlugin) {
        BungeePlugin bungeePlugin = toBungeePlugin(litePlugin);
        ExecutorService executorService = bungeePlugin.getProxy().getScheduler().unsafe().getExecutorService(bungeePlugin);
        // The cast assumes the scheduler's executor for this plugin is a ThreadPoolExecutor; any
        // other ExecutorService throws ClassCastException.
        return ((ThreadPoolExecutor) executorService).getThreadFactory();
    }

    public final int getPlayerCount() {
        return getProxyServer(getConfig()).getPlayers().size();
    }

    @Override // welsara.HostPlatform
    public Object getValue(@NotNull String name) {
        // Looks the plugin up by name through the global ProxyServer instance rather than through
        // getConfig(), and returns the plugin manager's result as is.
        return ProxyServer.getInstance().getPluginManager().getPlugin(name);
    }

    @Override // welsara.HostPlatform
    public List getList(@NotNull String name) {
        Iterable plugins = getProxyServer(getConfig()).getPluginManager().getPlugins();
        Collection dependents = new ArrayList<>();
        for (Object element : plugins) {
            Plugin candidate = (Plugin) element;
            PluginDescription description;
            Set depends;
            Set softDepends;
            // Collects plugins that list the given name as a hard or soft dependency. The else-if
            // adds a plugin once even when it appears in both sets, and a null plugin, description
            // or set just skips that branch.
            if (candidate != null && (description = candidate.getDescription()) != null
                    && (depends = description.getDepends()) != null && depends.contains(name)) {
                dependents.add(element);
            } else if (candidate != null && (description = candidate.getDescription()) != null
                    && (softDepends = description.getSoftDepends()) != null && softDepends.contains(name)) {
                dependents.add(element);
            }
        }
        // Sized to the number of dependents. Each dependent maps to its description name, with
        // lookupStrings[6] used when the plugin, its description or its name is null.
        Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependents, 10));
        for (Object element : dependents) {
            Plugin candidate = (Plugin) element;
            PluginDescription description;
            String pluginName;
            if (candidate == null || (description = candidate.getDescription()) == null
                    || (pluginName = description.getName()) == null) {
                pluginName = lookupStrings[6];
            }
            names.add(pluginName);
        }
        return (List) names;
    }

    @Override // welsara.HostPlatform
    public Collection getNames() {
        return getProxyServer(getConfig()).getServers().keySet();
    }

    @Override // welsara.HostPlatform
    public String getVersion() {
        return getProxyServer(getConfig()).getVersion();
    }

    /**
     * Returns true if any group of firstName, then of secondName, grants this permission string. A
     * ClassCastException logs lookupStrings[7] and returns false, an IllegalStateException returns
     * false without logging, and any other exception propagates.
     */
    public final boolean hasPermission(@NotNull String firstName, @NotNull String secondName, @NotNull String permission) {
        try {
            ConfigurationAdapter configurationAdapter = getProxyServer(getConfig()).getConfigurationAdapter();
            for (String group : configurationAdapter.getGroups(firstName)) {
                if (configurationAdapter.getPermissions(group).contains(permission)) {
                    return true;
                }
            }
            for (String group : configurationAdapter.getGroups(secondName)) {
                if (configurationAdapter.getPermissions(group).contains(permission)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            if (e instanceof ClassCastException) {
                getConfig().getLogger().warning(lookupStrings[7]);
            }
            if ((e instanceof IllegalStateException) || (e instanceof ClassCastException)) {
                return false;
            }
            throw e;
        }
    }

    public final void disconnectPlayer(@NotNull PlayerSession session, @NotNull String message) {
        ProxiedPlayer proxiedPlayer = (ProxiedPlayer) session.getSender();
        // Parses the message as serialized chat components, unlike the send methods, which convert
        // legacy colour text.
        BaseComponent[] parse = ComponentSerializer.parse(message);
        proxiedPlayer.disconnect(Arrays.copyOf(parse, parse.length));
    }

    @Override // welsara.HostPlatform
    public PlayerInfo getSession(@NotNull Object o, boolean quiet) {
        if (o instanceof ServerConnectEvent) {
            ProxiedPlayer player = ((ServerConnectEvent) o).getPlayer();
            return new PlayerInfo(player.getName(), player.getUniqueId().toString(),
                    player.getAddress().getAddress().getHostAddress());
        }
        throw new UnsupportedOperationException();
    }

    @Override // welsara.HostPlatform
    public void send(@NotNull Object o, @NotNull CharSequence message) {
        // Sends only while the player is still connected; a LoginEvent is silently ignored and any
        // other type throws.
        if (o instanceof ServerConnectEvent) {
            if (((ServerConnectEvent) o).getPlayer().isConnected()) {
                ProxiedPlayer player = ((ServerConnectEvent) o).getPlayer();
                BaseComponent[] components = TextComponent.fromLegacyText(message.toString());
                player.sendMessage(Arrays.copyOf(components, components.length));
            }
        } else if (!(o instanceof LoginEvent)) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // welsara.HostPlatform
    public String format(@NotNull Object o) {
        if (o instanceof ServerConnectEvent) {
            // Yields the name of the server the player is connecting to.
            return ((ServerConnectEvent) o).getTarget().getName();
        }
        throw new UnsupportedOperationException();
    }

    @Override // welsara.HostPlatform
    public void send(@NotNull Object o, @NotNull CharSequence message, @NotNull String prefix, boolean kick, @NotNull String label) {
        // Any Cancellable event is cancelled first, whichever branch follows; the branches below
        // add handling for specific event types.
        if (o instanceof Cancellable) {
            ((Cancellable) o).setCancelled(true);
        }
        if (o instanceof ChatEvent) {
            // A message starting with '/' gets lookupStrings[9] in front and any other gets
            // lookupStrings[10], followed by prefix and the original text. For example, "/spawn"
            // becomes lookupStrings[9] + prefix + "/spawn".
            boolean isCommand = StringsKt.startsWith(((ChatEvent) o).getMessage(), '/', false);
            ((ChatEvent) o).setMessage((isCommand ? lookupStrings[9] : lookupStrings[10]) + prefix + ((ChatEvent) o).getMessage());
        } else if (o instanceof LoginEvent) {
            // The constructor's check picks between setting the component cancel reason directly
            // and delegating to LoginCancelHelperHolder.
            if (this.hasRequiredMethod) {
                BaseComponent[] components = TextComponent.fromLegacyText(message.toString());
                ((LoginEvent) o).setCancelReason(Arrays.copyOf(components, components.length));
            } else {
                LoginCancelHelperHolder.instance.applyCancelReason(o, message);
            }
        } else if ((o instanceof ServerConnectEvent) && kick && ((ServerConnectEvent) o).getPlayer().getServer() == null) {
            ProxiedPlayer player = ((ServerConnectEvent) o).getPlayer();
            BaseComponent[] components = TextComponent.fromLegacyText(message.toString());
            player.disconnect(Arrays.copyOf(components, components.length));
        }
    }

    /**
     * Resolves where a PendingConnection would go. The proxy's reconnect handler, queried through
     * a PendingConnectionProxy wrapper, comes first; a missing handler or a null answer falls back
     * to getDefaultServer. Any other object gives null.
     */
    public final ServerInfo getReconnectServer(@NotNull Object o) {
        ProxyServer proxyServer = getProxyServer(getConfig());
        if (o instanceof PendingConnection) {
            ReconnectHandler reconnectHandler = proxyServer.getReconnectHandler();
            if (reconnectHandler == null) {
                return getDefaultServer(o);
            }
            ServerInfo server = reconnectHandler.getServer(new PendingConnectionProxy(getConfig(), (PendingConnection) o));
            if (server == null) {
                return getDefaultServer(o);
            }
            return server;
        }
        return null;
    }

    public final ServerInfo getDefaultServer(@NotNull Object o) {
        ProxyServer proxyServer = getProxyServer(getConfig());
        ServerInfo defaultServer = null;
        if (o instanceof PendingConnection) {
            ListenerInfo listener = ((PendingConnection) o).getListener();
            // A forced host for the connection takes precedence. Only without one is the
            // listener's default server looked up by name, and that result is returned as is.
            defaultServer = AbstractReconnectHandler.getForcedHost((PendingConnection) o);
            if (defaultServer == null) {
                defaultServer = proxyServer.getServerInfo(listener.getDefaultServer());
            }
        }
        return defaultServer;
    }

    @Override // welsara.HostPlatform
    public boolean hasPermission(@NotNull String permission) {
        return HostPlatforms.hasPermission(this, permission);
    }

    private static final void initLookupStrings() {
        // Runs from the static initializer, so the array is complete before any instance or method
        // reads it. Each entry's position is the index its use relies on.
        lookupStrings = new String[]{StringDecoder.decode("", 2102528978),
                StringDecoder.decode("", -1231187841),
                StringDecoder.decode("", -1122850079),
                StringDecoder.decode("", -1738118962)
                , StringDecoder.decode("", -1290682721)
                , StringDecoder.decode("", -753546348)
                , StringDecoder.decode("", 1621965772)
                , StringDecoder.decode("", -1872139503)
                , StringDecoder.decode("", 667762978)
                , StringDecoder.decode("", -1191955715)
                , StringDecoder.decode("", -5557345)};
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
