/*
 * Binds the generic punishment command to the player category. It supplies the mute message, the
 * mute-not-found message and a command name decoded when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class PlayerPunishmentCommand extends PunishmentCommand {
   /**
    * The static block fills this before any constructor can run, so getName can always read index
    * 0.
    */
   private static String[] NAMES;

   public PlayerPunishmentCommand(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public Category getPunishmentType() {
      return Category.PLAYER;
   }

   @Override
   public Lang getRecordMessage() {
      return Lang.MUTE_MESSAGE;
   }

   @Override
   public Lang getNotFoundMessage() {
      return Lang.MUTE_NOT_FOUND;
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
