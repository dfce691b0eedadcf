package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaxxer.hikari.HikariConfig;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

/** Storage hands out a real database only while its pool is up; otherwise the do-nothing storage. */
class StorageFallbackTest {
    private final AtomicBoolean stopping = new AtomicBoolean();
    private final LitePlugin plugin = (LitePlugin) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LitePlugin.class},
            (proxy, method, args) -> switch (method.getName()) {
                case "isRunning" -> stopping.get();
                case "getLogger" -> Logger.getLogger("test");
                case "getStatus" -> (byte) 1;
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                default -> method.getReturnType() == boolean.class ? false : null;
            });

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = StorageManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    void givesTheDatabaseOnlyWhileThePoolIsUp() throws Exception {
        StorageManager manager = new StorageManager(plugin);
        assertTrue(manager.createConnection(false) instanceof NoOpDatabase);

        HikariConfig settings = new HikariConfig();
        settings.setJdbcUrl("jdbc:h2:mem:fallback");
        try (ConnectionPool pool = new ConnectionPool(settings)) {
            set(manager, "pool", pool);
            assertTrue(manager.createConnection(false) instanceof NoOpDatabase, "pool up but not marked running");
            ((AtomicBoolean) StorageManager.class.getDeclaredMethod("getRunning", StorageManager.class).invoke(null, manager)).set(true);
            try (PunishmentDatabase database = manager.createConnection(false)) {
                assertTrue(database instanceof SqlDatabase);
                assertFalse(database.isClosed());
            }
            manager.setClosing(true);
            assertTrue(manager.createConnection(false) instanceof NoOpDatabase);
            manager.setClosing(false);

            stopping.set(true);
            assertThrows(AssertionError.class, () -> manager.createConnection(false));
            assertEquals(SqlDatabase.class, manager.createConnection(true).getClass());
        }
        assertTrue(manager.createConnection(true) instanceof NoOpDatabase);
    }
}
