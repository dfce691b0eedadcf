package welsara;

import org.jetbrains.annotations.NotNull;

public final class WarningPunishmentCommand extends PunishmentCommand {
   private static String[] NAMES3;

   public WarningPunishmentCommand(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public Category initStrings() {
      return Category.WARNING;
   }

   @Override
   public Messages3 getType() {
      return Messages3.WARN_MESSAGE;
   }

   @Override
   public Messages3 getPermission2() {
      return Messages3.WARN_PERMISSION;
   }

   @Override
   public String getName() {
      return NAMES3[0];
   }

   private static final void initNames3() {
      NAMES3 = new String[]{StringDecoder.decode("", 1598661028)};
   }

   static {
      initNames3();
   }
}
