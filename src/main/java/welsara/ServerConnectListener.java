/*
 * Enforces an active lockdown when a BungeeCord player switches servers. onServerConnect runs at
 * priority -64, ahead of default-priority handlers. It skips cancelled events, absent lockdowns
 * and players holding the bypass permission, then denies or reroutes the connection. A player
 * heading to the lockdown's own server is rerouted to the first other server in the listener
 * priority list when joining fresh. A player already connected is refused instead. register hands
 * this object to the plugin in a one-element component array.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Iterator;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

@IncludeInScan @Metadata(status = 1) public final class ServerConnectListener implements BungeeListener {
   private final LitePlugin plugin;
   private final WelsaRaPlugin core;
   private static String[] strings;

   static {
      initStrings();
   }

   public ServerConnectListener(@NotNull LitePlugin plugin) {
      this.plugin = plugin;
      this.core = (WelsaRaPlugin) this.plugin.getModule(WelsaRaPlugin.class);
   }

   @EventHandler(
           priority = -64
   )
   public final void onServerConnect(@NotNull ServerConnectEvent event) {
      if (event.isCancelled()) {
         return;
      }
      PlayerSession player = this.plugin.unwrapPlayer(event.getPlayer());
      Lockdown lockdown = this.core.getLockdown();
      if (lockdown == null) {
         return;
      }
      HostPlatform platform = this.plugin.getPlatform();
      // The proxy is used only later, to look up a rerouted server by name.
      ProxyServer proxy = ((BungeeAdapter)platform).toBungeePlugin(this.plugin).getProxy();
      // checkNotNull throws here if unwrapPlayer returned null.
      Intrinsics.checkNotNull(player);
      if (!player.hasPermission(strings[1])) {
         String name = event.getTarget().getName();
         boolean redirectAll;
         // The lockdown covers every target when ScopeName matches its server name. Otherwise it
         // covers every target only when that name equals the parent's server name, ignoring case.
         if (!ScopeName.Companion.matches(lockdown.getServerName())) {
            String configured = lockdown.getParent().getServerName();
            redirectAll = StringsKt.equals(lockdown.getServerName(), configured, true);
         } else {
            redirectAll = true;
         }

         if (redirectAll) {
            Intrinsics.checkNotNull(name);
            // Denial does not return, so the lockdown-server check below still runs for the same
            // event.
            Lockdown.denyWithDefaults(lockdown, event, lockdown.getMessage(name, true), false, 4, (Object)null);
         }

         Intrinsics.checkNotNull(name);
         // The player is heading to the redirect server itself
         if (StringsKt.equals(lockdown.getServerName(), name, true)) {
            String message = lockdown.getMessage(name, false);
            // A player with no current server is just joining, so another server can be offered
            // instead of a plain refusal.
            if (player.getServerName() == null) {
               Iterable<String> priorityList = event.getPlayer().getPendingConnection().getListener().getServerPriority();
               Iterator<String> iterator = priorityList.iterator();

               String other;
               // The loop walks the priority list in order and takes the first server that is not
               // the lockdown server. If none is left, other stays null.
               while(true) {
                  if (iterator.hasNext()) {
                     String server = iterator.next();
                     Intrinsics.checkNotNull(server);
                     if (StringsKt.equals(lockdown.getServerName(), server, true)) {
                        continue;
                     }

                     other = server;
                     break;
                  }

                  other = null;
                  break;
               }

               if (other == null) {
                  // With no alternative server, the join is refused with the lockdown message.
                  Lockdown.denyWithDefaults(lockdown, event, message, false, 4, (Object)null);
               } else {
                  event.setTarget(proxy.getServerInfo(other));
                  ExecutableTask.HELPER.sendMessage(player, message);
               }
            } else {
               // A player already on a server is refused without a deny message and is told
               // through a chat message instead.
               Lockdown.denyWithDefaults(lockdown, event, (String)null, false, 2, (Object)null);
               ExecutableTask.HELPER.sendMessage(player, message);
            }
         }
      }
   }

   /**
    * Returning this lets registration be chained, and registerListener reuses it.
    */
   public ServerConnectListener register() {
      ListenerComponent[] handlers = new ListenerComponent[1];
      handlers[0] = this;
      this.plugin.registerComponents(handlers);
      return this;
   }

   @Override
   public ListenerComponent registerListener() {
      return (ListenerComponent)this.register();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -2033888224), StringDecoder.decode("", -1888085257)};
   }
}
