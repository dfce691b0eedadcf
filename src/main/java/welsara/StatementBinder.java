/*
 * Wraps a PreparedStatement and binds parameters in sequence. Each setter advances a one-byte
 * counter and binds at the new position, so calls must follow the order of the placeholders in the
 * SQL. Setters return the binder for chaining and rethrow any SQLException unchecked. close closes
 * the underlying statement, while the owner and the SQL text are only exposed through getters and
 * play no part in binding.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatementBinder implements Closeable {
   @NotNull
   private final PunishmentDatabase owner;
   @NotNull
   private final PreparedStatement statement;
   @NotNull
   private final String sql;
   /**
    * Position of the last bound parameter. It starts at 0, so the first setter binds position 1,
    * the first JDBC index. It is stored as a signed byte and read with & 255, so the 128th
    * parameter, whose byte value is -128, still binds at 128.
    */
   private byte index;

   @NotNull
   public final PunishmentDatabase getOwner() {
      return this.owner;
   }

   @NotNull
   public final PreparedStatement getStatement() {
      return this.statement;
   }

   @NotNull
   public final String getSql() {
      return this.sql;
   }

   public StatementBinder setBoolean(boolean value) {
      try {
         // The counter moves before the bind, so if the driver throws, the position has already
         // advanced.
         this.index = ByteMath.wrap((byte)(this.index + 1));
         this.statement.setBoolean(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         // A checked SQLException passes through rethrow unchanged, so callers see the original
         // exception even though no throws clause is declared.
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setBytes(@NotNull byte[] value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         this.statement.setBytes(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setByte(byte value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         // The byte is widened as unsigned, so (byte)-1 binds as 255 rather than -1.
         this.statement.setInt(this.index & 255, value & 255);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setInt(int value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         this.statement.setInt(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setLong(long value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         this.statement.setLong(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setNumber(@NotNull Number value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         // Any Number is narrowed with longValue, so fractional parts are lost; for example, a
         // Double of 2.9 binds as 2.
         this.statement.setLong(this.index & 255, value.longValue());
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setString(@Nullable String value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         // A null value is passed straight through to the driver's setString.
         this.statement.setString(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setTimestamp(@NotNull Timestamp value) {
      try {
         this.index = ByteMath.wrap((byte)(this.index + 1));
         this.statement.setTimestamp(this.index & 255, value);
         return this;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @NotNull
   public final StatementBinder setUuid(@NotNull String uuid) {
      // The text must parse as a UUID, because UUID.fromString throws IllegalArgumentException
      // otherwise. The UUID is bound as the bytes produced by UuidBytes, through setBytes, and
      // takes one position.
      return this.setBytes(UuidBytes.toBytes(UUID.fromString(uuid)));
   }

   @Override
   public void close() {
      try {
         // Only the statement is closed; the index counter is not reset.
         this.statement.close();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   private StatementBinder(PunishmentDatabase owner, PreparedStatement statement, String sql) {
      this.owner = owner;
      this.statement = statement;
      this.sql = sql;
   }

   /**
    * The marker argument is ignored; BooleanStatement reaches the private constructor through this
    * constructor.
    */
   public StatementBinder(PunishmentDatabase owner, PreparedStatement statement, String sql, DefaultConstructorMarker options) {
      this(owner, statement, sql);
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so a checked Throwable escapes
      // without a throws clause. The method never returns normally, and the "throw rethrow(e)"
      // form at call sites only satisfies the compiler's flow checks.
      throw (T) thrown;
   }
}
