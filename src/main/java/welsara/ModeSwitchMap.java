/*
 * Maps each Mode ordinal to a switch case number. SPECIAL gets 1, and every other constant stays
 * 0.
 */
package welsara;

/**
 * Switch-case table for {@link Mode} constants.
 */
public final class ModeSwitchMap {
    public static final int[] $SwitchMap$welsara$Mode;

    static {
        int[] table = new int[Mode.values().length];
        try {
            table[Mode.SPECIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$welsara$Mode = table;
    }
}
