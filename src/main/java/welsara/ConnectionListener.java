package welsara;

import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

@IncludeInScan
@Metadata(status = 2)
public final class ConnectionListener implements ListenerComponent
{
    private final LitePlugin container;
    private final PunishmentCache punishmentCache;
    private final WelsaRaPlugin2 settings;
    private final WelsaRaPlugin core;
    private final StorageManager storage;
    private static String[] strings;
    
    public ConnectionListener(@NotNull final LitePlugin container) {
        this.container = container;
        this.punishmentCache = (PunishmentCache) this.container.findModule(PunishmentCache.class);
        this.settings = (WelsaRaPlugin2) this.container.findModule(WelsaRaPlugin2.class);
        this.core = (WelsaRaPlugin) this.container.findModule(WelsaRaPlugin.class);
        this.storage = (StorageManager) this.container.findModule(StorageManager.class);
    }
    
    public final LitePlugin getContainer() {
        return this.container;
    }
    
    public final PunishmentCache getPunishmentCache() {
        return this.punishmentCache;
    }
    
    public final WelsaRaPlugin2 getSettings() {
        return this.settings;
    }
    
    public final WelsaRaPlugin getCore() {
        return this.core;
    }
    
    public final StorageManager getStorage() {
        return this.storage;
    }
    
    @Subscribe
    public final EventTask onPreConnect(@NotNull final ServerPreConnectEvent event) {
        if (!event.getResult().isAllowed()) {
            return null;
        }
        return EventTask.async(() -> dispatchPreConnect(this, event));
    }
    
    @Subscribe
    public final void onServerConnected(@NotNull final ServerConnectedEvent event) {
        final PlayerSession player = this.container.unwrapPlayer(event.getPlayer());
        if (this.settings.getConfig().getIgnoredServers().contains(event.getServer().getServerInfo().getName().toLowerCase(Locale.ENGLISH))) {
            return;
        }
        final PlayerSession connected;
        final PlayerSession joining = connected = player;
        new SessionUpdateTask(this.container, connected.getName(), connected.getUuidString(), connected.getIp()).run();
        RuntimeChecks.checkNotNull(player);
        if (!player.hasPermission(ConnectionListener.strings[0])) {
            RuntimeChecks.checkNotNull(connected);
            this.punishmentCache.runUpdate(joining.getName(), joining.getUuidString(), joining.getIp(), null);
        }
    }
    
    public ConnectionListener register() {
        this.container.registerComponents(this);
        return this;
    }
    
    private static final void dispatchPreConnect(final ConnectionListener listener, final ServerPreConnectEvent event) {
        listener.core.getHandler().punish(event);
    }
    
    @Override
    public ListenerComponent registerListener() {
        return this.register();
    }
    
    private static final void initStrings() {
        strings = new String[] { StringDecoder.decode("", 1961521640) };
    }
    
    static {
        initStrings();
    }
}
