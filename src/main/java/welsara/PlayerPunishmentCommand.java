package welsara;

import org.jetbrains.annotations.NotNull;

public final class PlayerPunishmentCommand extends PunishmentCommand {
   private static String[] NAMES;

   public PlayerPunishmentCommand(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public Category getPunishmentType() {
      return Category.PLAYER;
   }

   @Override
   public Messages3 getRecordMessage() {
      return Messages3.MUTE_MESSAGE;
   }

   @Override
   public Messages3 getNotFoundMessage() {
      return Messages3.MUTE_PERMISSION;
   }

   @Override
   public String getName() {
      return NAMES[0];
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 893580580)};
   }

   static {
      initNames();
   }
}
