package welsara;

import net.md_5.bungee.chat.ChatVersion;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.jetbrains.annotations.NotNull;

@Metadata(status = 0)
public final class BukkitPlatform implements HostPlatform {
   @NotNull
   private final LitePlugin plugin;
   @NotNull
   private final PlatformContext handler;

   public BukkitPlatform(@NotNull LitePlugin plugin) {
      this.plugin = plugin;
      this.handler = new PlatformContext(this);
   }

   @Override
   @NotNull
   public LitePlugin getConfig() {
      return this.plugin;
   }

   @NotNull
   public final PlatformContext getHandler() {
      return this.handler;
   }

   public final Plugin asPlugin(@NotNull LitePlugin litePlugin) {
      Intrinsics.checkNotNull(litePlugin, StringDecoder.decode("", 2135131509));
      return (Plugin)litePlugin;
   }

   // Default-argument bridge: falls back to this platform's own plugin.
   public static Plugin asPlugin$default(BukkitPlatform platform, LitePlugin litePlugin, int mask, Object marker) {
      if ((mask & 1) != 0) {
         litePlugin = platform.getConfig();
      }

      return platform.asPlugin(litePlugin);
   }

   public final void scheduleSend(@NotNull PlayerSession session, @NotNull String encodedMessage) {
      if (!this.hasOutgoingChannel(StringDecoder.decode("", -1899727867))) {
         this.registerOutgoingChannel(StringDecoder.decode("", 1732320033));
      }

      this.getConfig().scheduleAsync(() -> sendDelayed(session, encodedMessage), 8L);
      if (session.isPlayer()) {
         byte[] message = this.buildMessage(session, encodedMessage);
         session.sendPluginMessage(StringDecoder.decode("", -683170066), message);
      }

      this.getConfig().getLogger().info(StringDecoder.decode("", -1231286673) + session.getName() + StringDecoder.decode("", -1583166461));
   }

   public final byte[] buildMessage(@NotNull PlayerSession session, @NotNull String encodedMessage) {
      GameVersion version = VersionParser.parse$default(GameVersion.NONE, this.getVersion(), null, 2, null);
      ByteArrayDataOutput buffer = ByteStreams.newDataOutput();
      buffer.writeUTF(StringDecoder.decode("", 1796408151));
      buffer.writeUTF(session.getName());
      buffer.writeUTF(TextTranslator.translate(encodedMessage, version.isAtLeast(1, 21, 5) ? ChatVersion.V1_21_5 : ChatVersion.V1_16));
      byte[] bytes = buffer.toByteArray();
      Intrinsics.checkNotNull(bytes);
      return bytes;
   }

   public final Object lookupOfflinePlayer(@NotNull UUID uuid) {
      asPlugin$default(this, null, 1, null).getServer().getVersion();
      return asPlugin$default(this, null, 1, null).getServer().getOfflinePlayer(uuid);
   }

   @NotNull
   public final String getPlayerName(@NotNull Object player) {
      Intrinsics.checkNotNull(player, StringDecoder.decode("", 314076522));
      String name = ((OfflinePlayer)player).getName();
      Intrinsics.checkNotNull(name);
      return name;
   }

   @Override
   public Object getValue(@NotNull String pluginName) {
      return Bukkit.getServer().getPluginManager().getPlugin(pluginName);
   }

   @Override
   @NotNull
   public List getList(@NotNull String pluginName) {
      Plugin[] plugins = Bukkit.getServer().getPluginManager().getPlugins();
      Collection descriptions = new ArrayList<>(plugins.length);

      for (Plugin plugin : plugins) {
         descriptions.add(plugin.getDescription());
      }

      // Plugins that depend or soft-depend on the given plugin
      Collection dependentPlugins = new ArrayList<>();

      for (Object item : descriptions) {
         PluginDescriptionFile description = (PluginDescriptionFile)item;
         if (description.getDepend().contains(pluginName) || description.getSoftDepend().contains(pluginName)) {
            dependentPlugins.add(item);
         }
      }

      Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dependentPlugins, 10));

      for (Object item : dependentPlugins) {
         PluginDescriptionFile description = (PluginDescriptionFile)item;
         names.add(description.getName());
      }

      return (List)names;
   }

   @Override
   @NotNull
   public Collection getNames() {
      return CollectionsKt.emptyList();
   }

   @Override
   @NotNull
   public String getVersion() {
      return asPlugin$default(this, null, 1, null).getServer().getBukkitVersion();
   }

   public final boolean hasOutgoingChannel(@NotNull String channel) {
      return asPlugin$default(this, null, 1, null).getServer().getMessenger().isOutgoingChannelRegistered(asPlugin$default(this, null, 1, null), channel);
   }

   public final void registerOutgoingChannel(@NotNull String channel) {
      asPlugin$default(this, null, 1, null).getServer().getMessenger().registerOutgoingPluginChannel(asPlugin$default(this, null, 1, null), channel);
   }

   @NotNull
   public final String getChatMessage(@NotNull Object event) {
      String message;
      if (event instanceof AsyncPlayerChatEvent) {
         message = ((AsyncPlayerChatEvent)event).getMessage();
      } else {
         if (!(event instanceof PlayerCommandPreprocessEvent)) {
            return (String)this.throwUnknownEvent(event);
         }

         message = ((PlayerCommandPreprocessEvent)event).getMessage();
      }

      Intrinsics.checkNotNull(message);
      return message;
   }

   @Override
   @NotNull
   public PlayerInfo getSession(@NotNull Object event, boolean quiet) {
      if (event instanceof AsyncPlayerPreLoginEvent) {
         String playerName = ((AsyncPlayerPreLoginEvent)event).getName();
         UUID uniqueId = ((AsyncPlayerPreLoginEvent)event).getUniqueId();
         if (uniqueId == null) {
            throw new NullPointerException(event.getClass().getSimpleName() + StringDecoder.decode("", 303774609) + playerName + ')');
         } else {
            InetAddress inetAddress = ((AsyncPlayerPreLoginEvent)event).getAddress();
            String hostAddress;
            if (inetAddress == null) {
               if (!quiet) {
                  this.getConfig().getLogger().warning(event.getClass().getSimpleName() + StringDecoder.decode("", -435248372) + playerName + ')');
               }

               hostAddress = null;
            } else {
               hostAddress = inetAddress.getHostAddress();
            }

            return new PlayerInfo(((AsyncPlayerPreLoginEvent)event).getName(), uniqueId.toString(), hostAddress);
         }
      } else {
         return (PlayerInfo)this.throwUnknownEvent(event);
      }
   }

   public Void unsupportedDisconnect(@NotNull Object event, @NotNull CharSequence reason) {
      throw new UnsupportedOperationException();
   }

   @Override
   @NotNull
   public String format(@NotNull Object event) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void send(@NotNull Object event, @NotNull CharSequence reason, @NotNull String resultType, boolean cancel, @NotNull String prefix) {
      if (event instanceof AsyncPlayerPreLoginEvent) {
         ((AsyncPlayerPreLoginEvent)event).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(resultType), reason.toString());
      } else if (event instanceof PlayerLoginEvent) {
         ((PlayerLoginEvent)event).disallow(PlayerLoginEvent.Result.valueOf(resultType), reason.toString());
      } else if (event instanceof Cancellable) {
         if (cancel) {
            ((Cancellable)event).setCancelled(true);
         }

         if (event instanceof AsyncPlayerChatEvent) {
            AsyncPlayerChatEvent chatEvent = (AsyncPlayerChatEvent)event;

            // Some servers hand out an immutable recipient set
            try {
               chatEvent.getRecipients().clear();
            } catch (UnsupportedOperationException ignored) {
            }

            ((AsyncPlayerChatEvent)event).setMessage(prefix + ((AsyncPlayerChatEvent)event).getMessage());
         } else if (event instanceof PlayerCommandPreprocessEvent) {
            ((PlayerCommandPreprocessEvent)event).setMessage('/' + prefix + ((PlayerCommandPreprocessEvent)event).getMessage());
         }
      } else {
         this.throwUnknownEvent(event);
      }

   }

   private final <T> T throwUnknownEvent(Object event) {
      throw new UnsupportedEventException(event.getClass().getName());
   }

   @Override
   public boolean hasPermission(@NotNull String permission) {
      return HostPlatforms.hasPermission(this, permission);
   }

   private static final void sendDelayed(PlayerSession session, String encodedMessage) {
      if (session.isPlayer()) {
         ByteArrayDataOutput buffer = ByteStreams.newDataOutput();
         buffer.writeUTF(StringDecoder.decode("", -1480265571));
         buffer.writeUTF(session.getName());
         buffer.writeUTF(encodedMessage);
         session.sendPluginMessage(StringDecoder.decode("", -1143288175), buffer.toByteArray());
      }

   }

   @Override
   public void send(Object event, CharSequence reason) {
      this.unsupportedDisconnect(event, reason);
   }
}
