package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion object of {@link IpResolver}: it has no members. */
public final class IpResolverCompanion {
    public IpResolverCompanion(DefaultConstructorMarker marker) {
    }
}
