/*
 * Rewrites hex color codes written as '#' plus six hex digits into the legacy '§x' form, with one
 * '§' before each digit. translate first collects a replacement pair for every match and then
 * applies the pairs in order to the whole string. toLegacyHex builds each replacement.
 */
package welsara;


import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HexColorTranslator {
    private HexColorTranslator() {
    }

    public final String translate(@NotNull final String input) {
        if (StringsKt.contains(input, '#', false)) {
            final StringBuilder builder = new StringBuilder();
            List replaces = new ArrayList();
            // When the input contains strings[0], an '&'-prefixed variant of each code is replaced
            // as well.
            final boolean withAmpersand = StringsKt.contains(input, HexColorTranslator.strings[0], false);
            final char[] chars = input.toCharArray();
            int count = 0;
            for (final char value : chars) {
                final int index = count++;
                // A '#' with fewer than six characters after it cannot start a code and is passed
                // over.
                if (value == '#' && chars.length > index + 6) {
                    StringsKt.clear(builder);
                    builder.append('#');
                    // check the 6 chars after the sharp sign
                    boolean isHex = true;
                    for (int i = 1; i < 7; ++i) {
                        final char digit = chars[index + i];
                        // Each of the six characters must be a digit or a letter a to f in either
                        // case; the first miss abandons this '#'.
                        if (!Character.isDigit(digit) && !('a' <= digit && digit < 'g') && !('A' <= digit && digit < 'G')) {
                            isHex = false;
                            break;
                        }
                        builder.append(digit);
                    }
                    if (isHex) {
                        final String sharp = builder.toString();
                        final String legacy = this.toLegacyHex(sharp);
                        if (withAmpersand) {
                            // The '&' form is queued before the bare form so the prefix is
                            // consumed with the code instead of being left behind.
                            replaces.add(TuplesKt.to('&' + sharp, legacy));
                        }
                        replaces.add(TuplesKt.to(sharp, legacy));
                    }
                }
            }
            String data = input;
            Pair replacement;
            // Replacement is case-sensitive and covers every occurrence, so a code seen twice is
            // rewritten by its first pair and the repeated pair finds nothing.
            for (final Iterator<Pair> iterator = replaces.iterator(); iterator.hasNext(); data = StringsKt.replace(data, (String)replacement.getFirst(), (String)replacement.getSecond(), false)) {
                replacement = iterator.next();
            }
            return data;
        }
        return input;
    }
    
    private final String toLegacyHex(final String hex) {
        final StringBuilder builder = new StringBuilder(22).append('§').append('x');
        // Skips the leading '#': "#a1b2c3" becomes "§x§a§1§b§2§c§3".
        for (final char charAt : hex.substring(1).toCharArray()) {
            builder.append('§').append(charAt);
        }
        return builder.toString();
    }

    public HexColorTranslator(DefaultConstructorMarker marker) {
        this();
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        HexColorTranslator.strings = new String[] {
            StringDecoder.decode("", 1866635586)
        };
    }

    private static String[] strings;
}
