package welsara;

import java.util.concurrent.atomic.AtomicLong;

/** Message ids of the {@link ActionDispatcher}: the last sent, the first and the last handled. */
public final class Counters {
    private final AtomicLong current = new AtomicLong();
    private final AtomicLong start = new AtomicLong();
    private final AtomicLong end = new AtomicLong();

    public AtomicLong getCurrent() {
        return current;
    }

    public AtomicLong getStart() {
        return start;
    }

    public AtomicLong getEnd() {
        return end;
    }
}
