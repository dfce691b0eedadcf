package welsara;

import java.sql.Connection;
import java.sql.SQLException;

/** The base of the pool's connection proxy. */
public abstract class ConnectionWrapper implements Connection {
    protected final Connection delegate;

    protected ConnectionWrapper(Connection delegate) {
        this.delegate = delegate;
    }

    /** Throws once the connection has been closed. */
    public void ensureOpen() throws SQLException {
        if (delegate.isClosed()) {
            throw new SQLException("Connection is closed");
        }
    }
}
