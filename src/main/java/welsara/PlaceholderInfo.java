package welsara;

import org.jetbrains.annotations.Nullable;

/** The values of a message's placeholders: a player and three arguments, or another set they stand for. */
public final class PlaceholderInfo {
    @Nullable
    private final PlaceholderInfo target;
    @Nullable
    private final String player;
    @Nullable
    private final String arg1;
    @Nullable
    private final String arg2;
    @Nullable
    private final String arg3;

    public PlaceholderInfo(@Nullable PlaceholderInfo target, @Nullable String player, @Nullable String arg1, @Nullable String arg2, @Nullable String arg3) {
        this.target = target;
        this.player = player;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public final PlaceholderInfo getTarget() {
        return target;
    }

    public final String getPlayer() {
        return player;
    }

    public final String getArg1() {
        return arg1;
    }

    public final String getArg2() {
        return arg2;
    }

    public final String getArg3() {
        return arg3;
    }
}
