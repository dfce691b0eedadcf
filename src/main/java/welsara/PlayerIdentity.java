/*
 * Value object pairing a nullable name with a nullable UUID, with equality and hashing based on
 * both fields.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable representation of a player identity made of an optional name and an optional UUID.
 */
public final class PlayerIdentity {
    @Nullable
    private final String name;
    @Nullable
    private final UUID uuid;

    public PlayerIdentity(@Nullable String name, @Nullable UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final boolean isEmpty() {
        // Compares by value, so any identity whose name and uuid equal the nil entry's counts as
        // empty, not just that instance.
        return RuntimeChecks.areEqual(this, NilUuid.getNilEntry());
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", 766663114) + this.name + StringDecoder.decode("", -1027508434) + this.uuid + ')';
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 and are combined with factor 31. This agrees with equals, so equal
        // identities share a hash.
        return (this.name == null ? 0 : this.name.hashCode()) * 31 + (this.uuid == null ? 0 : this.uuid.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A same-instance check short-circuits, and anything that is not a PlayerIdentity,
        // including null, is unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof PlayerIdentity)) {
            return false;
        } else {
            PlayerIdentity identity = (PlayerIdentity) other;
            if (!RuntimeChecks.areEqual((Object) this.name, (Object) identity.name)) {
                return false;
            } else {
                return RuntimeChecks.areEqual(this.uuid, identity.uuid);
            }
        }
    }
}
