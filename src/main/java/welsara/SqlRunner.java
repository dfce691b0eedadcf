/*
 * Runs statements held by a StatementBinder. When the owner or the statement is closed, it returns
 * the shared empty result set or -1 instead of running anything. Updates are retried when the
 * failure message contains a configured substring, sleeping a quadratic delay between attempts.
 * Every Throwable, checked ones included, leaves through rethrow without being wrapped.
 */
package welsara;

import kotlin.text.StringsKt;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.jetbrains.annotations.NotNull;

public class SqlRunner {

    public static final SqlRunnerCompanion Companion;
    private final LitePlugin plugin;
    public static final int MAX_RETRIES;
    private static String[] messages;

    public SqlRunner(@NotNull LitePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * execute() returns false when the first result is an update count. Both that case and a
     * closed statement yield the empty holder rather than null.
     */
    public ResultSet executeResultSet(@NotNull StatementBinder binder) {
        try {
            if (binder.getOwner().isClosed()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }
            ResultSet resultSet;

            if (!binder.getStatement().isClosed()) {
                if (binder.getStatement().execute()) {
                    resultSet = binder.getStatement().getResultSet();
                } else {
                    resultSet = null;
                }
            } else {
                resultSet = null;
            }

            return resultSet != null ? resultSet : (ResultSet) EmptyResultSetHolder.getInstance();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ResultSet performQuery(@NotNull StatementBinder binder) {
        try {
            if (binder.getOwner().isClosed()) {
                return (ResultSet) EmptyResultSetHolder.getInstance();
            }
            ResultSet resultSet;

            if (!binder.getStatement().isClosed()) {
                // A null from executeQuery is replaced with the empty holder.
                resultSet = binder.getStatement().executeQuery();
                if (resultSet == null) {
                    resultSet = (ResultSet) EmptyResultSetHolder.getInstance();
                }
            } else {
                resultSet = null;
            }

            return resultSet != null ? resultSet : (ResultSet) EmptyResultSetHolder.getInstance();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int performUpdate(@NotNull StatementBinder binder) {
        try {
            if (binder.getOwner().isClosed()) {
                return -1;
            }
            // A statement found closed between attempts ends the loop with -1 instead of an
            // exception.
            int attempts = 0;

            // Retries the update while shouldRetry accepts the failure, up to MAX_RETRIES times
            while (true) {
                if (!binder.getStatement().isClosed()) {
                    try {
                        return binder.getStatement().executeUpdate();
                    } catch (Exception e) {
                        ++attempts;
                        // The first failure makes attempts 1. Failures keep retrying while
                        // attempts stays at 5 or below and shouldRetry agrees. The sixth failure
                        // is thrown, so at most six executions happen.
                        if (attempts > MAX_RETRIES || !this.shouldRetry(attempts, e)) {
                            throw e;
                        }
                    }

                } else {
                    return -1;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int[] executeBatch(@NotNull Statement statement) throws SQLException {
        // A closed statement yields an empty array instead of running the batch.
        return !statement.isClosed() ? statement.executeBatch() : new int[0];
    }

    public String normalize(@NotNull String value) throws IOException {
        // Returns its argument unchanged.
        return value;

    }

    /**
     * A null error message is replaced with messages[0] before the case-sensitive substring test.
     * The logging module is looked up on every call.
     */
    private final boolean shouldRetry(int attempt, Throwable error) throws InterruptedException {
        boolean retry = false;
        WelsaRaPlugin2 logger = (WelsaRaPlugin2) this.plugin.getModule(WelsaRaPlugin2.class);

        String message = error.getMessage();
        if (message == null) {
            message = messages[0];
        }

        if (StringsKt.contains((CharSequence) message, (CharSequence) messages[1], false)) {
            // Quadratic back-off before the next attempt
            int delay = attempt * attempt * 101;
            logger.debug((Object) (messages[2] + delay + messages[3] + attempt + messages[4]));
            // Blocks the calling thread. An InterruptedException propagates out of performUpdate
            // through rethrow.
            Thread.sleep((long) delay);
            retry = true;
        }

        return retry;

    }

    static {
        // MAX_RETRIES and the messages are set before Companion is constructed.
        MAX_RETRIES = 5;
        initMessages();
        Companion = new SqlRunnerCompanion(null);
    }

    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", -1906802359), StringDecoder.decode("", -1598095422), StringDecoder.decode("", -1244335483), StringDecoder.decode("", -1079266066), StringDecoder.decode("", -2075338951)};
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as is, even when checked. The
     * return type exists only so callers can write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
