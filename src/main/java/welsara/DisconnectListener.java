package welsara;

import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

@Metadata(status = 1)
public final class DisconnectListener extends BungeeOnlinePlayers implements BungeeListener {
   private static String[] strs;

   public DisconnectListener(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public void onUnload() {
      LitePlugin owner = this.plugin;
      ListenerComponent[] components = new ListenerComponent[1];
      components[0] = this;
      owner.unregisterComponents(components);
   }

   @Override
   public void onLoad() {
      boolean ready = this.plugin.getStatus() == 1;
      if (!ready) {
         throw new IllegalArgumentException(strs[0]);
      } else {
         this.plugin.registerListener((OnlinePlayers)this);
         this.registerListener();
      }
   }

   @EventHandler
   public final void onPlayerDisconnect(@NotNull PlayerDisconnectEvent event) {
      this.plugin.forgetPlayer(event.getPlayer());

      WelsaRaPlugin2 settings = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
      int current = settings.getPeakPlayers();
      HostPlatform platform = this.plugin.getPlatform();
      RuntimeChecks.checkNotNull(platform, strs[1]);
      settings.setPeakPlayers(Math.max(current, ((BungeeAdapter)platform).getPlayerCount()));
   }

   @Override
   public DisconnectListener registerListener() {
      LitePlugin owner = this.plugin;
      ListenerComponent[] components = new ListenerComponent[1];
      components[0] = this;
      owner.registerComponents(components);
      return this;
   }

   private static final void initStrings() {
      strs = new String[]{StringDecoder.decode("", -1537248967), StringDecoder.decode("", -1847822807)};
   }

   static {
      initStrings();
   }
}
