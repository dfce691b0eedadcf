package welsara;

import java.lang.ref.WeakReference;
import java.util.UUID;

import lombok.NonNull;
import lombok.SneakyThrows;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SourceSender implements PlayerSession {
   private final FabricPlugin plugin;
   private final WeakReference senderRef;
   private final String name;
   private final boolean player;
   private UUID uniqueId = DEFAULT_UUID;
   private String uniqueIdString = null;
   private String displayName;
   private static String[] strs;

   public SourceSender(FabricPlugin plugin, Object sender) {
      super();
      this.plugin = plugin;
      this.senderRef = new WeakReference(sender);
      this.player = sender instanceof class_2168 && ((class_2168)sender).method_43737();
      if (this.player) {
         this.name = ((class_2168)sender).method_9214();
      } else {
         this.name = strs[0];
      }

   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof SourceSender && ((SourceSender)other).getUniqueId().equals(this.getUniqueId());
   }

   @Override
   public void dispatch(@NotNull String message) {
      if (!(this.senderRef.get() instanceof class_2168)) {
         return;
      }

      if (message.isEmpty()) {
         return;
      }
      this.plugin.getAdapter().executeCommand(this.getSender(), message);
   }

   public String getPlainName() {
      return this.getName();
   }

   @Override
   public Object getSender() {
      return this.senderRef.get();
   }

   @Override
   public @Nullable String getIp() {
      return this.plugin.getAdapter().getIp(this.getSender());
   }

   /** A Fabric server has no servers behind it. */
   @Override
   public @Nullable String getServerName() {
      return null;
   }

   @Override
   public @Nullable String getDisplayName() {
      String cached = this.displayName;
      if (cached == null) {
         // Resolved lazily and cached for later calls
         cached = this.displayName = this.plugin.getAdapter().getDisplayName(this.senderRef.get());
      }
      return cached;
   }

   @Override
   public String getName() {
      return this.name;
   }

   public @Nullable String getNickname() {
      return null;
   }

   @Override
   public @NonNull UUID getUniqueId() {
      UUID current = this.uniqueId;
      if (!current.equals(DEFAULT_UUID)) {
         return current;
      } else {
         if (this.player && this.senderRef.get() != null) {
            UUID resolved = this.getPlayer().method_5667();
            if (resolved != null) {
               this.uniqueId = resolved;
               return resolved;
            }
         }

         return current;
      }
   }

   @Override
   public String getUuidString() {
      String cached = this.uniqueIdString;
      return cached != null && !cached.equals(strs[1]) ? cached : (this.uniqueIdString = this.getUniqueId().toString());
   }

   @Override
   @SneakyThrows
   public boolean hasPermission(@Nullable String permission) {
      if (permission == null) {
         return true;
      }

      Object sender = this.getSender();
      if (this.plugin.hasPermissionsApi() && (this.player || !(sender instanceof class_2168))) {
         if (!(sender instanceof class_2168)) {
            return false;
         } else if (!this.isOnline()) {
            return false;
         } else {
            return (Boolean)Permissions.check(this.getUniqueId(), permission).get();
         }
      } else {
         return ((class_2168)sender).method_9259(3);
      }
   }

   @Override
   public boolean isConsole() {
      return !this.player;
   }

   @Override
   public boolean isOnline() {
      return this.player && this.getSender() != null ? !this.getPlayer().method_14239() : this.senderRef.get() != null;
   }

   private final class_3222 getPlayer() {
      return ((class_2168)this.getSender()).method_44023();
   }

   @Override
   public boolean isPlayer() {
      return this.player;
   }

   @Override
   public void kick(@NonNull String message) {
      if (message == null) {
         throw new NullPointerException(strs[2]);
      } else {
         if (this.senderRef.get() == null) {
            return;
         }

         if (this.isPlayer()) {
            if (this.plugin.isMainThread()) {
               this.plugin.getAdapter().disconnect(this.getPlayer(), message);
            } else {
               this.plugin.runSync(() -> {
                  this.kick(message);
               });
            }
         }

      }
   }

   @Override
   public void sendMessage(String message) {
      Object sender = this.senderRef.get();
      if (sender instanceof class_2168) {
         ((class_2168)sender).method_45068((class_2561)this.plugin.getAdapter().getFormatter().toComponent(message));
      }

   }

   @Override
   public void sendPlainMessage(String message) {
      Object sender = this.getSender();
      if (sender instanceof class_2168) {
         ((class_2168)sender).method_45068((class_2561)this.plugin.getAdapter().getFormatter().parseLegacy(message));
      }

   }

   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      if (this.getSender() == null) {
         return;
      }

      if (this.isPlayer()) {
         this.plugin.getAdapter().sendPluginMessage(this.getPlayer(), channel, data);
      }

   }

   private static final void initStrings() {
      strs = new String[]{StringDecoder.decode("", -75785754), StringDecoder.decode("", -2065105264), StringDecoder.decode("", -1018876560)};
   }

   static {
      initStrings();
   }
}
