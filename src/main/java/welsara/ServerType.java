package welsara;

/** The server kinds that {@link EnumSwitchMap2}'s switch table names. */
public enum ServerType {
    BUKKIT, SPONGE
}
