/*
 * Wraps BungeeCord chat conversions from legacy text or JSON into component arrays. It also
 * records once, at class load, whether the class named by strings[0] can be loaded.
 */
package welsara;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class ComponentUtil {
   private static boolean chatAvailable;
   private static String[] strings;

   public static boolean isChatAvailable() {
      return chatAvailable;
   }

   public static BaseComponent[] toComponents(CharSequence text) {
      // Section-sign colour codes in the text become formatting on the returned components.
      return TextComponent.fromLegacyText(text.toString());
   }

   public static BaseComponent[] parseComponents(CharSequence string) {
      return ComponentSerializer.parse(string.toString());
   }

   static {
      initStrings();
      // The flag stays false if Class.forName below throws.
      chatAvailable = false;

      // Availability is decided by whether the class can be loaded
      try {
         Class.forName(strings[0]);
         chatAvailable = true;
      } catch (ClassNotFoundException ignored) {
      }

   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1511008454)};
   }
}
