/*
 * Maps each ServerType ordinal to a switch case number: BUKKIT to 1, SPONGE to 2, and 0 otherwise.
 * A NoSuchFieldError for a missing constant is caught, leaving that slot unset.
 */
package welsara;

public final class ServerTypeSwitchMap {
    public static final int[] $SwitchMap$welsara$ServerType;

    static {
        $SwitchMap$welsara$ServerType = new int[ServerType.values().length];
        try {
            ServerTypeSwitchMap.$SwitchMap$welsara$ServerType[ServerType.BUKKIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ServerTypeSwitchMap.$SwitchMap$welsara$ServerType[ServerType.SPONGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
