package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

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
        assertTrue(host.console.got(Lang.historyEmpty));
    }

    @Test
    void altCheckOfAnUnknownPlayerSaysItIsNotFound() {
        CheckCommand command = host.register(new CheckCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve");

        assertTrue(host.console.got(Lang.PLAYER_NOT_FOUND), host.console.messages.toString());
    }

    @Test
    void muteStatusOfAPlayerWithoutOneSaysSo() {
        PlayerPunishmentCommand command = host.register(new PlayerPunishmentCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve");

        assertTrue(host.console.got(Lang.MUTE_NOT_FOUND), host.console.messages.toString());
    }

    @Test
    void lockdownStartsWithTheReasonTyped() {
        LockdownCommand command = host.register(new LockdownCommand(host.plugin));

        host.type(host.console, command.getName(), "maintenance");

        Lockdown lockdown = ((WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class)).getLockdown();
        assertTrue(lockdown.getReason().toString().contains("maintenance"));
    }

    @Test
    void aPlayerWithoutThePermissionIsRefusedAndTheCommandDoesNotRun() {
        LockdownCommand command = host.register(new LockdownCommand(host.plugin));
        CommandFixture.Session steve = host.player("Steve");

        host.type(steve, command.getName(), "maintenance");

        assertTrue(steve.got(Lang.NO_PERMISSION), steve.messages.toString());
        assertEquals(null, ((WelsaRaPlugin) host.plugin.getModule(WelsaRaPlugin.class)).getLockdown());
    }

    @Test
    void aCommandThatNeedsArgumentsShowsItsUsageWithoutThem() {
        HistoryCommand command = host.register(new HistoryCommand(host.plugin));

        host.type(host.console, command.getName());

        assertEquals(1, host.console.messages.size());
        assertTrue(host.console.got(command.getName()), host.console.messages.toString());
        assertFalse(host.console.got(Lang.historyEmpty));
    }

    @Test
    void searchSubcommandBroadcastsTheMessageToTheGroupNamedByThePrefixedWord() throws Exception {
        WelsaRaCommand command = host.register(new WelsaRaCommand(host.plugin));
        CommandFixture.Session sam = host.player("Sam", CommandFixture.hidden(WelsaRaPlugin.class, "strings", 8) + "staff");
        CommandFixture.Session steve = host.player("Steve");

        host.type(host.console, command.getName(), CommandFixture.hidden(WelsaRaCommand.class, "strings7", 2),
                "hello", CommandFixture.hidden(BroadcastMessageTask.class, "strings", 4) + "staff", "world");

        assertEquals(1, sam.messages.size(), sam.messages.toString());
        String message = sam.messages.get(0);
        assertTrue(message.contains("hello") && message.contains("world") && !message.contains("staff"), message);
        assertTrue(steve.messages.isEmpty(), steve.messages.toString());
    }

    /** A code made only of a marker letter holds no number, which the status subcommand says. */
    @Test
    void statusOfACodeWithoutDigitsSaysItIsNotOne() throws Exception {
        WelsaRaCommand command = host.register(new WelsaRaCommand(host.plugin));

        host.type(host.console, command.getName(), CommandFixture.hidden(WelsaRaCommand.class, "strings7", 17), "m");

        assertTrue(host.console.got(CommandFixture.hidden(StatusTask.class, "strings", 4)), host.console.messages.toString());
    }

    /** The second argument of a category's command completes from that category's templates. */
    @Test
    void theSecondArgumentCompletesFromTheTemplatesOfTheCommandsCategory() {
        List templates = ((WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class)).getStorage().getEntries();
        templates.add(new PunishmentTemplate("spam", Category.BAN, (byte) 0, List.of(new PunishmentInfo(null, 0L, null)), 0));
        templates.add(new PunishmentTemplate("abuse", Category.BAN, (byte) 1, List.of(new PunishmentInfo(null, 0L, null)), 0));

        assertEquals(List.of("spam"), BaseCommand.DEFAULT_SETTINGS.complete(null, "ban", host.console.proxy, host.plugin, new String[]{"Alex", "sp"}));
    }

    /** Under the stand-in the resolver loads no reader and answers its fallback value, which the command shows. */
    @Test
    void ipLookupWithTheLookupEnabledEndsInItsOwnMessage() throws Exception {
        Files.writeString(new File(dataFolder, "main").toPath(), "\"" + ConfigTest.key(181) + "\": true\n");
        ((WelsaRaPlugin2) host.plugin.getModule(WelsaRaPlugin2.class)).reload();
        IpLookupCommand command = host.register(new IpLookupCommand(host.plugin));

        host.type(host.console, command.getName(), host.player("Alex").name);

        assertTrue(host.console.got(Lang.lookupFormat), host.console.messages.toString());
        assertFalse(host.console.got(Lang.COMMAND_FAILED));
    }
}
