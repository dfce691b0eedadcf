/*
 * Classifies identifier strings as an IP address, a UUID, a 64-bit integer, a decimal number or
 * XUID-like text, and normalises UUID and IP text to lowercase. The character checks rely on three
 * sets built once in the static initializer. INSTANCE exposes the instance methods, while isUuid
 * and normalizeUuid are static. parseIdentifier combines the IP and UUID checks into a typed
 * result.
 */
package welsara;

import java.util.HashSet;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utilities for checking and normalising textual identifiers such as UUIDs, IP addresses and numeric ids.
 */
public final class IdentifierValidator {
    public static final IdentifierValidator INSTANCE;
    private static final HashSet<Character> ipv4Chars;
    private static final HashSet<Character> xuidChars;
    private static final HashSet<Character> requiredChars;

    private IdentifierValidator() {
    }

    public final String normalize(@Nullable String text) {
        // Null passes through as null, and any other text goes to normalizeUuid.
        return text == null ? null : normalizeUuid(text);
    }

    public static final String normalizeUuid(@NotNull String text) {
        String result = text;
        // Text that is not UUID-shaped comes back unchanged. UUID-shaped text is normalised and
        // then lowercased with Locale.ENGLISH, so the result does not depend on the default
        // locale.
        if (isUuid(result)) {
            result = ProfileService.COMPANION.normalize(result).toLowerCase(Locale.ENGLISH);
        }

        return result;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as "NaN", "1e3" or " 2.5 " with
     * surrounding spaces. Null and empty text give false.
     */
    public final boolean isDouble(@Nullable String text) {
        if (text != null && text.length() != 0) {
            boolean parsed;

            try {
                Double.parseDouble(text);
                parsed = true;
            } catch (NumberFormatException e) {
                parsed = false;
            }

            return parsed;
        } else {
            return false;
        }
    }

    public final boolean isIpAddress(@Nullable String text) {
        // A leading dot always fails. Otherwise the text passes if it has a dot and only IPv4-set
        // characters, or if it has any colon at all, so "a:b" counts as an address.
        return text != null && !StringsKt.startsWith(text, '.', false) && (StringsKt.contains(text, '.', false) && this.isIpv4Like(text) || StringsKt.contains(text, ':', false));
    }

    public final boolean isIpv4Like(@NotNull String text) {
        // 15 is the length of the longest dotted quad, 255.255.255.255. Empty text passes here,
        // but isIpAddress also requires a dot.
        if (text.length() <= 15) {
            for (int index = 0; index < text.length(); index++) {
                if (!ipv4Chars.contains(text.charAt(index))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses Long.parseLong, so a leading sign passes, but spaces, decimals and values outside the
     * 64-bit range fail.
     */
    public final boolean isLong(@Nullable String text) {
        if (text == null || text.length() == 0) {
            return false;
        }

        boolean parsed;
        try {
            Long.parseLong(text);
            parsed = true;
        } catch (NumberFormatException e) {
            parsed = false;
        }

        return parsed;
    }

    public final boolean isNumericOrXuid(@Nullable String text) {
        return this.isLong(text) || this.isXuid(text);
    }

    public final boolean isXuid(@Nullable String text) {
        // Only lengths from 6 to 21 can qualify.
        if (text != null && text.length() >= 6 && text.length() <= 21) {
            // Lengths that are not a multiple of three need at least one character of this set.
            if (text.length() % 3 != 0) {
                // For example, a 7-character text must contain a required character, while a
                // 9-character text skips this scan.
                boolean noneFound = true;

                for (int index = 0; index < text.length(); index++) {
                    if (requiredChars.contains(text.charAt(index))) {
                        noneFound = false;
                        break;
                    }
                }

                if (noneFound) {
                    return false;
                }
            }

            // Whatever the length, every character must also belong to the XUID set.
            for (int index = 0; index < text.length(); index++) {
                if (!xuidChars.contains(text.charAt(index))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static final boolean isUuid(@Nullable String text) {
        if (text != null) {
            int length = text.length();
            // 32 covers the undashed form and 36 the dashed form. Character.isLetterOrDigit
            // accepts any Unicode letter or digit, so this checks shape, not hexadecimal content.
            if (length == 36 || length == 32) {
                for (int index = 0; index < text.length(); index++) {
                    char character = text.charAt(index);
                    if (!Character.isLetterOrDigit(character) && character != '-') {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    public final ParsedIdentifier parseIdentifier(@NotNull String text) {
        String value = text;
        int type = 0;
        // IP is tested before UUID. Type 2 marks an IP, 1 a UUID, and 0 anything else, which keeps
        // its original text.
        if (this.isIpAddress(value)) {
            type = 2;
            value = value.toLowerCase(Locale.ENGLISH);
        } else if (isUuid(value)) {
            value = normalizeUuid(value);
            type = 1;
        }

        return new ParsedIdentifier((byte) type, value);
    }

    static {
        INSTANCE = new IdentifierValidator();
        ipv4Chars = ArraysKt.toHashSet(StringDecoder.decode("", 1404604642).toCharArray());
        xuidChars = ArraysKt.toHashSet(StringDecoder.decode("", -910432198).toCharArray());
        requiredChars = ArraysKt.toHashSet(StringDecoder.decode("", 1180936001).toCharArray());
    }
}
