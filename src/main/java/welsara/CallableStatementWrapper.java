package welsara;

import java.sql.CallableStatement;

public abstract class CallableStatementWrapper extends PreparedStatementProxy implements CallableStatement {
    protected CallableStatementWrapper(ConnectionWrapper connection, CallableStatement statement) {
        super(connection, statement);
    }
}
