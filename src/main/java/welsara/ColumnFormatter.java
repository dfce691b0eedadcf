package welsara;

import kotlin.jvm.functions.Function1;

/**
 * A column fix of the schema update (see {@link Batch}). The statement it gives was hidden text that
 * is not in this tree, so it cannot be given here.
 */
final class ColumnFormatter implements Function1 {
    public static final ColumnFormatter INSTANCE = new ColumnFormatter();

    private ColumnFormatter() {
    }

    @Override
    public Object invoke(Object table) {
        throw new UnsupportedOperationException("The column fix for " + table + " is not available");
    }
}
