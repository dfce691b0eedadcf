package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable holder of a name, an optional owner and an argument array.
 */
public final class CommandResult {

    private final String name;

    /**
     * Owner, which may be {@code null}.
     */
    private final CommandOwner owner;

    private final ServerOptions[] arguments;

    /**
     * Constructs a new instance.
     *
     * @param name      name
     * @param owner     owner, may be {@code null}
     * @param arguments arguments
     */
    public CommandResult(@NotNull String name, @Nullable CommandOwner owner, @NotNull ServerOptions[] arguments) {
        this.name = name;
        this.owner = owner;
        this.arguments = arguments;
    }

    public final String getName() {
        return this.name;
    }

    /** Owner, which may be {@code null}. */
    public final CommandOwner getOwner() {
        return this.owner;
    }

    public final ServerOptions[] getArguments() {
        return this.arguments;
    }
}
