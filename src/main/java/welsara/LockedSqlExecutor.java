package welsara;

import java.io.File;
import kotlin.io.FilesKt;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jetbrains.annotations.NotNull;

public final class LockedSqlExecutor extends SqlRunner {
    private final ReentrantReadWriteLock lock;

    public LockedSqlExecutor(@NotNull LitePlugin plugin) {
        super(plugin);
        this.lock = new ReentrantReadWriteLock();
    }

    @Override
    public ResultSet executeResultSet(@NotNull StatementBinder outer) {
        try {
            if (outer.getOwner().isClosed()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();

            try {
                return outer.getStatement().execute() ? outer.getStatement().getResultSet() : (ResultSet) EmptyResultSetHolder.getInstance();
            } finally {
                writeLock.unlock();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public int[] executeBatch(@NotNull Statement outer) throws SQLException {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();

        try {
            return outer.executeBatch();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public ResultSet performQuery(@NotNull StatementBinder outer) {
        try {
            if (outer.getOwner().isClosed()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }

            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            readLock.lock();

            try {
                return outer.getStatement().executeQuery();
            } finally {
                readLock.unlock();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public int performUpdate(@NotNull StatementBinder outer) {
        try {
            if (outer.getOwner().isClosed()) {
                return -1;
            }

            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();

            try {
                return outer.getStatement().executeUpdate();
            } finally {
                writeLock.unlock();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public String normalize(@NotNull String path) throws IOException {
        return FilesKt.normalize(new File(path)).getAbsolutePath();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
