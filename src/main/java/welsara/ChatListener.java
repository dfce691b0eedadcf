/*
 * Watches asynchronous chat and pre-processed commands at LOW priority, skips events that are
 * already cancelled, and acts only for players who have a cached punishment entry. Both handlers
 * unwrap the player into a session and look the entry up by unique id, IP and the database
 * identity. A hit goes to notifyPunishment, which passes the event, the session, the chat text and
 * the entry to the cache's punishment manager. A command is passed on only when, after normalising
 * and an optional regex rewrite, it starts with a configured prefix or equals an alias.
 */
package welsara;

import java.util.Collection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;

/**
 * Listener that checks chat messages and commands against cached punishment entries.
 */
@IncludeInScan
@Metadata(status = 0)
public final class ChatListener implements PluginListener {

    /**
     * Owner plugin.
     */
    private final LitePlugin plugin;

    private final WelsaRaPlugin2 configModule;

    private final WelsaRaPlugin mainModule;

    private final PunishmentCache cacheModule;

    private final StorageManager database;

    /**
     * Shared by all instances: indexes 0 and 1 are the pattern and replacement used to rewrite
     * namespaced commands, and index 2 is the message for the platform null check.
     */
    private static String[] messages;

    /**
     * Constructs a new instance.
     *
     * @param plugin plugin associated with listener
     */
    public ChatListener(@NotNull LitePlugin plugin) {
        super();
        this.plugin = plugin;
        // Each module is looked up once here, so the plugin must already hold all four modules
        // when the listener is built.
        this.configModule = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);
        this.mainModule = (WelsaRaPlugin) this.plugin.getModule(WelsaRaPlugin.class);
        this.cacheModule = (PunishmentCache) this.plugin.getModule(PunishmentCache.class);
        this.database = (StorageManager) this.plugin.getModule(StorageManager.class);
    }

    /** Owner plugin. */
    public final LitePlugin getPlugin() {
        return this.plugin;
    }

    public final WelsaRaPlugin2 getConfigModule() {
        return this.configModule;
    }

    public final WelsaRaPlugin getMainModule() {
        return this.mainModule;
    }

    public final PunishmentCache getCacheModule() {
        return this.cacheModule;
    }

    public final StorageManager getDatabase() {
        return this.database;
    }

    /**
     * Looks up a cached entry for the chatting player and handles the event when one exists.
     * A {@link NullPointerException} is only swallowed and logged while the plugin is disabled or stopping.
     *
     * @param event event instance
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onAsyncChat(@NotNull AsyncPlayerChatEvent event) {
        try {
            PlayerSession user = this.plugin.unwrapPlayer(event.getPlayer());
            RuntimeChecks.checkNotNull(user);
            String ip = user.getIp();
            PunishmentRecord punishment = this.cacheModule.getCachedEntry(user.getUniqueId(), ip, this.database.getIdentity());
            if (punishment == null) {
                return;
            }
            this.notifyPunishment((Object) event, user, punishment);
        } catch (NullPointerException e) {
            LitePlugin plugin = this.plugin;
            if (plugin.isEnabled() && !plugin.isRunning()) {
                throw e;
            }
            // The exception is logged through the configuration module instead of being rethrown,
            // so it does not propagate out of the handler.
            WelsaRaPlugin2.logThrowable$default(this.configModule, e, 0, 2, null);
        }
    }

    /**
     * Handles the command when the player has a cached entry and the command matches a configured
     * prefix or alias.
     *
     * @param event event instance
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onCommandPreprocess(@NotNull PlayerCommandPreprocessEvent event) {
        // Unlike the chat handler, this one catches nothing, so any exception here propagates to
        // the caller.
        PlayerSession user = this.plugin.unwrapPlayer(event.getPlayer());
        RuntimeChecks.checkNotNull(user);
        String ip = user.getIp();
        PunishmentRecord punishment = this.cacheModule.getCachedEntry(user.getUniqueId(), ip, this.database.getIdentity());
        if (punishment == null) {
            return;
        }
        // The label is the text before the first space. For example, "/x:msg bob hi" gives
        // "/x:msg". Only the label is checked for a colon.
        String label = (String) StringsKt.split(event.getMessage(), new char[]{' '}, false, 0).get(0);
        PluginConfig config = this.configModule.getConfig();
        String command = event.getMessage();
        // The full message, arguments included, is what gets normalised, rewritten and matched
        // below.
        if (StringHelpers.needsNormalizing((CharSequence) command)) {
            command = StringHelpers.normalize((CharSequence) command);
        }
        // a namespaced command label is rewritten before matching
        if (StringsKt.contains(label, ':', false) && config.isCacheEnabled()) {
            command = new Regex(messages[0]).replace(command, messages[1]);
        }
        boolean matchesPrefix = false;
        Iterable prefixes = (Iterable) config.getPrefixes();
        // An empty collection skips the loop and leaves matchesPrefix false, while an iterable
        // that is not a Collection is always walked.
        if (!(prefixes instanceof Collection) || !((Collection) prefixes).isEmpty()) {
            for (Object element : prefixes) {
                String prefix = (String) element;
                // The match is case-insensitive and checks only the start of the whole command, so
                // the prefix "/msg" matches "/MSG bob hi" and also "/msgs".
                if (StringsKt.startsWith(command, prefix, true)) {
                    matchesPrefix = true;
                    break;
                }
            }
        }
        // An alias matches only when the collection contains the whole command string, arguments
        // included.
        if (!(matchesPrefix || config.getAliases().contains(command))) {
            return;
        }
        this.notifyPunishment((Object) event, user, punishment);
    }

    /**
     * Both handlers share this method. The event is passed as Object so the platform can extract
     * its chat text from either event type.
     */
    private final void notifyPunishment(Object event, PlayerSession user, PunishmentRecord punishment) {
        PunishmentManager punishmentManager = this.cacheModule.getCache();
        HostPlatform chatHandler = this.plugin.getPlatform();
        // This fails with the stored message when the plugin has no platform, and the cast below
        // assumes the platform is a BukkitPlatform.
        RuntimeChecks.checkNotNull(chatHandler, messages[2]);
        punishmentManager.handle(event, user, ((BukkitPlatform) chatHandler).getChatMessage(event), punishment);
    }

    /**
     * Registers this listener with the plugin and returns it so calls can be chained.
     */
    public ChatListener register() {
        LitePlugin plugin = this.plugin;
        ListenerComponent[] components = new ListenerComponent[]{this};
        plugin.registerComponents(components);
        return this;
    }

    @Override
    public ListenerComponent registerListener() {
        return this.register();
    }

    static {
        // Runs before any handler, so messages is filled before its first use.
        ChatListener.initMessages();
    }

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -521646045), StringDecoder.decode("", 105076010), StringDecoder.decode("", -234112045)};
    }
}
