/*
 * Turns a Table constant into a SqlText key and serves as a one-argument Kotlin function through
 * its shared INSTANCE.
 */
package welsara;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

final class KeyFormatter implements Function1 {
    public static final KeyFormatter INSTANCE;

    private static String[] stringTable;

    @NotNull
    public final String toKey(@NotNull Table query) {
        return SqlText.concatValidated(SqlText.normalize(stringTable[0] + query), stringTable[1]);
    }
    private static final void initStrings() {
        stringTable = new String[]{StringDecoder.decode("", -1904933515), StringDecoder.decode("", 677513601)};
    }
    static {
        initStrings();
        INSTANCE = new KeyFormatter();
    }

    @Override
    public Object invoke(Object key) {
        return SqlText.of(toKey((Table)key));
    }
}
