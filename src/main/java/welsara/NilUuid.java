/*
 * Holds shared constants for a UUID whose two halves are both zero: the UUID itself, its string
 * form, and a `PlayerIdentity` with no name built from it.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class NilUuid {
    private static final UUID nilUuid = new UUID(0L, 0L);

    @NotNull
    public static final UUID getNilUuid() {
        return nilUuid;
    }

    /**
     * Static fields initialize in textual order, so this must stay after `nilUuid`, or `toString`
     * would run on a null reference.
     */
    private static final String nilUuidString = nilUuid.toString();

    @NotNull
    public static final String getNilUuidString() {
        return nilUuidString;
    }

    private static final PlayerIdentity nilEntry = new PlayerIdentity(null, nilUuid);

    @NotNull
    public static final PlayerIdentity getNilEntry() {
        return nilEntry;
    }
}
