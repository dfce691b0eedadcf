package welsara;

import java.text.SimpleDateFormat;

/** The per-thread format that reads dates stored as text, made from the configured date pattern. */
public final class DateFormats {
    public static final DateFormats holder = new DateFormats();

    private final ThreadLocal local = ThreadLocal.withInitial(() -> new SimpleDateFormat(Lang.DATE_PATTERN.toString()));

    public ThreadLocal threadLocal() {
        return local;
    }
}
