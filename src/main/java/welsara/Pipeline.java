package welsara;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Helpers of {@link SqlDatabase}: a statement's binding steps are functions from binder to binder,
 * chained in the order their placeholders stand in the SQL text.
 */
public final class Pipeline {
    public Pipeline(DefaultConstructorMarker marker) {
    }

    /** Binds nothing. */
    public final Function1 empty() {
        return binder -> binder;
    }

    public final Function1 of(Function1 step) {
        return step;
    }

    /** {@code first}, then {@code then}. */
    public final Function1 compose(Function1 first, Function1 then) {
        return binder -> then.invoke(first.invoke(binder));
    }

    /** The column a lookup compares. */
    public final String normalize(SqlDatabase database, String column) {
        return column;
    }

    /** The condition that the column equals the bound value. */
    public final String resolve(SqlDatabase database, String column) {
        return normalize(database, column) + " = ?";
    }
}
