/*
 * Picks a set of text lines by a key from the string table, passes them to Checker and publishes
 * the resulting code as a TaskResult. That result becomes the WelsaRaPlugin2 module's listener.
 * Its message and status are also copied onto StorageManager's current result when one exists. The
 * task then prints five prefixed lines to the console session. The key comes from the static
 * table, so every run takes the same branch.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class MessageTask implements Runnable {
   private final LitePlugin plugin;
   private static String[] strings;

   static {
      initStrings();
   }

   public MessageTask(@NotNull LitePlugin plugin) {
      this.plugin = plugin;
   }

   public void run() {
      WelsaRaPlugin2 main = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
      CommandHelper settings = BaseCommand.DEFAULT_SETTINGS;
      String key = strings[0];
      String[] lines;
      // The hash picks a case and equals confirms it. A key with a matching hash but different
      // text, or any unlisted key, falls back to one line made of strings[13] plus the key.
      switch(key.hashCode()) {
      case -1320563219:
         if (key.equals(strings[1])) {
            lines = new String[]{strings[4], strings[5], strings[6], strings[7], strings[8]};
            break;
         }

         lines = new String[]{strings[13] + key};
         break;
      case 712910260:
         if (key.equals(strings[2])) {
            lines = new String[]{strings[11], strings[12]};
            break;
         }

         lines = new String[]{strings[13] + key};
         break;
      case 926934164:
         if (key.equals(strings[3])) {
            lines = new String[]{strings[9], strings[10]};
            break;
         }

         lines = new String[]{strings[13] + key};
         break;
      default:
         lines = new String[]{strings[13] + key};
      }

      // Checker receives a copy of the lines, so the array built here is not shared with it.
      int result = (new Checker(main, Arrays.copyOf(lines, lines.length))).check();
      TaskResult asyncTaskResult = new TaskResult(result, strings[14], strings[15]);
      ((WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class)).setListener(asyncTaskResult);
      // getCurrentResult can return null, and in that case nothing is copied.
      TaskResult stored = ((StorageManager)this.plugin.getModule(StorageManager.class)).getCurrentResult();
      if (stored != null) {
         // The fields are copied onto the existing object instead of replacing it, so code already
         // holding stored sees the new values.
         stored.setMessage(asyncTaskResult.getMessage());
         stored.setStatus(asyncTaskResult.getStatus());
      }

      PlayerSession sender = this.plugin.getConsoleSession();
      // Each console line starts with this prefix, and colour returns to PRIMARY after each
      // highlighted or secondary span.
      String prefix = strings[16] + Colors.PRIMARY;
      sender.sendMessage(prefix + strings[17]);
      sender.sendMessage(prefix + strings[18] + Colors.highlight(strings[19]) + Colors.PRIMARY + strings[20]);
      sender.sendMessage(prefix + strings[21] + Colors.SECONDARY + strings[22] + Colors.PRIMARY + strings[23]);
      sender.sendMessage(prefix + strings[24] + Colors.SECONDARY + strings[25] + Colors.PRIMARY + strings[26]);
      sender.sendMessage(prefix + strings[27]);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("",
              -149332262), StringDecoder.decode("", -1378575376), StringDecoder.decode("",
              -411912835), StringDecoder.decode("", 649495697), StringDecoder.decode("", 791069774), StringDecoder.decode("", -885205129), StringDecoder.decode("", 670866242), StringDecoder.decode("", 303690822), StringDecoder.decode("", 1315808699), StringDecoder.decode("", -1014169502), StringDecoder.decode("", 1609297222), StringDecoder.decode("", -1299946181), StringDecoder.decode("", -1429417152), StringDecoder.decode("", -792100539), StringDecoder.decode("", 753274392), StringDecoder.decode("", -1816030365), StringDecoder.decode("", 201073528), StringDecoder.decode("", 1501329475), StringDecoder.decode("", 599510005), StringDecoder.decode("", -661662912), StringDecoder.decode("", 807327213), StringDecoder.decode("", 1295967097), StringDecoder.decode("", 1991035777), StringDecoder.decode("", -1140802028), StringDecoder.decode("", 1052265998), StringDecoder.decode("", 510905007), StringDecoder.decode("", -579837041), StringDecoder.decode("", 495219888)};
   }
}
