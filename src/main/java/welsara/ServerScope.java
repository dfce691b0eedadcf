package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The static side of {@link ScopeName}: rules for server-scope names. */
public final class ServerScope {
    private ServerScope() {
    }

    public ServerScope(DefaultConstructorMarker marker) {
        this();
    }

    /** Whether the scope covers every server: the wildcard or the default (global) scope. */
    public final boolean matches(String scope) {
        return ScopeName.WILDCARD.equals(scope) || ScopeName.getDEFAULT().getValue().equalsIgnoreCase(scope);
    }

    /** Whether the name cannot be a server's own scope: blank, or holding the wildcard. */
    public final boolean rejects(String name) {
        return name == null || name.trim().isEmpty() || name.contains(ScopeName.WILDCARD);
    }

    /** Whether the scope is the default (global) one or the wildcard: the same as {@link #matches(String)}. */
    public final boolean isDefault(String scope) {
        return matches(scope);
    }

    /** The scope trimmed, with the default scope in its own spelling; null stays null. */
    public final String normalize(String scope) {
        if (scope == null) {
            return null;
        }
        String trimmed = scope.trim();
        return ScopeName.getDEFAULT().getValue().equalsIgnoreCase(trimmed) ? ScopeName.getDEFAULT().getValue() : trimmed;
    }

    /** The scope as it is stored: a missing one is the default (global) scope. */
    public final String format(String scope) {
        return scope == null ? ScopeName.getDEFAULT().getValue() : normalize(scope);
    }

    /**
     * Whether a record of one scope applies on a server (either may be given first): a global scope
     * applies everywhere, a scope with the wildcard applies to the servers its pattern matches, any
     * other only to the server of that name (case ignored).
     */
    public final boolean matches(String scope, String server) {
        if (matches(scope) || matches(server)) {
            return true;
        }
        if (scope == null || server == null) {
            return false;
        }
        return scope.equalsIgnoreCase(server) || glob(scope, server) || glob(server, scope);
    }

    /**
     * The scope for records made here: the configured scope, or this server's name when the configured
     * one cannot be a scope, or the given name when neither can.
     */
    public final String resolve(String scope, String server, String name) {
        if (!rejects(scope)) {
            return normalize(scope);
        }
        return !rejects(server) ? normalize(server) : normalize(name);
    }

    private static boolean glob(String pattern, String name) {
        if (!pattern.contains(ScopeName.WILDCARD)) {
            return false;
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        for (String part : pattern.toLowerCase(java.util.Locale.ROOT).split(java.util.regex.Pattern.quote(ScopeName.WILDCARD), -1)) {
            parts.add(java.util.regex.Pattern.quote(part));
        }
        return name.toLowerCase(java.util.Locale.ROOT).matches(String.join(".*", parts));
    }
}
