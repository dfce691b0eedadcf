package welsara;


import kotlin.Unit;
import kotlin.text.StringsKt;
public final class MessageSender implements Mapper {
   final boolean literal;
   final String text;
   final ContextHolder context;
   final String prefix;
   final Player2 target;
   private static String[] strings;

   static {
      initStrings();
   }

   public MessageSender(boolean literal, String text, ContextHolder context, String prefix, Player2 target) {
      this.literal = literal;
      this.text = text;
      this.context = context;
      this.prefix = prefix;
      this.target = target;
   }

   public final void sendMessage(Database2 db) {
      if (this.literal) {
         DatabaseQueriesKt.insertRecord(db, TextUtils.limitLength(this.text, this.context.getCore().getSettings().getDelimiter() & 0xff), this.prefix, this.target.getName(), false, false, 16, (Object)null);
      } else if (this.target.hasCustomText()) {
         DatabaseQueriesKt.insertRecord(db, TextUtils.limitLength(this.target.getCustomText().toString(), this.context.getCore().getSettings().getDelimiter() & 0xff), this.target.getCustomPrefix(), this.target.getName(), false, false, 16, (Object)null);
      } else if (this.target.isConsole() && !StringsKt.equals(this.text, strings[0], true) || !this.target.isConsole()) {
         DatabaseQueriesKt.insertRecord(db, TextUtils.limitLength(this.text, this.context.getCore().getSettings().getDelimiter() & 0xff), this.prefix, strings[1], false, false, 16, (Object)null);
      } else if (this.target.isConsole()) {
         DatabaseQueriesKt.insertRecord(db, strings[2], strings[3], strings[4], false, false, 16, (Object)null);
      }

   }

   @Override
   public Object handle(Object value) {
      this.sendMessage((Database2)value);
      return Unit.INSTANCE;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1355158707), StringDecoder.decode("", -1313279532), StringDecoder.decode("", -809780538), StringDecoder.decode("", 1699885717), StringDecoder.decode("", 1148635357)};
   }
}
