/*
 * Looks up a punishment record of the type given by getPunishmentType, either by numeric id or by
 * target name. It then sends the record message filled from the record and the player's history
 * entry. The type and both messages come from overridable methods, so subclasses can reuse this
 * flow for other categories. Each call opens a database connection and closes it before returning.
 * SQL errors that the storage manager deems ignorable are swallowed, and any other error is
 * rethrown unchecked. For bans, a mismatch between the record's uuid and the entry's uuid starts a
 * PurgeTask.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public class PunishmentCommand extends BaseCommand {
   /**
    * Filled by the static block at the end of the class, which still runs before any constructor.
    * Index 0 is the command name, and index 1 is the first argument of the purge command.
    */
   private static String[] NAMES;

   public PunishmentCommand(@NotNull LitePlugin plugin) {
      super(NAMES[0], plugin);
   }

   public Category getPunishmentType() {
      return Category.BAN;
   }

   public Lang getRecordMessage() {
      return Lang.PUNISH_MESSAGE;
   }

   public Lang getNotFoundMessage() {
      return Lang.PUNISH_NOT_FOUND;
   }

   @Override
   public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
      try {
         // ArraysKt.first throws NoSuchElementException when args is empty; the outer handler
         // rethrows it.
         String target = CommandSupport.resolveTarget(this, ArraysKt.first(args));
         // The server scope only narrows the name-based lookup below.
         String scope = CommandSupport.resolveServerScope(this, sender, args, null);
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
               PunishmentRecord record;
               // A numeric target is tried first as a record id. If the target is not numeric, or
               // no record has that id, it is treated as a name, so "42" with no record 42 is
               // looked up as the player "42".
               if (IdentifierValidator.INSTANCE.isLong(target) && (record = db.findRecordById(CommandSupport.parseId(this, target), this.getPunishmentType(), null)) != null) {
                  String id = record.getUuid();
                  // The history lookup is keyed on the record's uuid, or its ip if the uuid is
                  // null. A record with neither is reported as not found, and if fail returns, the
                  // throw below stops the branch.
                  if (id == null) {
                     id = record.getIp();
                     if (id == null) {
                        ExecutableTask.HELPER.fail(this.getNotFoundMessage());
                        throw new KotlinNothingValueException();
                     }
                  }

                  HistoryEntry entry = CommandSupport.findEntry(db, id, false);
                  CommandSupport.sendMessage(this, DatabaseQueriesKt.applyReferenceEntryWithDefaults(db, this.getRecordMessage(), record, entry, false, 4, null));
                  this.handleResult(db, record, entry);
               } else {
                  HistoryEntry entry = CommandSupport.findEntry(db, target, false);
                  PunishmentRecord found = DatabaseQueriesKt.findRecordWithKey(db, entry.getUuid(), entry.getIp(), this.getPunishmentType(), scope, false, false, 48, (Object)null);
                  if (found == null) {
                     // The not-found message is filled from the history entry so that it can name
                     // the target.
                     ExecutableTask.HELPER.fail(DatabaseQueriesKt.resolveEntryWithDefaults(db, (CharSequence)this.getNotFoundMessage(), entry, false, 2, (Object)null));
                     throw new KotlinNothingValueException();
                  }

                  CommandSupport.sendMessage(this, DatabaseQueriesKt.applyReferenceEntryWithDefaults(db, this.getRecordMessage(), found, entry, false, 4, null));
                  this.handleResult(db, found, entry);
               }
            } catch (Throwable thrown) {
               error = thrown;
               throw thrown;
            } finally {
               // Closes the connection on every path. A failure while closing is attached to any
               // error already thrown instead of replacing it.
               CloseableKt.closeFinally(closeable, error);
            }

         } catch (SQLException exception) {
            // Errors the pool calls ignorable end the command quietly, with no message sent.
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

   private final void handleResult(PunishmentDatabase database, PunishmentRecord record, HistoryEntry entry) {
      // Only bans trigger a purge, and only when the record's uuid differs from the entry's,
      // compared null-safely. For example, a ban found by ip with a null uuid qualifies when the
      // entry has a uuid.
      if (this.getPunishmentType() == Category.BAN && !RuntimeChecks.equalsNullSafe((Object)record.getUuid(), (Object)entry.getUuid())) {
         String[] command = new String[2];
         command[0] = NAMES[1];
         String name = entry.getUuid();
         // The purge target is the entry's uuid, else its name; with neither, nothing is purged.
         if (name == null) {
            name = entry.getName();
            if (name == null) {
               return;
            }
         }

         command[1] = name;
         new PurgeTask(command, database.getPlugin(), false);
      }

   }

   private static final void initNames() {
      NAMES = new String[]{StringDecoder.decode("", -1219512043), StringDecoder.decode("", 454226663)};
   }

   /**
    * The unchecked cast to T lets checked exceptions leave execute without a throws clause. It
    * never returns; the return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initNames();
   }
}
