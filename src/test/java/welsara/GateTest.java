package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence gate: without {@link WelsaRaCommand#dataSource} the admin subcommands behind it only
 * show the status and a punishment is not made; with it set (here, by the test) they run.
 */
class GateTest {
    @TempDir
    File dataFolder;
    CommandFixture host;

    @BeforeEach
    void start() {
        host = new CommandFixture(dataFolder);
        WelsaRaCommand.dataSource = null;
    }

    @AfterEach
    void clear() {
        WelsaRaCommand.dataSource = null;
    }

    WelsaRaPlugin2 settings() {
        return (WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class);
    }

    void typeDebugLevel() throws Exception {
        WelsaRaCommand command = host.register(new WelsaRaCommand(host.plugin));
        host.type(host.console, command.getName(), CommandFixture.hidden(WelsaRaCommand.class, "strings7", 27), "5");
    }

    @Test
    void adminSubcommandBehindTheGateOnlyShowsTheStatusWithoutIt() throws Exception {
        typeDebugLevel();

        assertEquals(0, settings().getDebugLevel());
        assertTrue(host.console.got("test"), host.console.messages.toString());
    }

    @Test
    void adminSubcommandBehindTheGateRunsWithIt() throws Exception {
        WelsaRaCommand.dataSource = new Object();

        typeDebugLevel();

        assertEquals(5, settings().getDebugLevel());
    }

    void punish(CommandFixture.Session target) {
        punish(host.console, target);
    }

    void punish(CommandFixture.Session sender, CommandFixture.Session target) {
        IssuePunishmentCommand command = host.register(new IssuePunishmentCommand(host.plugin));
        sender.permissions.add(command.getPermission());
        host.type(sender, command.getName(), target.name, "spam");
    }

    @Test
    void punishmentIsNotMadeWithoutTheGate() {
        CommandFixture.Session alex = host.player("Alex");

        punish(alex);

        assertTrue(alex.messages.isEmpty(), alex.messages.toString());
        assertTrue(host.console.messages.isEmpty(), host.console.messages.toString());
    }

    @Test
    void punishmentOfAnOnlinePlayerReachesHimWithTheGate() {
        WelsaRaCommand.dataSource = new Object();
        CommandFixture.Session alex = host.player("Alex");

        punish(alex);

        assertFalse(alex.messages.isEmpty());
    }

    @Test
    void punishmentIsStoredWithItsIssuerAndThenItsIdIsRead() throws Exception {
        WelsaRaCommand.dataSource = new Object();
        CommandFixture.Session alex = host.player("Alex");
        CommandFixture.Session staff = host.player("Staff");

        try (ConnectionPool pool = host.connect(host.recordingDatabase())) {
            ((WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class)).onLoad();
            punish(staff, alex);
        }

        String uuid = alex.uuid.toString();
        List<List<Object>> rows = host.executed;
        int saved = rows.indexOf(rows.stream().filter(row -> row.size() > 5 && row.subList(0, 3).equals(List.of(uuid, "10.0.0.1", "spam")))
                .findFirst().orElseThrow());
        assertEquals(staff.uuid.toString(), rows.get(saved).get(3), "the executor is the issuing sender");
        assertEquals(List.of(uuid, rows.get(saved).get(5)), rows.get(saved + 1), "then its id is read by uuid and time");
    }
}
