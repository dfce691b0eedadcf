package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CodeEncoderCompanion {
    public CodeEncoderCompanion(DefaultConstructorMarker marker) {
    }
}
