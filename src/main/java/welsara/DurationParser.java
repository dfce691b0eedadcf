package welsara;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads a duration such as {@code 1d12h} or {@code 30s} as milliseconds. */
public final class DurationParser {
    public static final DurationParser Companion = new DurationParser();

    private static final Pattern PART = Pattern.compile("(\\d+(?:\\.\\d+)?)([a-z]*)");

    private DurationParser() {
    }

    /**
     * The milliseconds of a sequence of amounts, each followed by a unit (ms, s, m, h, d, w, mo, y;
     * none means milliseconds), or {@code fallback} if the text is blank or not such a sequence.
     */
    public final double parse(String text, double fallback) {
        String input = text.trim().toLowerCase(Locale.ROOT);
        Matcher matcher = PART.matcher(input);
        double total = 0.0;
        int end = 0;
        while (end < input.length() && matcher.find() && matcher.start() == end) {
            long unit = unitMillis(matcher.group(2));
            if (unit < 0L) {
                return fallback;
            }
            total += Double.parseDouble(matcher.group(1)) * unit;
            end = matcher.end();
        }
        return end == 0 || end != input.length() ? fallback : total;
    }

    private static long unitMillis(String unit) {
        switch (unit) {
            case "":
            case "ms":
                return 1L;
            case "s":
                return 1000L;
            case "m":
                return 60_000L;
            case "h":
                return 3_600_000L;
            case "d":
                return 86_400_000L;
            case "w":
                return 7 * 86_400_000L;
            case "mo":
                return 30 * 86_400_000L;
            case "y":
                return 365 * 86_400_000L;
            default:
                return -1L;
        }
    }
}
