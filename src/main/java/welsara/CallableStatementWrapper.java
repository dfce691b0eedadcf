package welsara;

import java.sql.CallableStatement;

public abstract class CallableStatementWrapper extends PreparedStatementWrapper2 implements CallableStatement {
    protected CallableStatementWrapper(ConnectionWrapper connection, CallableStatement statement) {
        super(connection, statement);
    }
}
