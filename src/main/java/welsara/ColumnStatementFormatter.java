package welsara;

import kotlin.jvm.functions.Function1;

/** A column fix of the schema update (see {@link Batch}): the statement for the given table. */
final class ColumnStatementFormatter implements Function1 {
    public static final ColumnStatementFormatter INSTANCE;
    private static String[] lookupStrings;
    static {
        initLookupStrings();
        INSTANCE = new ColumnStatementFormatter();
    }

    public final String format(Table table) {
        return SqlText.concatValidated(SqlText.normalize(lookupStrings[0] + table), lookupStrings[1]);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object table) {
        return SqlText.of(format((Table) table));
    }

    private static final void initLookupStrings() {
        lookupStrings = new String[]{StringDecoder.decode("", -1453796530),
                StringDecoder.decode("", 569384402)};
    }
}
