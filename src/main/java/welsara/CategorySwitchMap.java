package welsara;

/**
 * Maps the ordinals of {@link Category} to the case labels of a switch over it.
 */
public final class CategorySwitchMap {
    public static final int[] $SwitchMap$welsara$Category;

    static {
        int[] map = new int[Category.values().length];
        try {
            map[Category.MUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Category.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Category.BAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$welsara$Category = map;
    }
}
