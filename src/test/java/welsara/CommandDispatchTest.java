package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each family of commands typed through the registrar, as the host hands it a command line; the
 * storage has no database, so the commands that read it end on the message for nothing found.
 */
class CommandDispatchTest {
    @TempDir
    File dataFolder;
    CommandFixture host;

    @BeforeEach
    void start() {
        host = new CommandFixture(dataFolder);
    }

    @Test
    void adminCommandWithoutArgumentsShowsTheStatus() {
        WelsaRaCommand command = host.register(new WelsaRaCommand(host.plugin));

        host.type(host.console, command.getName());

        assertTrue(host.console.got("test"), host.console.messages.toString());
    }

    @Test
    void historyOfAnUnknownPlayerSaysThereIsNone() {
        HistoryCommand command = host.register(new HistoryCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve");

        assertEquals(1, host.console.messages.size(), host.console.messages.toString());
        assertTrue(host.console.got(Messages3.historyEmpty));
    }

    @Test
    void altCheckOfAnUnknownPlayerSaysItIsNotFound() {
        CheckCommand command = host.register(new CheckCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve");

        assertTrue(host.console.got(Messages3.PLAYER_NOT_FOUND), host.console.messages.toString());
    }

    @Test
    void muteStatusOfAPlayerWithoutOneSaysSo() {
        PlayerPunishmentCommand command = host.register(new PlayerPunishmentCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve");

        assertTrue(host.console.got(Messages3.MUTE_PERMISSION), host.console.messages.toString());
    }

    @Test
    void lockdownStartsWithTheReasonTyped() {
        LockdownCommand command = host.register(new LockdownCommand(host.plugin));

        host.type(host.console, command.getName(), "maintenance");

        PunishmentEntry lockdown = ((WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class)).getActiveTask();
        assertTrue(lockdown.getReason().toString().contains("maintenance"));
    }

    @Test
    void aPlayerWithoutThePermissionIsRefusedAndTheCommandDoesNotRun() {
        LockdownCommand command = host.register(new LockdownCommand(host.plugin));
        CommandFixture.Session steve = host.player("Steve");

        host.type(steve, command.getName(), "maintenance");

        assertTrue(steve.got(Messages3.NO_PERMISSION), steve.messages.toString());
        assertEquals(null, ((WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class)).getActiveTask());
    }

    @Test
    void aCommandThatNeedsArgumentsShowsItsUsageWithoutThem() {
        HistoryCommand command = host.register(new HistoryCommand(host.plugin));

        host.type(host.console, command.getName());

        assertEquals(1, host.console.messages.size());
        assertTrue(host.console.got(command.getName()), host.console.messages.toString());
        assertFalse(host.console.got(Messages3.historyEmpty));
    }
}
