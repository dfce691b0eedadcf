package welsara;

import kotlin.jvm.functions.Function1;

/**
 * A column fix of the schema update (see {@link Batch}) for the connection's dialect. The statement it
 * gives was hidden text that is not in this tree, so it cannot be given here.
 */
final class ConfigColumnFormatter implements Function1 {
    final SqlDialect context;

    ConfigColumnFormatter(SqlDialect context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object table) {
        throw new UnsupportedOperationException("The column fix for " + table + " (" + context.getContext().getFirst() + ") is not available");
    }
}
