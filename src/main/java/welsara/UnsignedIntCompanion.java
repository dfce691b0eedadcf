package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedIntCompanion {
    public UnsignedIntCompanion(DefaultConstructorMarker marker) {
    }
}
