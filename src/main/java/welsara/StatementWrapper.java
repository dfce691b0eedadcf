package welsara;

import java.sql.Statement;

/** The base of the pool's statement proxies: the statement and the connection proxy it came from. */
public abstract class StatementWrapper implements Statement {
    protected final ConnectionWrapper connection;
    protected final Statement statement;

    protected StatementWrapper(ConnectionWrapper connection, Statement statement) {
        this.connection = connection;
        this.statement = statement;
    }
}
