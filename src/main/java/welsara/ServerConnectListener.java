package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.util.Iterator;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectListener implements ComponentProvider {
   private final LitePlugin plugin;
   private final WelsaRaPlugin config;
   private static String[] strings;

   static {
      initStrings();
   }

   public ServerConnectListener(@NotNull LitePlugin plugin) {
      this.plugin = plugin;
      this.config = (WelsaRaPlugin) this.plugin.getModule(WelsaRaPlugin.class);
   }

   @EventHandler(
           priority = -64
   )
   public final void onServerConnect(@NotNull ServerConnectEvent event) {
      if (event.isCancelled()) {
         return;
      }
      Player2 player = this.plugin.unwrapPlayer(event.getPlayer());
      PunishmentEntry router = this.config.getActiveTask();
      if (router == null) {
         return;
      }
      ChatHandler platform = this.plugin.getPlatform();
      ProxyServer proxy = ((BungeeAdapter)platform).toBungeePlugin(this.plugin).getProxy();
      Intrinsics.checkNotNull(player);
      if (!player.hasPermission(strings[1])) {
         String name = event.getTarget().getName();
         boolean redirectAll;
         if (!ServerMatcher.DEFAULT.matches(router.getRedirectServer())) {
            String configured = router.getConfig().getServerName();
            redirectAll = StringsKt.equals(router.getRedirectServer(), configured, true);
         } else {
            redirectAll = true;
         }

         if (redirectAll) {
            Intrinsics.checkNotNull(name);
            PunishmentEntry.redirect$default(router, event, router.resolveServer(name, true), false, 4, (Object)null);
         }

         Intrinsics.checkNotNull(name);
         // The player is heading to the redirect server itself
         if (StringsKt.equals(router.getRedirectServer(), name, true)) {
            String target = router.resolveServer(name, false);
            if (player.getSessionServer() == null) {
               Iterable<String> priorityList = event.getPlayer().getPendingConnection().getListener().getServerPriority();
               Iterator<String> iterator = priorityList.iterator();

               String other;
               while(true) {
                  if (iterator.hasNext()) {
                     String server = iterator.next();
                     Intrinsics.checkNotNull(server);
                     if (StringsKt.equals(router.getRedirectServer(), server, true)) {
                        continue;
                     }

                     other = server;
                     break;
                  }

                  other = null;
                  break;
               }

               if (other == null) {
                  PunishmentEntry.redirect$default(router, event, target, false, 4, (Object)null);
               } else {
                  event.setTarget(proxy.getServerInfo(other));
                  ExecutableTask.HELPER.sendMessage(player, (CharSequence)target);
               }
            } else {
               PunishmentEntry.redirect$default(router, event, (String)null, false, 2, (Object)null);
               ExecutableTask.HELPER.sendMessage(player, (CharSequence)target);
            }
         }
      }
   }

   public ServerConnectListener register() {
      Component3[] handlers = new Component3[1];
      handlers[0] = this;
      this.plugin.registerComponents(handlers);
      return this;
   }

   @Override
   public Component3 asHandler() {
      return (Component3)this.register();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -2033888224), StringDecoder.decode("", -1888085257)};
   }
}
