// Stand-in for Velocity's CommandExecuteEvent: a command is about to run; a listener may deny it.
package com.velocitypowered.api.event.command;

import com.velocitypowered.api.command.CommandSource;
import java.util.Objects;

public final class CommandExecuteEvent {
    private final CommandSource commandSource;
    private final String command;
    private CommandResult result = CommandResult.allowed();

    public CommandExecuteEvent(CommandSource commandSource, String command) {
        this.commandSource = commandSource;
        this.command = command;
    }

    public CommandSource getCommandSource() {
        return commandSource;
    }

    /** The command line, without the leading slash. */
    public String getCommand() {
        return command;
    }

    public CommandResult getResult() {
        return result;
    }

    public void setResult(CommandResult result) {
        this.result = Objects.requireNonNull(result);
    }

    /** Whether the command runs. */
    public static final class CommandResult {
        private final boolean allowed;

        private CommandResult(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }

        public static CommandResult allowed() {
            return new CommandResult(true);
        }

        public static CommandResult denied() {
            return new CommandResult(false);
        }
    }
}
