package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Starts the packaged plug-in in the example Bukkit host, as the README's start command does. */
class BukkitStartIT {

    static String runHost(String input) throws Exception {
        String classPath = "stubs/target/classes" + File.pathSeparator
                + Files.readString(new File("stubs/target/classpath.txt").toPath()).trim();
        Process process = new ProcessBuilder(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, "welsara.example.bukkit.BukkitHost", "target/plugins"))
                .redirectErrorStream(true).start();
        process.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), output);
        assertEquals(0, process.exitValue(), output);
        return output;
    }

    @Test
    void startsPlaysInputAndStops() throws Exception {
        String output = runHost("join alice 127.0.0.1\nchat alice hello\nquit alice\n");

        assertTrue(output.contains("enabled: WelsaRa 2.17.2"), output);
        assertTrue(output.contains("[join alice]"), output);
        assertTrue(output.contains("[chat alice] hello"), output);
        assertTrue(output.contains("[quit alice]"), output);
        assertTrue(output.trim().endsWith("disabled"), output);
        assertFalse(output.contains("Exception"), output);
    }
}
