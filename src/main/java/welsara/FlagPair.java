package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class FlagPair {
    private boolean first;
    private boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    // Bits in flags select which arguments fall back to their default (false).
    public FlagPair(boolean first, boolean second, int flags,
                    DefaultConstructorMarker marker) {
        this((flags & 1) != 0 ? false : first,
                (flags & (1 << 1)) != 0 ? false : second);
    }

    public final boolean getFirst() {
        return this.first;
    }

    public final void setFirst(boolean first) {
        this.first = first;
    }

    public final boolean getSecond() {
        return this.second;
    }

    public FlagPair() {
        this(false, false);
    }
}
