package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A punishment's web-hook entry, written as PunishmentTask writes it, posted to a local server. */
class WebhookTest {
    @TempDir
    File dataFolder;
    HttpServer server;
    int status = 204;
    final List<String> posted = new ArrayList<>();

    @BeforeEach
    void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hook", exchange -> {
            posted.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    /** Writes one entry with a field to the local server's hook; returns the warnings logged meanwhile. */
    List<String> writeEntry() {
        CommandFixture host = new CommandFixture(dataFolder);
        List<String> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        host.plugin.getLogger().addHandler(handler);
        try {
            WebhookMessage.Companion.writeEntry(new NoOpDatabase(host.plugin),
                    new WebhookMessage("http://127.0.0.1:" + server.getAddress().getPort() + "/hook"),
                    "Alex was banned", "cheating", 0xff0000, "by staff", new Pair[]{new Pair("Server", "survival")});
        } finally {
            host.plugin.getLogger().removeHandler(handler);
        }
        return warnings;
    }

    @Test
    void theEntryIsPostedAsWebHookJson() {
        assertTrue(writeEntry().isEmpty());

        assertEquals(1, posted.size());
        assertTrue(posted.get(0).startsWith("POST "), posted.get(0));
        assertEquals(JsonParser.parseString("{\"embeds\":[{\"title\":\"Alex was banned\",\"description\":\"cheating\",\"color\":16711680,"
                        + "\"footer\":{\"text\":\"by staff\"},\"fields\":[{\"name\":\"Server\",\"value\":\"survival\",\"inline\":false}]}]}"),
                JsonParser.parseString(posted.get(0).substring(5)));
    }

    /** The messages file's key for one of the punishment type's web-hook texts (WebhookHelper's table, around the type). */
    static String typeKey(int index) throws Exception {
        return CommandFixture.hidden(WebhookHelper.class, "strings", index) + Category.PUNISHMENT
                + CommandFixture.hidden(WebhookHelper.class, "strings", index + 1);
    }

    /** Sets the hook in the main file and the type's texts (after its title and description) in the messages file; then a staff player warns Alex. */
    void warnWith(String texts) throws Exception {
        CommandFixture host = new CommandFixture(dataFolder);
        WelsaRaPlugin2 settings = (WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class);
        Files.writeString(new File(dataFolder, "main").toPath(), "'" + CommandFixture.hidden(PunishmentTask.class, "strings", 0)
                + "': 'http://127.0.0.1:" + server.getAddress().getPort() + "/hook'\n");
        Files.writeString(settings.getBackend().getDataFile().toPath(), "'" + typeKey(0) + "': 'Player warned'\n'" + typeKey(3)
                + "': 'Griefing'\n" + texts);
        settings.reload();
        WelsaRaCommand.dataSource = new Object();
        try {
            IssuePunishmentCommand command = host.register(new IssuePunishmentCommand(host.plugin));
            host.type(host.player("Staff", command.getPermission()), command.getName(), host.player("Alex").name, "spam");
        } finally {
            WelsaRaCommand.dataSource = null;
        }
    }

    @Test
    void anIssuedPunishmentPostsItsEntry() throws Exception {
        warnWith("'" + typeKey(5) + "': '#00ff00'\n'" + typeKey(10) + "': 'Server:survival'\n");

        assertEquals(1, posted.size());
        assertEquals(JsonParser.parseString("{\"embeds\":[{\"title\":\"Player warned\",\"description\":\"Griefing\",\"color\":65280,"
                        + "\"fields\":[{\"name\":\"Server\",\"value\":\"survival\",\"inline\":false}]}]}"),
                JsonParser.parseString(posted.get(0).substring(5)));
    }

    /** No colour text gives white; each line of the fields text is split at its first colon, and a line without one is no field. */
    @Test
    void anEntryWithoutAColourIsWhiteAndItsFieldsKeepTheColonsOfTheirValues() throws Exception {
        warnWith("'" + typeKey(10) + "': \"Server:survival\\nAt:12:30\\n\"\n");

        assertEquals(1, posted.size());
        assertEquals(JsonParser.parseString("{\"embeds\":[{\"title\":\"Player warned\",\"description\":\"Griefing\",\"color\":16777215,"
                        + "\"fields\":[{\"name\":\"Server\",\"value\":\"survival\",\"inline\":false},{\"name\":\"At\",\"value\":\"12:30\",\"inline\":false}]}]}"),
                JsonParser.parseString(posted.get(0).substring(5)));
    }

    @Test
    void aRefusedPostIsLogged() {
        status = 400;

        List<String> warnings = writeEntry();

        assertEquals(1, posted.size());
        assertTrue(warnings.get(0).endsWith("http://127.0.0.1:" + server.getAddress().getPort() + "/hook [Alex was banned: cheating (1 fields)]"), warnings.get(0));
    }
}
