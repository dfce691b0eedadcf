package welsara;

import java.util.regex.Pattern;

/** Removes the {@code §} colour and format codes from a text. */
final class ColorStripper {
    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-ORX]");

    private ColorStripper() {
    }

    static String strip(CharSequence text) {
        return CODES.matcher(text).replaceAll("");
    }
}
