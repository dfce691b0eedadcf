package welsara;

import kotlin.Lazy;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result;
import org.jetbrains.annotations.NotNull;

@IncludeInScan
@Metadata(status = 0)
public final class PreLoginListener implements PluginListener {
   private final LitePlugin plugin;
   private final WelsaRaPlugin playerManager;
   private final WelsaRaPlugin2 settings;
   private final StorageManager storageManager;
   private static String[] strs;

   public PreLoginListener(@NotNull LitePlugin plugin) {
      super();
      this.plugin = plugin;
      this.playerManager = (WelsaRaPlugin)this.plugin.getModule(WelsaRaPlugin.class);
      this.settings = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
      this.storageManager = (StorageManager)this.plugin.getModule(StorageManager.class);
   }

   public final WelsaRaPlugin getPlayerManager() {
      return this.playerManager;
   }

   public final WelsaRaPlugin2 getSettings() {
      return this.settings;
   }

   public final StorageManager getStorageManager() {
      return this.storageManager;
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onPreLogin(@NotNull AsyncPlayerPreLoginEvent event) {
      if (this.settings.isLevelEnabled(1)) {
         long start = System.nanoTime();
         this.checkPreLogin(event);
         double elapsed = (double)(System.nanoTime() - start) / 1000.0 / 1000.0;
         this.settings.debug(strs[0] + NumberFormats.formatPrimary(elapsed) + strs[1]);
      } else {
         this.checkPreLogin(event);
      }

   }

   private final void preLoginTimed(AsyncPlayerPreLoginEvent event) {
      long start = System.nanoTime();
      this.checkPreLogin(event);
      double elapsed = (double)(System.nanoTime() - start) / 1000.0 / 1000.0;
      this.settings.debug(strs[2] + NumberFormats.formatPrimary(elapsed) + strs[3]);
   }

   private final void checkPreLogin(AsyncPlayerPreLoginEvent event) {
      if (event.getLoginResult() != Result.ALLOWED) {
         return;
      }

      if (this.plugin.isRunning()) {
         return;
      }

      this.flushPending();
      if (!this.plugin.isReady()) {
         this.plugin.getLogger().severe(strs[4] + ((Object)event).getClass().getSimpleName() + strs[5]);
         if (this.settings.getConfig().isVerbose()) {
            this.plugin.getLogger().severe(strs[6]);
         }

      } else {
         this.playerManager.getHandler().punish(event);
      }
   }

   private final void flushPending() {
      if (!this.plugin.isStarted()) {
         return;
      }

      if (this.settings.getState() != null) {
         Lazy state = this.settings.getState();
         RuntimeChecks.checkNotNull(state, strs[7]);
         // Only the first caller gets to run the startup task
         if (state.isInitialized()) {
            return;
         }

         state = this.settings.getState();
         RuntimeChecks.checkNotNull(state, strs[8]);
         state.getValue();
      }
   }

   @Override
   public PreLoginListener registerListener() {
      LitePlugin owner = this.plugin;
      ListenerComponent[] components = new ListenerComponent[1];
      components[0] = this;
      owner.registerComponents(components);
      return this;
   }

   private static final void initStrings() {
      strs = new String[]{StringDecoder.decode("", 812741940), StringDecoder.decode("", 308575470), StringDecoder.decode("", 1728841277), StringDecoder.decode("", -1176744722), StringDecoder.decode("", 1921889436), StringDecoder.decode("", 561135513), StringDecoder.decode("", 875512952), StringDecoder.decode("", -457804477), StringDecoder.decode("", 1980728227)};
   }

   static {
      initStrings();
   }
}
