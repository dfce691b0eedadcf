/*
 * Login listener that acts only while the core module reports an active lockdown. For each login
 * that is still ALLOWED, it unwraps the Bukkit player into a PlayerSession and checks a permission
 * whose name comes from the decoded messages table. For players without that permission, it passes
 * the event and the lockdown's message to HostPlatforms.send. The core and storage modules are
 * fetched once, in the constructor; register adds the listener to its container.
 */
package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;
import org.jetbrains.annotations.NotNull;

@IncludeInScan
@Metadata(status = 0)
public final class PlayerLoginListener implements PluginListener {
   @NotNull
   private final LitePlugin container;
   @NotNull
   private final WelsaRaPlugin core;
   @NotNull
   private final StorageManager storage;
   private static String[] messages;

   @NotNull
   public final LitePlugin getContainer() {
      return this.container;
   }

   @NotNull
   public final WelsaRaPlugin getCore() {
      return this.core;
   }

   @NotNull
   public final StorageManager getStorageModule() {
      return this.storage;
   }

   /**
    * LOW priority runs before handlers at NORMAL priority and above, and those later handlers can
    * still change the login result.
    */
   @EventHandler(
      priority = EventPriority.LOW
   )
   public final void onPlayerLogin(@NotNull PlayerLoginEvent event) {
      Lockdown active = this.core.getLockdown();
      // Logins that another handler has already denied are left untouched, and a null lockdown
      // skips the check entirely.
      if (event.getResult() == PlayerLoginEvent.Result.ALLOWED && active != null) {
         PlayerSession session = active.getPlugin().unwrapPlayer(event.getPlayer());
         RuntimeChecks.checkNotNull(session);
         if (!session.hasPermission(messages[0])) {
            // The message is built for this server's name, with the flag false.
            String message = active.getMessage(active.getServerName(), false);
            // Passes the platform, the event and the message, together with a second decoded
            // string, the literal 12 and several null and false arguments, unchanged to
            // HostPlatforms.send.
            HostPlatforms.send(active.getPlugin().getPlatform(), event, message, null, false, messages[1], 12, null);
         }

      }
   }

   @NotNull
   public PlayerLoginListener register() {
      // Registers the listener itself and returns it, so construction and registration can be
      // chained.
      this.container.registerComponents(new ListenerComponent[]{this});
      return this;
   }

   @Override
   @NotNull
   public ListenerComponent registerListener() {
      return this.register();
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", -1891626024), StringDecoder.decode("", 297733686)};
   }

   public PlayerLoginListener(@NotNull LitePlugin container) {
      super();
      this.container = container;
      // Modules are resolved once here and cached, so this listener does not see any later change
      // to the container's modules.
      this.core = (WelsaRaPlugin)this.container.getModule(WelsaRaPlugin.class);
      this.storage = (StorageManager)this.container.getModule(StorageManager.class);
   }

   static {
      initMessages();
   }
}
