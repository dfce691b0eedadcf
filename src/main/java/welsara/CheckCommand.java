/*
 * Looks up a target named by the first argument, loads a CheckResult over a fresh database
 * connection and sends the sender a header, the result's footer and a closing line. NAMES, filled
 * by the static initializer, supplies the command name, a permission and two placeholder keys.
 * Database errors that the storage manager judges ignorable end the command silently; other
 * failures are rethrown unchanged.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

public final class CheckCommand extends BaseCommand {
   private static String[] NAMES;

   public CheckCommand(@NotNull LitePlugin plugin) {
      super(NAMES[0], plugin);
   }

   @Override
   public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
      try {
         String target = CommandSupport.resolveTarget(this, ArraysKt.first(args));
         // The limit is read from index 1 of args, with the configured check limit passed in as
         // the default.
         int limit = Args.getIntOrDefault(args, 1, this.getSettingsModule().getConfig().getCheckLimit());
         StorageManager pool = this.getErrorHandler();

         try {
            // lets the compiler accept the SQLException handler below
            if (false) {
               throw (SQLException) null;
            }

            PunishmentDatabase db = pool.createConnection(false);
            Closeable closeable = (Closeable)db;
            Throwable error = null;

            try {
               CheckResult result = (new CheckResult(target, db, sender, false, limit)).load();
               // An empty result sends nothing, but the finally block still closes the connection.
               if (!result.isEmpty()) {
                  boolean canSee;
                  // canSee is true for a non-console sender when detailed checks are on. Otherwise
                  // it is true only when the sender lacks the NAMES[1] permission, so a console
                  // holding that permission gets the not-found header.
                  check: {
                     if (!sender.isConsole()) {
                        if (this.getSettingsModule().getConfig().isDetailedCheck()) {
                           canSee = true;
                           break check;
                        }
                     }

                     if (!sender.hasPermission(NAMES[1])) {
                        canSee = true;
                     } else {
                        canSee = false;
                     }
                  }

                  String msg;
                  // With several matches the header shows a count, for example 3 put in place of
                  // the NAMES[2] key. With one match it shows that match's name.
                  if (result.isMultiple()) {
                     msg = Lang.MATCH_COUNT.replace(NAMES[2], Integer.valueOf(result.getCount()));
                  } else {
                     msg = result.getSingleName();
                  }

                  CharSequence messageTemplate = canSee ? (CharSequence)Lang.FOUND_HEADER : (CharSequence)Lang.NOT_FOUND_HEADER;
                  CharSequence message = SharedState.INSTANCE.replace(messageTemplate, NAMES[3], msg);
                  HistoryEntry entry = result.getEntry();
                  RuntimeChecks.checkNotNull(entry);
                  CharSequence composed = DatabaseQueriesKt.resolveEntryWithDefaults(db, message, entry, false, 2, null);
                  ExecutableTask.HELPER.sendMessage(sender, composed);
                  ExecutableTask.HELPER.sendMessage(sender, (CharSequence)result.getFooter());
                  ExecutableTask.HELPER.sendMessage(sender, (CharSequence)Lang.CHECK_FOOTER);
               }
            } catch (Throwable thrown) {
               error = thrown;
               throw thrown;
            } finally {
               // closeFinally closes the connection. If the body threw, any failure from closing
               // is added to that error as suppressed rather than replacing it.
               CloseableKt.closeFinally(closeable, error);
            }

         } catch (SQLException exception) {
            if (pool.isIgnorableError((Throwable)exception)) {
               return;
            } else {
               throw exception;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", 338595620), StringDecoder.decode("", -965308467), StringDecoder.decode("", -1610506790), StringDecoder.decode("", 1108274954)};
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initNames();
   }
}
