/*
 * Binds the generic punishment command to the warning category, with the warning message and
 * warning-not-found message. getName returns the single entry of NAMES.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class WarningPunishmentCommand extends PunishmentCommand {
   private static String[] NAMES;

   public WarningPunishmentCommand(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public Category getPunishmentType() {
      return Category.WARNING;
   }

   @Override
   public Lang getRecordMessage() {
      return Lang.WARN_MESSAGE;
   }

   @Override
   public Lang getNotFoundMessage() {
      return Lang.WARN_NOT_FOUND;
   }

   @Override
   public String getName() {
      // Returns the name that initNames decoded in the static block, before any instance exists.
      return NAMES[0];
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 1598661028)};
   }

   static {
      initNames();
   }
}
