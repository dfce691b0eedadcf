package welsara;

import java.sql.ResultSet;

/** Result sets of the pool's statement proxies. */
final class ResultSetWrappers {
    private ResultSetWrappers() {
    }

    /** The result set of {@code statement}; null stays null. */
    static ResultSet wrap(ConnectionWrapper connection, StatementWrapper statement, ResultSet resultSet) {
        return resultSet;
    }
}
