/*
 * Holds a sender and an argument array. When run, it passes the sender and a copy of the arguments
 * to a new Checker and returns that Checker's check result.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class CommandCall {
    private final WelsaRaPlugin2 sender;
    private final String[] args;

    public CommandCall(@NotNull WelsaRaPlugin2 sender, @NotNull String[] args) {
        super();
        this.sender = sender;
        this.args = args;
    }

    public final WelsaRaPlugin2 getSender() {
        return this.sender;
    }

    public final String[] getArgs() {
        return this.args;
    }

    public final int run() {
        WelsaRaPlugin2 target = this.sender;
        String[] callArgs = this.args;
        // Copying the array means later changes to the Checker's arguments or to the stored ones
        // do not reach the other.
        return new Checker(target, Arrays.copyOf(callArgs, callArgs.length)).check();
    }
}
