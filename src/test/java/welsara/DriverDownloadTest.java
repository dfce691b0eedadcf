package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A driver jar is fetched from its address and kept only if its SHA-256 is the configured one. */
class DriverDownloadTest {
    private static final byte[] JAR = "not really a jar".getBytes(StandardCharsets.UTF_8);
    @TempDir
    File folder;
    private HttpServer server;
    private String url;

    @BeforeEach
    void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lib/driver.jar", exchange -> {
            exchange.sendResponseHeaders(200, JAR.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(JAR);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lib/driver.jar";
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    @Test
    void keepsADownloadWithTheConfiguredChecksum() throws Exception {
        File jar = new File(folder, "driver.jar");
        FileDownloader.download(jar.toString(), url);
        assertArrayEquals(JAR, Files.readAllBytes(jar.toPath()));

        new DriverInfo("db", "org.example.Driver", url, null, DriverInfo.hash(JAR)).verify(jar);
        new DriverInfo("db", "org.example.Driver", url, null, null).verify(jar);
        assertTrue(jar.exists());
    }

    @Test
    void deletesADownloadWithAnotherChecksum() throws Exception {
        File jar = new File(folder, "driver.jar");
        FileDownloader.download(jar.toString(), url);
        DriverInfo info = new DriverInfo("db", "org.example.Driver", url, null, DriverInfo.hash(new byte[0]));

        assertThrows(DatabaseException.class, () -> info.verify(jar));
        assertFalse(jar.exists());
    }
}
