/*
 * Imports data by copying every Table value from a source connection into the punishment database
 * and timing the copy. load stores the elapsed time in the success counter, and sendMessage
 * reports it through the PURGE_DURATION message, so sendMessage only has a result after load runs.
 */
package welsara;

import java.sql.Connection;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class WelsaRaImporter extends ImportTask {
   private static String[] NAMES;

   public WelsaRaImporter(@NotNull LitePlugin plugin) {
      super(plugin, NAMES[0], (String)null, 0, 0L, 28, null);
   }

   @Override
   public void load(@NotNull String p, @NotNull Connection con, @NotNull PunishmentDatabase db, boolean done) throws SQLException {
      long start = StorageManager.getTimestamp$default(db.getSettings(), false, 1, null);

      for (Table query : Table.values()) {
         db.copyTable(con, query, done);
      }

      long end = StorageManager.getTimestamp$default(db.getSettings(), false, 1, null);
      // The elapsed time is end minus start; for example, readings of 1000 and then 1750 store
      // 750.
      this.getSuccessCounter().set(end - start);
   }

   @Override
   public void sendMessage(@NotNull PlayerSession sender) {
      ExecutableTask.HELPER.sendMessage(sender, (CharSequence)Lang.PURGE_DURATION.replace(NAMES[1], Long.valueOf(this.getSuccessCounter().get())));
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 1919946425), StringDecoder.decode("", 2066318890)};
   }

   static {
      initNames();
   }
}
