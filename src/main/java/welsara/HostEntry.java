package welsara;


import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class HostEntry {
    private final long port;
    private String host;
    private String token;

    public HostEntry(long port, @Nullable String host, @Nullable String token) {
        this.port = port;
        this.host = host;
        this.token = token;
    }

    public final long getPort() {
        return this.port;
    }

    public final String getHost() {
        return this.host;
    }

    public final void setHost(@Nullable String charSequence) {
        this.host = charSequence;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String charSequence) {
        this.token = charSequence;
    }


    @Override
    public String toString() {
        return Objects.toString(host);
    }

    public final boolean isComplete() {
        return host != null && token != null && port <= 65535L;
    }

    public final boolean isIncomplete() {
        return !isComplete();
    }

    @Override
    public int hashCode() {
        return ((Long.hashCode(this.port) * 31 + (this.host == null ? 0 : this.host.hashCode())) * 31 + (this.token == null ? 0 : this.token.hashCode()));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostEntry)) {
            return false;
        }
        HostEntry hostEntry = (HostEntry) obj;
        if (this.port != hostEntry.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, hostEntry.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, hostEntry.token)) {
            return false;
        }
        return true;
    }
}
