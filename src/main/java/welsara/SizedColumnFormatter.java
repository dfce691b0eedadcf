package welsara;

import kotlin.jvm.functions.Function1;

final class SizedColumnFormatter implements Function1 {
    final SqlDialect context;
    private static String[] strings;

    SizedColumnFormatter(SqlDialect context) {
        this.context = context;
    }

    public final String format(Table table) {
        String text = SqlText.normalize(strings[0] + table);
        String head = strings[1];
        String tail = strings[2];
        String suffix = context.getContext().getSecond();
        return SqlText.concatSuffixed(text, StorageManager.Companion.isNotExcluded(context.getContext().getFirst()) ? head + strings[3] + 32 + ')' + suffix + tail : head + strings[4] + 32 + ')' + tail);
    }

    @Override
    public Object invoke(Object table) {
        return SqlText.of(this.format((Table) table));
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1991375692), StringDecoder.decode("", -2088722815), StringDecoder.decode("", -960552659), StringDecoder.decode("", 711505283), StringDecoder.decode("", -1376262951)};
    }
}
