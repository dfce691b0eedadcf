package welsara;

import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

/**
 * BungeeCord's ban check: at login the active bans of the player are loaded and the first one for
 * the target server refuses the login ({@link BanLoginHandler#onLogin}), the others are cached; at
 * each server connect the cached ones are checked against that server and the join is handled
 * ({@link BanLoginHandler#punish}).
 */
@IncludeInScan
@Metadata(status = 1)
public final class BungeeLoginListener implements BungeeListener {
    private final LitePlugin plugin;

    public BungeeLoginListener(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onLogin(@NotNull LoginEvent event) {
        if (event.isCancelled()) {
            return;
        }
        BanLoginHandler handler = (BanLoginHandler) ((WelsaRaPlugin) plugin.getModule(WelsaRaPlugin.class)).getHandler();
        event.registerIntent((Plugin) plugin);
        plugin.runAsync(() -> {
            try {
                handler.onLogin(event);
            } finally {
                event.completeIntent((Plugin) plugin);
            }
        });
    }

    @EventHandler
    public void onServerConnect(@NotNull ServerConnectEvent event) {
        if (event.isCancelled()) {
            return;
        }
        ((WelsaRaPlugin) plugin.getModule(WelsaRaPlugin.class)).getHandler().punish(event);
    }

    @Override
    public ListenerComponent registerListener() {
        plugin.registerComponents(this);
        return this;
    }
}
