package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The static side of {@link Pattern2}: rules for server-scope names. */
public final class PatternCompanion {
    private PatternCompanion() {
    }

    public PatternCompanion(DefaultConstructorMarker marker) {
        this();
    }

    /** Whether the scope covers every server: the wildcard or the default (global) scope. */
    public final boolean matches(String scope) {
        return Pattern2.WILDCARD.equals(scope) || Pattern2.getDEFAULT().getValue().equalsIgnoreCase(scope);
    }

    /** Whether the name cannot be a server's own scope: blank, or holding the wildcard. */
    public final boolean rejects(String name) {
        return name == null || name.trim().isEmpty() || name.contains(Pattern2.WILDCARD);
    }
}
