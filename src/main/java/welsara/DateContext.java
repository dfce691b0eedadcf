package welsara;

import java.text.SimpleDateFormat;

/** The date format of one thread, with the pattern it was made from (compared with the configured one). */
public final class DateContext {
    private final String pattern;
    private final SimpleDateFormat format;

    public DateContext(String pattern) {
        this.pattern = pattern;
        this.format = new SimpleDateFormat(pattern);
    }

    public String getDatePattern() {
        return pattern;
    }

    public SimpleDateFormat getFormat() {
        return format;
    }
}
