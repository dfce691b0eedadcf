package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main config: loaded by the settings module, read into {@link PluginConfig}, reloaded, saved. */
class ConfigTest {
    @TempDir
    File dataFolder;

    /** The main config file of the stand-in front end below. */
    File mainFile() {
        return new File(dataFolder, "main");
    }

    /**
     * A front end (BungeeCord's status) whose loadMainConfig() loads {@link #mainFile()} through the
     * registered loader, as the real front ends do with their main config file.
     */
    WelsaRaPlugin2 start() {
        Object[] state = new Object[3];
        LitePlugin plugin = (LitePlugin) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LitePlugin.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getDataFolder":
                    return dataFolder;
                case "getLogger":
                    return Logger.getLogger(ConfigTest.class.getName());
                case "getStatus":
                    return (byte) 1;
                case "registerLoader":
                    state[0] = args[0];
                    return null;
                case "loadFile":
                    return ((ConfigLoader) state[0]).loadConfig((LitePlugin) proxy, (File) args[0]);
                case "loadMainConfig":
                    state[1] = ((ConfigLoader) state[0]).loadConfig((LitePlugin) proxy, mainFile());
                    return state[1];
                case "getDefaultFile":
                    return state[1];
                case "getModule":
                    return state[2];
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
        WelsaRaPlugin2 settings = new WelsaRaPlugin2(plugin);
        state[2] = settings;
        settings.onLoad();
        return settings;
    }

    /** The hidden key PluginConfig reads at this index of its string table. */
    static String key(int index) throws Exception {
        Field strings = PluginConfig.class.getDeclaredField("strings");
        strings.setAccessible(true);
        return ((String[]) strings.get(null))[index];
    }

    void writeMain(String text) throws Exception {
        Files.write(mainFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void firstStartCreatesTheFilesAndTheDefaultsApply() {
        PluginConfig config = start().getConfig();

        assertTrue(mainFile().isFile());
        assertEquals(3, dataFolder.list().length, "main, server id and messages: " + String.join(", ", dataFolder.list()));
        assertEquals(32, config.getServerId().length());
        assertEquals(1, config.getMinConnections());
        assertEquals(10, config.getMaxConnections());
        assertEquals(20, config.getBatchSize());
        assertTrue(config.isNotifyEnabled());
    }

    @Test
    void aValueInTheFileIsReadAndAMissingKeyKeepsItsDefault() throws Exception {
        writeMain("'" + key(57) + "': 4\n");

        PluginConfig config = start().getConfig();

        assertEquals(4, config.getMaxConnections());
        assertEquals(1, config.getMinConnections());
    }

    @Test
    void reloadReadsTheChangedFile() throws Exception {
        writeMain("'" + key(57) + "': 4\n");
        WelsaRaPlugin2 settings = start();

        writeMain("'" + key(57) + "': 6\n");
        settings.reload();

        assertEquals(6, settings.getConfig().getMaxConnections());
        assertNull(settings.getStartupError());
    }

    @Test
    void theAdminReloadSubcommandRereadsTheChangedFile() throws Exception {
        writeMain("'" + key(57) + "': 4\n");
        CommandFixture host = new CommandFixture(dataFolder);
        WelsaRaCommand command = host.register(new WelsaRaCommand(host.plugin));
        WelsaRaCommand.dataSource = new Object();
        try {
            writeMain("'" + key(57) + "': 6\n");
            host.type(host.console, command.getName(), CommandFixture.hidden(WelsaRaCommand.class, "strings7", 23));
        } finally {
            WelsaRaCommand.dataSource = null;
        }

        assertEquals(6, ((WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class)).getConfig().getMaxConnections());
    }

    @Test
    void aBadFileIsReportedAndKeepsTheSettingsReadBefore() throws Exception {
        writeMain("a: [unclosed\n");
        WelsaRaPlugin2 settings = start();

        assertNotNull(settings.getStartupError());
        assertEquals(10, settings.getConfig().getMaxConnections());

        writeMain("'" + key(57) + "': 4\n");
        settings.reload();
        writeMain("a: [unclosed\n");
        settings.reload();

        assertNotNull(settings.getStartupError());
        assertEquals(4, settings.getConfig().getMaxConnections());
    }

    @Test
    void savedValuesAreReadBackInBothFormats() {
        for (Class format : new Class[]{YamlFormat.class, JsonFormat.class}) {
            File file = new File(dataFolder, format.getSimpleName());
            AbstractConfigFile saved = new FileConfig(null, ConfigFactory.getAdapter(format)).openFile(file);
            saved.setPrefix("");
            saved.set("a.b", 3);
            saved.set("list", List.of("x", "y"));
            saved.clear();

            AbstractConfigFile read = new FileConfig(null, ConfigFactory.getAdapter(format)).openFile(file);

            assertNull(read.getError());
            assertEquals(3, read.getInt("a.b", 0));
            assertEquals(3, read.getSection("a").getInt("b", 0));
            assertEquals(List.of("x", "y"), read.getList("list"));
            assertEquals(7, read.getInt("missing", 7));
        }
    }

    @Test
    void jsonParserReadsObjectsArraysAndValuesAndRejectsBadText() {
        Map parsed = (Map) new JsonParser().parse("{\"a\": [1, 2.5, \"x\\n\\u0041\", true, null], \"b\": {}}");

        assertEquals(List.of(1L, 2.5, "x\nA", true), ((List) parsed.get("a")).subList(0, 4));
        assertNull(((List) parsed.get("a")).get(4));
        assertTrue(parsed.get("b") instanceof JsonMap);
        assertTrue(assertThrowsAny(() -> new JsonParser().parse("{\"a\": }")) instanceof JsonParseException);
    }

    static Throwable assertThrowsAny(Runnable action) {
        try {
            action.run();
        } catch (Throwable thrown) {
            return thrown;
        }
        throw new AssertionError("nothing thrown");
    }
}
