/*
 * Statement binder that stores booleans as one-character strings instead of native SQL booleans.
 * Every setBoolean call, including calls made through the StatementBinder type, is routed to
 * setBooleanChar.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.sql.PreparedStatement;

public final class BooleanStatement extends StatementBinder {
   // Binds the flag as the character '1' or '0'
   public BooleanStatement setBooleanChar(boolean value) {
      byte digit;
      if (value) {
         // 49 and 48 are the character codes of '1' and '0'. The byte is cast to char so that
         // String.valueOf yields a one-character string.
         digit = (byte)49;
      } else {
         digit = (byte)48;
      }

      // Goes through the base setString, so it advances the shared parameter index like any other
      // setter. For example, as the third setter call it binds "1" or "0" to position 3.
      return (BooleanStatement)super.setString(String.valueOf((char)digit));
   }

   @Override
   public StatementBinder setBoolean(boolean value) {
      return this.setBooleanChar(value);
   }

   private BooleanStatement(PunishmentDatabase owner, PreparedStatement statement, String sql) {
      super(owner, statement, sql, (DefaultConstructorMarker)null);
   }

   /**
    * The marker argument is ignored; construction simply forwards to the private constructor.
    */
   public BooleanStatement(PunishmentDatabase owner, PreparedStatement statement, String sql, DefaultConstructorMarker options) {
      this(owner, statement, sql);
   }
}
