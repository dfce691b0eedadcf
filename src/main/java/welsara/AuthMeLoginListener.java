package welsara;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.jetbrains.annotations.NotNull;

public final class AuthMeLoginListener implements PluginListener {
    private final LitePlugin plugin;

    public AuthMeLoginListener(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onLogin(@NotNull LoginEvent event) {
        StorageManager storage = (StorageManager) plugin.getModule(StorageManager.class);

        try {
            Player player = event.getPlayer();
            if (player == null) {
                return;
            }

            PlayerSession session = plugin.unwrapPlayer(player);
            String name = session.getName();
            String uuid = session.getUuidString();
            String address = session.getIp();
            new SessionUpdateTask(plugin, name, uuid, address).run();
        } catch (Throwable error) {
            plugin.getLogger().severe(AuthMeLoginListener.messages[0]);
            WelsaRaPlugin2 settings = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
            storage.logError(error);
            this.plugin.unregisterComponents(this);
            settings.setDebugLevel((byte) Math.max(settings.getDebugLevel(), 1));
        }
    }

    public AuthMeLoginListener register() {
        plugin.registerComponents(this);
        return this;
    }

    @Override
    public ListenerComponent registerListener() {
        return register();
    }

    private static String[] messages;

    static {
        initMessages();
    }

    private static final void initMessages() {
        messages = new String[] { StringDecoder.decode("", 1170361895) };
    }
}
