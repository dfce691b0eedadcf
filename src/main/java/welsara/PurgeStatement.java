package welsara;

import java.sql.Connection;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class PurgeStatement extends SqlStatementBase {
   private static String[] NAMES;

   public PurgeStatement(@NotNull LitePlugin plugin) {
      super(plugin, NAMES[0], (String)null, 0, 0L, 28, null);
   }

   @Override
   public void purgeRecords(@NotNull String p, @NotNull Connection con, @NotNull Database2 db, boolean done) throws SQLException {
      long start = db.currentTime();

      for (Query query : Query.values()) {
         db.purge(con, query, this.getPlugin().getSettings().getPurgeSetting());
      }

      long end = db.currentTime();
      this.getElapsedTime().set(end - start);
   }

   @Override
   public void reportDuration(@NotNull Player2 sender) {
      ExecutableTask.MESSENGER.sendMessage(sender, (CharSequence)Messages3.PURGE_DURATION.replace(NAMES[1], Long.valueOf(this.getElapsedTime().get())));
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 1919946425), StringDecoder.decode("", 2066318890)};
   }

   static {
      initNames();
   }
}
