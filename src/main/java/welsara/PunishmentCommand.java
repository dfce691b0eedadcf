package welsara;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public class PunishmentCommand extends BaseCommand {
   private static String[] NAMES;

   public PunishmentCommand(@NotNull LitePlugin plugin) {
      super(NAMES[0], plugin);
   }

   public Category initStrings() {
      return Category.BAN;
   }

   public Messages3 getType() {
      return Messages3.PUNISH_MESSAGE;
   }

   public Messages3 getPermission2() {
      return Messages3.PUNISH_PERMISSION;
   }

   @Override
   public void execute(@NotNull PlayerSession sender, @NotNull String[] args) {
      try {
         String target = AliasResolver.resolveTarget((ExecutableTask)this, ArraysKt.first(args));
         String arguments = AliasResolver.resolveArguments((ExecutableTask)this, sender, args, (String)null);
         ConfigManager pool = this.getErrorHandler();

         try {
            // lets the compiler accept the SQLException handler below
            if (false) {
               throw (SQLException) null;
            }

            Database2 db = pool.createConnection(false);
            Closeable closeable = (Closeable)db;
            Throwable error = null;

            try {
               Database2 db1 = db;
               PunishmentRecord record;
               if (IdentifierValidator.INSTANCE.isLong(target) && (record = db1.findRecordById(AliasResolver.parseId((ExecutableTask)this, target), this.initStrings(), (String)null)) != null) {
                  String id = record.getUuid();
                  if (id == null) {
                     id = record.getIp();
                     if (id == null) {
                        ExecutableTask.HELPER.fail(this.getPermission2());
                        throw new CommandException();
                     }
                  }

                  String id1 = id;
                  Entry2 entry = AliasResolver.findEntry(db1, id1, false);
                  AliasResolver.sendMessage((ExecutableTask)this, DatabaseQueriesKt.applyReferenceEntryWithDefaults(db1, (CharSequence)this.getType(), record, entry, false, 4, (Object)null));
                  this.handleResult(db1, record, entry);
               } else {
                  Entry2 entry = AliasResolver.findEntry(db1, target, false);
                  PunishmentRecord found = DatabaseQueriesKt.findRecordWithKey(db1, entry.getUuid(), entry.getIp(), this.initStrings(), arguments, false, false, 48, (Object)null);
                  if (found == null) {
                     ExecutableTask.HELPER.fail(DatabaseQueriesKt.resolveEntryWithDefaults(db1, (CharSequence)this.getPermission2(), entry, false, 2, (Object)null));
                     throw new CommandException();
                  }

                  PunishmentRecord found1 = found;
                  AliasResolver.sendMessage((ExecutableTask)this, DatabaseQueriesKt.applyReferenceEntryWithDefaults(db1, (CharSequence)this.getType(), found1, entry, false, 4, (Object)null));
                  this.handleResult(db1, found1, entry);
               }
            } catch (Throwable thrown) {
               error = thrown;
               throw thrown;
            } finally {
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

   private final void handleResult(Database2 database, PunishmentRecord record, Entry2 entry) {
      if (this.initStrings() == Category.BAN && !Preconditions2.equalsNullSafe((Object)record.getUuid(), (Object)entry.getUuid())) {
         String[] command = new String[2];
         command[0] = NAMES[1];
         String name = entry.getUuid();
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

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      initNames();
   }
}
