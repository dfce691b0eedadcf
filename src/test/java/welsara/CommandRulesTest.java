package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the command arguments that end a command with a message: limits and durations. */
class CommandRulesTest {
    @TempDir
    File dataFolder;

    @Test
    void aLimitBelowOneIsRefusedAndOneAboveTheMaximumIsCut() {
        CommandFixture host = new CommandFixture(dataFolder);
        LookupCommand command = new LookupCommand(host.plugin);

        WrappedValueException refused = assertThrows(WrappedValueException.class,
                () -> CommandUtils.count(command, host.plugin, new String[]{"Steve", "0"}, Collections.emptyList(), 512));
        assertSame(Lang.INVALID_AMOUNT, refused.getValue());
        assertEquals(512, CommandUtils.count(command, host.plugin, new String[]{"Steve", "9000"}, Collections.emptyList(), 512));
    }

    @Test
    void aDurationThatIsNotOneEndsTheCommandWithThatMessage() {
        CommandFixture host = new CommandFixture(dataFolder);
        DurationCommand command = host.register(new DurationCommand(host.plugin));

        host.type(host.console, command.getName(), "Steve", "5", "parsecs");

        assertTrue(host.console.got(Lang.INVALID_DURATION), host.console.messages.toString());
    }
}
