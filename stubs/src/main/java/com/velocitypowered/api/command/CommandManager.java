// Stand-in for Velocity's CommandManager: the proxy's registered commands.
package com.velocitypowered.api.command;

import java.util.concurrent.CompletableFuture;

public interface CommandManager {
    void register(String alias, Command command, String... otherAliases);

    /** Runs a command line (without the slash) as the source; completes with whether a command ran. */
    CompletableFuture<Boolean> executeAsync(CommandSource source, String cmdLine);
}
