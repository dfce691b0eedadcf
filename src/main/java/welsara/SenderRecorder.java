/*
 * A callback that, when invoked with a PunishmentDatabase, inserts one record describing a sender.
 * The captured literal flag and the target's kind pick the name, identifier and address written.
 * Literal text is checked first, then a real player, then any other target. The console counts as
 * another target unless its text matches strings[0], in which case fixed values are written. Names
 * are cut to the configured maximum length.
 */
package welsara;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
public final class SenderRecorder implements Function1 {
   final boolean literal;
   final String text;
   final ExecutableTask context;
   final String prefix;
   final PlayerSession target;
   private static String[] strings;

   static {
      initStrings();
   }

   public SenderRecorder(boolean literal, String text, ExecutableTask context, String prefix, PlayerSession target) {
      this.literal = literal;
      this.text = text;
      this.context = context;
      this.prefix = prefix;
      this.target = target;
   }

   public final void sendMessage(PunishmentDatabase db) {
      if (this.literal) {
         // The limit is masked to its low 8 bits, so a configured 300 becomes 44 and the cut stays
         // in 0 to 255. The trailing 16 and null let insertRecord fill one optional parameter with
         // its default.
         DatabaseQueriesKt.insertRecord(db, StringsKt.take(this.text, this.context.getSettingsModule().getConfig().getMaxNameLength() & 0xff), this.prefix, this.target.getIp(), false, false, 16, (Object)null);
      } else if (this.target.isPlayer()) {
         DatabaseQueriesKt.insertRecord(db, StringsKt.take(this.target.getName(), this.context.getSettingsModule().getConfig().getMaxNameLength() & 0xff), this.target.getUuidString(), this.target.getIp(), false, false, 16, (Object)null);
      } else if (this.target.isConsole() && !StringsKt.equals(this.text, strings[0], true) || !this.target.isConsole()) {
         DatabaseQueriesKt.insertRecord(db, StringsKt.take(this.text, this.context.getSettingsModule().getConfig().getMaxNameLength() & 0xff), this.prefix, strings[1], false, false, 16, (Object)null);
      } else if (this.target.isConsole()) {
         DatabaseQueriesKt.insertRecord(db, strings[2], strings[3], strings[4], false, false, 16, (Object)null);
      }

   }

   @Override
   public Object invoke(Object value) {
      // The argument must be a PunishmentDatabase or the cast throws, and Unit satisfies the
      // Kotlin function contract.
      this.sendMessage((PunishmentDatabase)value);
      return Unit.INSTANCE;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1355158707), StringDecoder.decode("", -1313279532), StringDecoder.decode("", -809780538), StringDecoder.decode("", 1699885717), StringDecoder.decode("", 1148635357)};
   }
}
