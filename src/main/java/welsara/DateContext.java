package welsara;

import java.text.SimpleDateFormat;

/** The date format of one thread, with the pattern it was made from (compared with the configured one). */
public final class DateContext {
    private final String zone;
    private final SimpleDateFormat format;

    public DateContext(String pattern) {
        this.zone = pattern;
        this.format = new SimpleDateFormat(pattern);
    }

    public String getZone() {
        return zone;
    }

    public SimpleDateFormat getFormat() {
        return format;
    }
}
