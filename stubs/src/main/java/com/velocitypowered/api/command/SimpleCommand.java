// Stand-in for Velocity's SimpleCommand: a command that gets its arguments split on spaces.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand extends Command {
    void execute(Invocation invocation);

    default List<String> suggest(Invocation invocation) {
        return List.of();
    }

    /** Whether the invoking source may run the command; the proxy treats it as unknown if not. */
    default boolean hasPermission(Invocation invocation) {
        return true;
    }

    /** One run of the command: who ran it, with which arguments. */
    interface Invocation {
        CommandSource source();

        String[] arguments();
    }
}
