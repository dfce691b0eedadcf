/*
 * Attaches one exception to another as suppressed after passing both arguments to null checks,
 * handing the attachment itself to Kotlin's platform implementations object.
 */
package welsara;

import kotlin.internal.PlatformImplementationsKt;

import org.jetbrains.annotations.NotNull;

class ExceptionUtils {
    private static String[] strings;

    static {
        // Must run before addSuppressed, which passes strings[7] and strings[8] to the null
        // checks.
        initStrings();
    }

    public static final void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        RuntimeChecks.checkNotNull(throwable, strings[7]);
        RuntimeChecks.checkNotNull(exception, strings[8]);
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
        // attaching an exception to itself is skipped instead.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    private static final void initStrings() {
        String[] values = new String[10];
        values[0] = StringDecoder.decode("", 12133636);
        values[1] = StringDecoder.decode("", 161008103);
        values[2] = StringDecoder.decode("", -1801729933);
        values[3] = StringDecoder.decode("", -1690792974);
        values[4] = StringDecoder.decode("", 20799540);
        values[5] = StringDecoder.decode("", 811282574);
        values[6] = StringDecoder.decode("", -1276522180);
        values[7] = StringDecoder.decode("", 1338397107);
        values[8] = StringDecoder.decode("", 715551378);
        values[9] = StringDecoder.decode("", -1878126454);
        strings = values;
    }
}
