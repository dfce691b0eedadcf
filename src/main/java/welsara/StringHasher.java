package welsara;

import kotlin.jvm.functions.Function1;

final class StringHasher implements Function1 {
    public static final StringHasher INSTANCE;
    private static String[] lookupStrings;
    static {
        initLookupStrings();
        INSTANCE = new StringHasher();
    }

    public final String hash(Table query) {
        return SqlText.concatValidated(SqlText.normalize(lookupStrings[0] + query), (CharSequence) lookupStrings[1]);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object statement) {
        return SqlText.of(hash((Table) statement));
    }

    private static final void initLookupStrings() {
        lookupStrings = new String[]{StringDecoder.decode("", -1453796530),
                StringDecoder.decode("", 569384402)};
    }
}
