/*
 * Holds one server entry: a fixed numeric id plus a server id and a name that can change and may
 * be null. Equality and hashing use all three fields, and isComplete decides whether the row has
 * the values it needs.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class ServerRow {
    private final long id;
    private String serverId;
    private String name;

    public ServerRow(long id, @Nullable String serverId, @Nullable String name) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
    }

    public final long getId() {
        return this.id;
    }

    /** The server id of this row (compared with the configured server id). */
    public final String getHost() {
        return this.serverId;
    }

    public final void setHost(@Nullable String serverId) {
        this.serverId = serverId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // Prints only the server id; a null server id comes out as the text null.
        return Objects.toString(serverId);
    }

    public final boolean isComplete() {
        // Requires both strings to be set and the id to be at most 65535; negative ids also pass.
        return serverId != null && name != null && id <= 65535L;
    }

    public final boolean isIncomplete() {
        return !isComplete();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal rows hash the same; because serverId and
        // name can change, a row should not be changed while it is stored in a hash-based
        // collection.
        return ((Long.hashCode(this.id) * 31 + (this.serverId == null ? 0 : this.serverId.hashCode())) * 31 + (this.name == null ? 0 : this.name.hashCode()));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerRow)) {
            return false;
        }
        ServerRow other = (ServerRow) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, other.serverId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return true;
    }
}
