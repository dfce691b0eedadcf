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

/**
 * Starts the packaged plug-in in each example host, as the README's start commands do, plays a few
 * lines of input and checks that it is enabled, the lines reach the host and end of input disables it.
 */
class StartIT {

    static String runHost(String host, String input) throws Exception {
        String classPath = "stubs/target/classes" + File.pathSeparator
                + Files.readString(new File("stubs/target/classpath.txt").toPath()).trim();
        Process process = new ProcessBuilder(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, host, "target/plugins"))
                .redirectErrorStream(true).start();
        process.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), output);
        assertEquals(0, process.exitValue(), output);
        assertTrue(output.contains("enabled: WelsaRa 2.17.2"), output);
        assertTrue(output.trim().endsWith("disabled"), output);
        assertFalse(output.contains("Exception"), output);
        return output;
    }

    @Test
    void bungeeCord() throws Exception {
        String output = runHost("welsara.example.bungee.BungeeHost", "join alice 127.0.0.1\nchat alice hello\nquit alice\n");

        assertTrue(output.contains("[connect alice] -> lobby"), output);
        assertTrue(output.contains("[quit alice]"), output);
    }

    @Test
    void bukkit() throws Exception {
        String output = runHost("welsara.example.bukkit.BukkitHost", "join alice 127.0.0.1\nchat alice hello\nquit alice\n");

        assertTrue(output.contains("listener: AuthMeLoginListener"), output);
        assertTrue(output.contains("packet listener: ChatPacketAdapter"), output);

        assertTrue(output.contains("[join alice]"), output);
        assertTrue(output.contains("[chat alice] hello"), output);
        assertTrue(output.contains("[quit alice]"), output);
    }

    @Test
    void velocity() throws Exception {
        String output = runHost("welsara.example.velocity.VelocityHost",
                "join alice 127.0.0.1\nchat alice hello\nswitch alice survival\nquit alice\n");

        assertTrue(output.contains("[connect alice] -> lobby"), output);
        assertTrue(output.contains("[chat alice] hello"), output);
        assertTrue(output.contains("[connect alice] -> survival"), output);
        assertTrue(output.contains("[quit alice]"), output);
    }

    @Test
    void fabric() throws Exception {
        String output = runHost("welsara.example.fabric.FabricHost", "join alice 127.0.0.1\nchat alice hello\nquit alice\n");

        assertTrue(output.contains("[join alice]"), output);
        assertTrue(output.contains("[chat alice] hello"), output);
        assertTrue(output.contains("[quit alice]"), output);
    }
}
