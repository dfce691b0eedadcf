/*
 * Holds connection settings that cannot change after construction: host, user, password, database
 * name and two flags, each exposed through a getter. The second constructor lets callers omit
 * trailing values by bit mask and substitutes defaults for them.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ServerOptions {
    private final String host;
    private final String user;
    private final String password;
    private final String database;
    private final boolean secure;
    private final boolean verbose;

    public ServerOptions(@NotNull final String host, @NotNull final String user, @NotNull final String password, @NotNull final String database, final boolean secure, final boolean verbose) {
        this.host = host;
        this.user = user;
        this.password = password;
        this.database = database;
        this.secure = secure;
        this.verbose = verbose;
    }

    public ServerOptions(final String host, final String user, final String password, String database, boolean secure, boolean verbose, final int mask, final DefaultConstructorMarker marker) {
        // Bit 0x8 replaces database with defaults[0], 0x10 forces secure to false and 0x20 forces
        // verbose to false; for mask 0x18 the default database and secure false are used while
        // verbose keeps the given value.
        this(host, user, password, (mask & 0x8) != 0x0 ? ServerOptions.defaults[0] : database, (mask & 0x10) != 0x0 ? false : secure, (mask & 0x20) == 0x0 && verbose);
    }

    public final String getUser() {
        return user;
    }

    public final String getHost() {
        return host;
    }

    public final String getPassword() {
        return password;
    }

    public final String getDatabase() {
        return database;
    }
    
    public final boolean isSecure() {
        return secure;
    }
    
    public final boolean isVerbose() {
        return verbose;
    }
    
    private static final void initStrings() {
        ServerOptions.defaults = new String[] {
            StringDecoder.decode("", 1240387888)
        };
    }

    /**
     * Filled by the static block below, which runs at class initialization, so defaults[0] is set
     * before any constructor can read it.
     */
    private static String[] defaults;
    static {
        initStrings();
    }
}
