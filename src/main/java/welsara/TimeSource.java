/*
 * Time values routed through one shared clock built by TimeSourceFactory; the static helpers
 * forward to it, and format splits a nanosecond total into amounts per unit, largest first.
 */
package welsara;

import java.util.concurrent.TimeUnit;

public interface TimeSource {
    public static final TimeSource clock = TimeSourceFactory.create();

    static long now() {
        return clock.read();
    }
    static long ageOf(long time) {
        return clock.ageSince(time);
    }
    static long differenceOf(long end, long start) {
        return clock.difference(end, start);
    }
    static long toDuration(long duration) {
        return clock.wrapNanos(duration);
    }
    static long sumOf(long time, long duration) {
        return clock.add(time, duration);
    }

    /**
     * The second argument, named units here, is passed to format as its second value.
     */
    static String formatDuration(long duration, long units) {
        return clock.format(duration, units);
    }

    long read();
    long ageSince(long time);
    long difference(long end, long start);
    long wrapNanos(long duration);
    long sum(long time, long duration);
    long add(long time, long duration);

    /**
     * Formats the sum of both values, read as nanoseconds, as a list of unit amounts from days down to nanoseconds.
     */
    default String format(long duration, long difference) {
        long remainder = sum(duration, difference);
        StringBuilder timeText = new StringBuilder(remainder < 0L ? "-" : "");
        remainder = Math.abs(remainder);

        // Greedy breakdown: for example, 3,723,000,000,000 ns gives 1 hour, then 2 minutes, then 3
        // seconds, with each amount subtracted before the next unit. Units with a zero amount are
        // skipped, so a total of zero yields an empty string.
        for (TimeUnit unit : units) {
            long value = unit.convert(remainder, TimeUnit.NANOSECONDS);

            if (value > 0L) {
                // Suffixes are looked up by TimeUnit ordinal, where NANOSECONDS is 0 and DAYS is
                // 6, not by position in units.
                timeText.append(value).append(unitSuffixes[unit.ordinal()]);
                remainder -= TimeUnit.NANOSECONDS.convert(value, unit);
            }
        }

        return timeText.toString();
    }

    public static final TimeUnit[] units = new TimeUnit[] {TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS};
    public static final String[] unitSuffixes = new String[] {"", "", "", "", "", "", ""};
}
