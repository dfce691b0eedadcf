package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaxxer.hikari.HikariConfig;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.sql.DataSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The history write-behind: a session update is queued once, and the writer drains the queue into the database. */
class WriteBehindTest {
    @TempDir
    File dataFolder;

    /** The values bound to each statement the database ran. */
    final List<List<Object>> executed = new ArrayList<>();

    static Object answer(Class type) {
        return type == boolean.class ? false : type == int.class || type == long.class ? 0 : null;
    }

    /** A database that finds no rows and records the statements run on it. */
    DataSource database() {
        ClassLoader loader = getClass().getClassLoader();
        Connection[] connection = new Connection[1];
        connection[0] = (Connection) Proxy.newProxyInstance(loader, new Class[]{Connection.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isValid":
                case "getAutoCommit":
                    return true;
                case "getTransactionIsolation":
                    return Connection.TRANSACTION_READ_COMMITTED;
                case "prepareStatement":
                    List<Object> bound = new ArrayList<>();
                    return Proxy.newProxyInstance(loader, new Class[]{PreparedStatement.class}, (statement, call, values) -> {
                        if (call.getName().startsWith("set") && values != null && values.length == 2) {
                            bound.add(values[1]);
                            return null;
                        }
                        switch (call.getName()) {
                            case "executeQuery":
                                return Proxy.newProxyInstance(loader, new Class[]{ResultSet.class}, (rows, get, none) -> answer(get.getReturnType()));
                            case "execute":
                                executed.add(new ArrayList<>(bound));
                                return false;
                            case "getConnection":
                                return connection[0];
                            default:
                                return answer(call.getReturnType());
                        }
                    });
                default:
                    return answer(method.getReturnType());
            }
        });
        return (DataSource) Proxy.newProxyInstance(loader, new Class[]{DataSource.class}, (proxy, method, args) ->
                method.getName().equals("getConnection") ? connection[0] : answer(method.getReturnType()));
    }

    @Test
    void aQueuedSessionIsWrittenOnceByTheWriter() throws Exception {
        CommandFixture host = new CommandFixture(dataFolder);
        AsyncQueueWriter writer = new AsyncQueueWriter(host.plugin);
        host.modules.add(writer);
        ConfigManager storage = (ConfigManager) host.plugin.getModule(ConfigManager.class);
        HikariConfig settings = new HikariConfig();
        settings.setDataSource(database());
        settings.setMaximumPoolSize(1);
        try (ConnectionPool pool = new ConnectionPool(settings)) {
            Field field = ConfigManager.class.getDeclaredField("pool");
            field.setAccessible(true);
            field.set(storage, pool);
            ConfigManager.getRunning(storage).set(true);

            String alex = "00000000-0000-0000-0000-00000000000a";
            new SessionUpdateTask(host.plugin, "Alex", alex, "10.0.0.1").run();
            new SessionUpdateTask(host.plugin, "Alex", alex, "10.0.0.1").run();
            new SessionUpdateTask(host.plugin, "Sam", null, "10.0.0.2").run();
            assertEquals(2, writer.getQueue().size());

            writer.run();

            assertTrue(writer.getQueue().isEmpty());
            List<Object> alexRow = Arrays.asList("Alex", alex, "10.0.0.1");
            List<Object> samRow = Arrays.asList("Sam", null, "10.0.0.2");
            // each entry once: looked up, then written
            assertEquals(List.of(alexRow, alexRow, samRow, samRow), executed);
        }
    }
}
