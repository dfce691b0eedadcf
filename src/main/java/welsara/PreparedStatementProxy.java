/*
 * Wraps a PreparedStatement so each execute variant first has the owning connection wrapper
 * confirm it is open, then forwards the call to the delegate. Only executeQuery wraps its
 * ResultSet, tying it to this connection and statement.
 */
package welsara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class PreparedStatementProxy extends StatementWrapper implements PreparedStatement {
    PreparedStatementProxy(ConnectionWrapper connection, PreparedStatement delegate) {
        super(connection, delegate);
    }

    @Override
    public boolean execute() throws SQLException {
        this.connection.ensureOpen();
        // The base class holds the delegate as a plain statement, so each call casts it back.
        return ((PreparedStatement)this.statement).execute();
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        this.connection.ensureOpen();
        return ResultSetWrappers.wrap(this.connection, this, ((PreparedStatement)this.statement).executeQuery());
    }

    @Override
    public int executeUpdate() throws SQLException {
        this.connection.ensureOpen();
        return ((PreparedStatement)this.statement).executeUpdate();
    }

    @Override
    public long executeLargeUpdate() throws SQLException {
        this.connection.ensureOpen();
        return ((PreparedStatement)this.statement).executeLargeUpdate();
    }
}
