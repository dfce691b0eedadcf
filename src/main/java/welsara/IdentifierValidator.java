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
    private static final HashSet<Character> forbiddenChars;

    private IdentifierValidator() {
    }

    public final String normalize(@Nullable String $this$normalize) {
        return $this$normalize == null ? null : normalizeUuid($this$normalize);
    }

    public static final String normalizeUuid(@NotNull String $this$normalizeUuid) {
        String result = $this$normalizeUuid;
        if (isUuid(result)) {
            result = ProfileType.COMPANION.normalize(result).toLowerCase(Locale.ENGLISH);
        }

        return result;
    }

    public final boolean isDouble(@Nullable String $this$isDouble) {
        if ($this$isDouble != null && $this$isDouble.length() != 0) {
            boolean parsed;

            try {
                Double.parseDouble($this$isDouble);
                parsed = true;
            } catch (NumberFormatException e) {
                parsed = false;
            }

            return parsed;
        } else {
            return false;
        }
    }

    public final boolean isIpAddress(@Nullable String $this$isIpAddress) {
        return $this$isIpAddress != null && !StringsKt.startsWith((CharSequence) $this$isIpAddress, '.', false) && (StringsKt.contains((CharSequence) $this$isIpAddress, '.', false) && this.isIpv4Like($this$isIpAddress) || StringsKt.contains((CharSequence) $this$isIpAddress, ':', false));
    }

    public final boolean isIpv4Like(@NotNull String $this$isIpv4Like) {
        if ($this$isIpv4Like.length() <= 15) {
            for (int index = 0; index < $this$isIpv4Like.length(); index++) {
                if (!ipv4Chars.contains($this$isIpv4Like.charAt(index))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean isLong(@Nullable String $this$isLong) {
        if ($this$isLong == null || $this$isLong.length() == 0) {
            return false;
        }

        boolean parsed;
        try {
            Long.parseLong($this$isLong);
            parsed = true;
        } catch (NumberFormatException e) {
            parsed = false;
        }

        return parsed;
    }

    public final boolean isNumericOrXuid(@Nullable String $this$isNumericOrXuid) {
        return this.isLong($this$isNumericOrXuid) || this.isXuid($this$isNumericOrXuid);
    }

    public final boolean isXuid(@Nullable String $this$isXuid) {
        if ($this$isXuid != null && $this$isXuid.length() >= 6 && $this$isXuid.length() <= 21) {
            // Lengths that are not a multiple of three need at least one character of this set.
            if ($this$isXuid.length() % 3 != 0) {
                boolean noneFound = true;

                for (int index = 0; index < $this$isXuid.length(); index++) {
                    if (forbiddenChars.contains($this$isXuid.charAt(index))) {
                        noneFound = false;
                        break;
                    }
                }

                if (noneFound) {
                    return false;
                }
            }

            for (int index = 0; index < $this$isXuid.length(); index++) {
                if (!xuidChars.contains($this$isXuid.charAt(index))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static final boolean isUuid(@Nullable String $this$isUuid) {
        if ($this$isUuid != null) {
            int length = $this$isUuid.length();
            if (length == 36 || length == 32) {
                for (int index = 0; index < $this$isUuid.length(); index++) {
                    char character = $this$isUuid.charAt(index);
                    if (!Character.isLetterOrDigit(character) && character != '-') {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    public final ParsedIdentifier parseIdentifier(@NotNull String $this$parseIdentifier) {
        String value = $this$parseIdentifier;
        int type = 0;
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
        forbiddenChars = ArraysKt.toHashSet(StringDecoder.decode("", 1180936001).toCharArray());
    }
}
