package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per-sender flags (one bit per flag number) that hold back a sender's commands while set. */
public final class GuardModule extends Extension {
    private final Map<String, Integer> flags = new ConcurrentHashMap<>();

    public GuardModule(LitePlugin plugin) {
        super(plugin);
    }

    /** Whether the sender's flag is set; the console (no id) has no flags. */
    public boolean isFlagged(byte flag, String id) {
        Integer bits = id == null ? null : flags.get(id);
        return bits != null && (bits & (1 << flag)) != 0;
    }

    /** Sets the flag if it is clear, else clears it; returns whether it is set now. */
    public boolean toggleFlag(byte flag, String id) {
        return (flags.merge(id, 1 << flag, (bits, bit) -> bits ^ bit) & (1 << flag)) != 0;
    }

    public void clearFlag(byte flag, String id) {
        flags.computeIfPresent(id, (key, bits) -> (bits & ~(1 << flag)) == 0 ? null : bits & ~(1 << flag));
    }
}
