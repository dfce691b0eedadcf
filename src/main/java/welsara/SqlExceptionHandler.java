/*
 * Provides a default HikariCP exception override that answers CONTINUE_EVICT for every
 * SQLException, leaving eviction to the pool's own logic.
 */
package welsara;

import java.sql.SQLException;

import com.zaxxer.hikari.SQLExceptionOverride;

public interface SqlExceptionHandler {

   default SQLExceptionOverride.Override handleSqlException(SQLException e) {
      return SQLExceptionOverride.Override.CONTINUE_EVICT;
   }
}
