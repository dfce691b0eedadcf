package welsara;

import java.sql.SQLException;

public interface SqlExceptionHandler {

   default Outcome handleSqlException(SQLException e) {
      return Outcome.DEFAULT;
   }
}
