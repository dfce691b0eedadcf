package welsara;

import org.jetbrains.annotations.NotNull;

/** A player given as a name (kind 0), a uuid (1) or an ip (2), and the history column it is matched on. */
public final class ParsedIdentifier {
    private final byte kind;
    @NotNull
    private final String value;

    public ParsedIdentifier(byte kind, @NotNull String value) {
        this.kind = kind;
        this.value = value;
    }

    public final byte getKind() {
        return kind;
    }

    public final String getValue() {
        return value;
    }

    public final String getColumn() {
        return kind == 2 ? "ip" : kind == 1 ? "uuid" : "name";
    }
}
