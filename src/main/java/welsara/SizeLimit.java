package welsara;

/** A size limit read from the main config when it is loaded. */
public final class SizeLimit {
    public static final SizeLimit INSTANCE = new SizeLimit();

    private volatile int limit;

    private SizeLimit() {
    }

    public final void apply(int limit) {
        this.limit = limit;
    }

    public final int getLimit() {
        return limit;
    }
}
