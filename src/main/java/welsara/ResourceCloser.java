/*
 * Closes a resource at the end of a try block without hiding the primary exception. When no
 * exception is in flight, a close failure propagates unchecked through rethrow. When one is in
 * flight, the close failure is attached to it as suppressed.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class ResourceCloser {
    private static String[] strings;

    public static final void closeInFinally(@Nullable AutoCloseable closeable, @Nullable Throwable exception) {
        try {
            if (closeable != null) {
                if (exception == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable suppressed) {
                        ExceptionUtils.addSuppressed(exception, suppressed);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave through rethrow, so callers need no throws clause.
            throw rethrow(thrown);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 386804905), StringDecoder.decode("", -836038410)};
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStrings();
    }
}
