package welsara;

/** The server kinds that {@link ServerTypeSwitchMap}'s switch table names. */
public enum ServerType {
    BUKKIT, SPONGE
}
