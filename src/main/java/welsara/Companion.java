package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion object of {@link WelsaRaPlugin}: it has no members. */
public final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
}
