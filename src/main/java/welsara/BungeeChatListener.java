package welsara;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

/** BungeeCord's mute check: chat and commands of a muted player go to the mute cache's handler. */
@IncludeInScan
@Metadata(status = 1)
public final class BungeeChatListener implements BungeeListener {
    private final LitePlugin plugin;

    public BungeeChatListener(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = -32)
    public void onChat(@NotNull ChatEvent event) {
        if (event.isCancelled() || !(event.getSender() instanceof ProxiedPlayer)) {
            return;
        }
        PunishmentCache cache = (PunishmentCache) plugin.getModule(PunishmentCache.class);
        if (event.isCommand()) {
            PunishmentManager.handleMessage$default(cache.getCache(), event, event.getMessage(), plugin.unwrapPlayer(event.getSender()), false, 8, null);
        } else {
            cache.getCache().handleMessage(event, event.getMessage(), plugin.unwrapPlayer(event.getSender()), true);
        }
    }

    @Override
    public ListenerComponent registerListener() {
        plugin.registerComponents(this);
        return this;
    }
}
