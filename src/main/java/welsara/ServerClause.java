package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A server clause that is left out altogether when {@code enabled} is off. */
public final class ServerClause extends ServerFilter {
    private final boolean enabled;

    public ServerClause(@NotNull LitePlugin source, @Nullable String text, boolean enabled) {
        super(source, text);
        this.enabled = enabled;
    }

    @Override
    public void writeTo(@NotNull StatementBinder writer) {
        if (enabled) {
            super.writeTo(writer);
        }
    }

    @NotNull
    @Override
    public String toString() {
        return enabled ? super.toString() : "";
    }
}
