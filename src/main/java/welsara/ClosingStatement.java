package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ClosingStatement extends PreparedStatementWrapper {
    private final Closeable resource;

    public ClosingStatement(PreparedStatement ps, Closeable resource) {
        super(ps);
        this.resource = resource;
    }

    @Override
    public void close() throws SQLException {
        try {
            super.close();
        } finally {
            if (resource != null) {
                try {
                    resource.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
