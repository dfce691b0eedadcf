/*
 * Shows one page of stored punishment records of the type returned by getPunishmentType, which
 * here is bans. execute opens a database, counts the matching rows under the configured server
 * filter, turns the optional first argument into a zero-based page index, and sends a header with
 * the page and the last page. It then fetches that page's records and hands them to
 * CommandUtils.process. The count, process and find overrides delegate to CommandUtils, passing
 * this command and their arguments unchanged.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PunishmentListCommand extends BaseCommand implements RecordLister {
   private static String[] strings;

   static {
      initStrings();
   }

   public PunishmentListCommand(@NotNull LitePlugin plugin) {
      super(strings[0], plugin);
   }

   @Override
   public boolean isArgumentRequired() {
      // The page argument is optional.
      return false;
   }

   @Override
   public CharSequence getDescription() {
      return (CharSequence)strings[1];
   }

   /**
    * This method is public and not final, so a subclass can list another category; every query in
    * execute reads the type from here.
    */
   public Category getPunishmentType() {
      return Category.BAN;
   }

   @Override
   public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
      try {
         // One StorageManager both opens the connection and decides which SQL errors can be
         // ignored.
         StorageManager storage = this.getErrorHandler();
         boolean allowDisabled = false;

         try {
            if (false) throw (SQLException) null; // keeps the SQLException handler below acceptable to the compiler
            PunishmentDatabase db = storage.createConnection(allowDisabled);
            Closeable resource = (Closeable)db;
            Throwable failure = null;

            try {
               Table query = this.getPunishmentType().getQuery();
               double count = DatabaseQueriesKt.countRows(
                  db, query, null, this.getSettingsModule().getConfig().getServerFilter(), 2, null
               );
               double maxPerPage = this.getSettingsModule().getConfig().getEntriesPerPage();
               // Pages are numbered from zero: 45 rows at 10 per page give maxPage 4, so pages 0
               // to 4.
               double maxPage = Math.floor(count / maxPerPage);
               // maxPage is the default given to Args.getDoubleOrDefault, and any value is clamped
               // into 0..maxPage, so in the example above 9 becomes 4 and -2 becomes 0.
               double page = Math.max(0.0, Math.min(maxPage, Args.getDoubleOrDefault(args, 0, maxPage)));
               // a full last page would otherwise point one page past the end
               if (page > 0.0 && page == maxPage && (int)count % (int)maxPerPage == 0) {
                  page += -1.0;
                  maxPage += -1.0;
               }

               CommandSupport.sendMessage(
                  this,
                  (CharSequence)SharedState.INSTANCE.replace(
                     (CharSequence)SharedState.INSTANCE.replace(db.stripColors((CharSequence)Lang.LIST_HEADER), strings[2], String.valueOf((int)page)),
                     strings[3],
                     String.valueOf((int)maxPage)
                  )
               );
               // The page index goes in as an Integer and the page size as a Double, with the same
               // server filter that the count used.
               Collection entries = db.selectRange(
                  this.getPunishmentType(),
                  Integer.valueOf((int)page),
                  Double.valueOf(maxPerPage),
                  this.getSettingsModule().getConfig().getServerFilter()
               );
               CommandUtils.process(this, db, entries, null, null, this, 0);
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               // Closes the database whether or not the body threw, and passes along the body's
               // failure if there was one.
               ResourceCloser.closeInFinally(resource, failure);
            }
         } catch (SQLException e) {
            // An ignorable SQL error ends the command with no message; any other is rethrown.
            if (!storage.isIgnorableError(e)) {
               throw e;
            }
         }
      } catch (Throwable undeclared) {
         // Anything that still escapes, including rethrown SQLExceptions, leaves unchanged through
         // sneakyThrow, because execute declares no checked exceptions.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public int count(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int max) {
      return CommandUtils.count(this, plugin, args, skipped, max);
   }

   @Override
   public void process(
      @NotNull PunishmentDatabase db,
      @NotNull Collection records,
      @Nullable HistoryEntry entry,
      @Nullable String[] args,
      @NotNull BaseCommand command,
      int offset
   ) {
      CommandUtils.process(this, db, records, entry, args, command, offset);
   }

   @Override
   public HistoryEntry find(@NotNull PunishmentDatabase db, @NotNull HashMap cache, @Nullable String id) {
      return CommandUtils.find(this, db, cache, id);
   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -105751916),
         StringDecoder.decode("", -1353837457),
         StringDecoder.decode("", 415314983),
         StringDecoder.decode("", -1974745012)
      };
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure means the cast to T checks nothing, so the original throwable propagates
      // as it is and no RuntimeException is ever returned.
      throw (T) thrown;
   }
}
