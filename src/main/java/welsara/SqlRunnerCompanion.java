package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The static side of {@link SqlRunner}; its constants are on {@link SqlRunner} itself. */
public final class SqlRunnerCompanion {
    public SqlRunnerCompanion(DefaultConstructorMarker marker) {
    }
}
