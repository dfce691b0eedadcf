/*
 * Configures the shared list command for player-category records, with a command name decoded once
 * when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class MuteListCommand extends PunishmentListCommand {
   private static String[] NAMES;

   public MuteListCommand(@NotNull LitePlugin plugin) {
      super(plugin);
   }

   @Override
   public Category getPunishmentType() {
      return Category.PLAYER;
   }

   @Override
   public String getName() {
      return NAMES[0];
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 1913882580)};
   }

   static {
      initNames();
   }
}
