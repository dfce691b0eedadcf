/*
 * Lists a target's stored records. execute resolves the target and an optional category, queries
 * each matching category over one connection and hands the combined list to CommandUtils.process
 * for display. The count, process and find overrides satisfy RecordLister by forwarding to
 * CommandUtils together with this command. Ignorable SQL errors return quietly; anything else is
 * rethrown.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordListCommand extends BaseCommand implements RecordLister {
   private static String[] NAMES;

   public RecordListCommand(@NotNull LitePlugin plugin) {
      super(NAMES[0], plugin);
   }

   @Override
   public CharSequence getDescription() {
      return (CharSequence)Lang.LIST_LABEL;
   }

   @Override
   public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
      try {
         // This is the per-category record limit, computed with no skipped arguments and a maximum
         // of 0.
         int count = CommandUtils.count(this, this.getContext(), args, CollectionsKt.emptyList(), 0);
         // ArraysKt.first throws NoSuchElementException when args is empty, and the outer catch
         // rethrows it unchanged.
         String target = CommandSupport.resolveTarget(this, ArraysKt.first(args));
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
               HistoryEntry entry = CommandSupport.findEntry(db, target, false);
               // getOrNull gives null instead of throwing when fewer than two arguments are given.
               String typeName = (String)ArraysKt.getOrNull(args, 1);
               Category category = Category.parser.fromName(typeName);
               String uuid = entry.getUuid();
               // A target without a UUID cannot be queried. The throw after fail ends the method
               // even if fail returns.
               if (uuid == null) {
                  ExecutableTask.HELPER.fail(Lang.NOT_FOUND);
                  throw new KotlinNothingValueException();
               }

               String scope = CommandSupport.resolveServerScope(this, sender, args, null);
               // A named category gives a one-item list; otherwise every category from the parser
               // is queried.
               Iterable categories = (Iterable)(category != null ? CollectionsKt.listOf(category) : Category.parser.all());
               Collection found = (Collection)(new ArrayList());

               // Each query is capped at count, so with three categories and a count of 10, up to
               // 30 records can be gathered.
               for (Category cat : (Iterable<Category>)categories) {
                  CollectionsKt.addAll(found, (Iterable)db.findRecords(uuid, null, cat, scope, false, count));
               }

               List records = CollectionsKt.toList((Iterable)(List)found);
               CommandUtils.process(this, db, records, entry, args, this, 0);
            } catch (Throwable thrown) {
               error = thrown;
               throw thrown;
            } finally {
               // Closes the connection. If the body threw, a failure from closing is attached to
               // that error as suppressed.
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

   @Override
   public int count(@NotNull LitePlugin plugin, @Nullable String[] args, @NotNull Collection skipped, int max) {
      return CommandUtils.count(this, plugin, args, skipped, max);
   }

   @Override
   public void process(@NotNull PunishmentDatabase db, @NotNull Collection records, @Nullable HistoryEntry entry, @Nullable String[] args, @NotNull BaseCommand command, int offset) {
      CommandUtils.process(this, db, records, entry, args, command, offset);
   }

   @Override
   public HistoryEntry find(@NotNull PunishmentDatabase db, @NotNull HashMap cache, @Nullable String id) {
      return CommandUtils.find(this, db, cache, id);
   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", -1783519001)};
   }

   /**
    * Throws any Throwable through a cast to the type parameter, so checked exceptions leave
    * execute without being declared. It never returns; the return type only lets callers write
    * throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initNames();
   }
}
