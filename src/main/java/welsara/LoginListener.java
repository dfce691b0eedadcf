package welsara;

import com.mojang.authlib.GameProfile;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import net.md_5.bungee.chat.ChatVersion;

import lombok.SneakyThrows;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3248;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(status = 3)
public final class LoginListener extends Extension implements LoginRequestHandler {
   private static String[] strs;

   public LoginListener(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public void onUnload() {
      this.plugin.reset();
   }

   @Override
   public boolean isApplicable() {
      return this.plugin.getStatus() == 3;
   }

   @Override
   public void reload() {
   }

   @Override
   public void onLoad() {
      WelsaRaPlugin2 settings = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
      settings.onLoad();
      boolean registered = this.plugin.registerIfPresent(strs[0], () -> {
         return new OptionalModule[]{new OptionalModule(this.plugin)};
      });
      if (!registered) {
         (new FallbackModule(this.plugin)).enable();
      }

      if (settings.getConfig().isTaskEnabled()) {
         (new ScheduledTask(this.plugin)).start();
      }

   }

   public final void handleLogin(@NotNull class_3248 handler, @NotNull ServerLoginNetworking.LoginSynchronizer synchronizer, @NotNull GameProfile profile, @NotNull class_2535 connection) {
      WelsaRaPlugin playerManager = (WelsaRaPlugin)this.plugin.getModule(WelsaRaPlugin.class);
      WelsaRaPlugin2 settings = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
      StorageManager store = (StorageManager)this.plugin.getModule(StorageManager.class);
      String uuid = profile.getId().toString();
      String name = profile.getName();
      LitePlugin owner = this.plugin;
      RuntimeChecks.checkNotNull(owner, strs[1]);
      FabricPlugin fabricPlugin = (FabricPlugin)owner;
      RuntimeChecks.requireNonNull(name);
      PlayerInfo playerInfo = new PlayerInfo(name, uuid, fabricPlugin.getAdapter().getIp(connection));
      LoginAttempt attempt = new LoginAttempt(playerInfo, handler, null, 4, null);
      // The login is held until the asynchronous checks have finished
      synchronizer.waitFor((Future)CompletableFuture.runAsync(() -> {
         processLogin(settings, playerManager, attempt, fabricPlugin, handler, playerInfo, profile, store);
      }));
   }

   public void validateLogin(@Nullable class_3248 handler, @Nullable ServerLoginNetworking.LoginSynchronizer synchronizer, @Nullable GameProfile profile, @Nullable class_2535 connection) {
      RuntimeChecks.requireNonNull(handler);
      RuntimeChecks.requireNonNull(synchronizer);
      RuntimeChecks.requireNonNull(profile);
      RuntimeChecks.requireNonNull(connection);
      this.handleLogin(handler, synchronizer, profile, connection);
   }

   @SneakyThrows
   private static final void processLogin(WelsaRaPlugin2 settings, WelsaRaPlugin playerManager, LoginAttempt attempt, FabricPlugin plugin, class_3248 handler, PlayerInfo playerInfo, GameProfile profile, StorageManager store) {
      if (settings.isDebugEnabled()) {
         settings.debug(strs[2] + playerInfo);
      }

      playerManager.getHandler().punish(attempt);
      ChatVersion mode = ChatVersion.V1_21_5;
      if (plugin.getProtocolVersion() < 770) {
         mode = ChatVersion.V1_16;
      }

      if (attempt.getKickMessage() != null) {
         handler.method_14380((class_2561)plugin.getAdapter().getFormatter().toComponent(TextTranslator.translate(attempt.getKickMessage(), mode)));
      } else {
         Lockdown lockdown = playerManager.getLockdown();
         if (lockdown == null) {
            return;
         }

         if (lockdown.getReason() != null && plugin.hasPermissionsApi() && !(Boolean)Permissions.check(profile, strs[3]).get()) {
            String message = lockdown.getMessage(lockdown.getServerName(), false);
            handler.method_14380((class_2561)plugin.getAdapter().getFormatter().toComponent(TextTranslator.translate(message, mode)));
         }
      }

   }

   @Override
   public void onLoginRequest(Object handler, Object synchronizer, Object profile, Object connection) {
      this.validateLogin((class_3248)handler, (ServerLoginNetworking.LoginSynchronizer)synchronizer, (GameProfile)profile, (class_2535)connection);
   }

   static {
      initStrings();
   }

   private static final void initStrings() {
      strs = new String[]{StringDecoder.decode("", -1627774822), StringDecoder.decode("", 236939699), StringDecoder.decode("", 1854593959), StringDecoder.decode("", 857633622)};
   }
}
