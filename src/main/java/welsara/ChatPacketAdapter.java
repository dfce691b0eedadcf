/*
 * Rewrites outgoing chat components of the packet type given by disconnectHolder so that legacy
 * section-sign colour codes become formatted components. The constructor hands ProtocolLib static
 * parameters marked async, so onPacketSending runs off the main thread. The first chat component
 * of each packet is parsed from JSON and flattened to legacy text. It is rebuilt from that text
 * only when a section sign appears. Any throwable is logged and the adapter is unregistered, and
 * the lazy listenerType resolves the login disconnect packet type, or null, on first read.
 */
package welsara;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.Arrays;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public final class ChatPacketAdapter extends PacketAdapter {
   public static final InstanceProvider disconnectHolder;
   private final LitePlugin plugin;
   private final WelsaRaPlugin2 logger;
   private static final Lazy listenerType;
   private static String[] strings;

   static {
      // The string table is filled before the other static fields are built, since every debug
      // prefix indexes into it.
      initStrings();
      disconnectHolder = new InstanceProvider((DefaultConstructorMarker)null);
      // The lambda runs only when the Lazy value is first read, so the packet type is not touched
      // at class load.
      listenerType = LazyKt.lazy(ChatPacketAdapter::getDisconnectType);
   }

   public ChatPacketAdapter(@NotNull LitePlugin plugin) {
      super(createParams(plugin));
      this.plugin = plugin;
      this.logger = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
   }

   // Builds the adapter parameters before the super constructor runs
   private static PacketAdapter.AdapterParameteters createParams(LitePlugin plugin) {
      HostPlatform platform = plugin.getPlatform();
      // The trailing null and 1 use the default-argument bridge form, so asPlugin takes its
      // default for the first optional parameter.
      Plugin bukkitPlugin = BukkitPlatform.asPlugin$default((BukkitPlatform)platform, null, 1, null);
      PacketType[] types = new PacketType[1];
      types[0] = (PacketType)InstanceProvider.fetch(disconnectHolder);
      return PacketAdapter.params(bukkitPlugin, types).optionAsync();
   }

   public void onPacketSending(@NotNull PacketEvent event) {
      try {
         // When the helper reports true for the packet's player, the packet is left exactly as
         // sent.
         if (ProtocolLibHelper.isNullOrMatchingPlayerClass(event.getPlayer())) {
            return;
         }

         PacketContainer packet = event.getPacket();
         WrappedChatComponent original = packet.getChatComponents().read(0);
         if (this.logger.isDebugEnabled()) {
            this.logger.debug(strings[2] + (original != null ? original.getJson() : null));
         }

         // A null original makes this call throw, which lands in the catch block below and removes
         // the listener.
         BaseComponent[] components = ArrayCodec.parseArray(original.getJson());
         String text = BaseComponent.toLegacyText(Arrays.copyOf(components, components.length));
         if (this.logger.isDebugEnabled()) {
            this.logger.debug(strings[3] + text);
         }

         Intrinsics.checkNotNull(text);
         // The search is case-sensitive, and text without any section sign keeps the packet's
         // original component.
         if (StringsKt.contains(text, ChatColor.sectionSign, false)) {
            BaseComponent[] replaced = ComponentUtil.toComponents(text);
            WrappedChatComponent component = WrappedChatComponent.fromJson(ArrayCodec.serializeArray(Arrays.copyOf(replaced, replaced.length)));
            if (this.logger.isDebugEnabled()) {
               this.logger.debug(strings[4] + component.getJson());
            }

            // This overwrites index 0, the same slot read above, in the packet being sent.
            packet.getChatComponents().write(0, component);
         }
      } catch (Throwable e) {
         WelsaRaPlugin2.logThrowable$default(this.logger, e, 0, 2, null);
         // After one failure the adapter receives no further packets at all.
         ProtocolLibHelper.removeListener(this.logger, this);
      }

   }

   // Returns null where the packet type is not available
   private static final PacketType getDisconnectType() {
      PacketType type;
      try {
         type = PacketType.Login.Server.DISCONNECT;
      } catch (Throwable e) {
         type = null;
      }

      return type;
   }

   /**
    * Callers read the type through the Lazy, which yields null when the packet type could not be
    * resolved.
    */
   public static final Lazy getListenerType() {
      return listenerType;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 568601473), StringDecoder.decode("", 697717838), StringDecoder.decode("", 868608168), StringDecoder.decode("", 1573612861), StringDecoder.decode("", -1785505490)};
   }
}
