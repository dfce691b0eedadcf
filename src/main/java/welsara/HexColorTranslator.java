package welsara;


import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HexColorTranslator {
    private HexColorTranslator() {
    }

    public final String translate(@NotNull final String input) {
        if (StringsKt.contains((CharSequence)input, '#', false)) {
            final StringBuilder builder = new StringBuilder();
            List replaces = new ArrayList();
            final boolean deep = StringsKt.contains((CharSequence)input, (CharSequence)HexColorTranslator.strings[0], false);
            final char[] chars = input.toCharArray();
            final char[] toParse = chars;
            int count = 0;
            for (final char value : toParse) {
                final int index = count++;
                if (value == '#' && chars.length > index + 6) {
                    StringsKt.clear(builder);
                    builder.append('#');
                    // check the 6 chars after the sharp sign
                    boolean isHex = true;
                    for (int i = 1; i < 7; ++i) {
                        final char value2 = chars[index + i];
                        if (!Character.isDigit(value2) && !('a' <= value2 && value2 < 'g') && !('A' <= value2 && value2 < 'G')) {
                            isHex = false;
                            break;
                        }
                        builder.append(value2);
                    }
                    if (isHex) {
                        final String sharp = builder.toString();
                        final String mc = this.toLegacyHex(sharp);
                        if (deep) {
                            ((Collection)replaces).add(TuplesKt.to('&' + sharp, mc));
                        }
                        ((Collection)replaces).add(TuplesKt.to(sharp, mc));
                    }
                }
            }
            String data = input;
            Pair newPair;
            for (final Iterator<Pair> iterator = replaces.iterator(); iterator.hasNext(); data = StringsKt.replace(data, (String)newPair.getFirst(), (String)newPair.getSecond(), false)) {
                newPair = iterator.next();
            }
            return data;
        }
        return input;
    }
    
    private final String toLegacyHex(final String hex) {
        final StringBuilder builder = new StringBuilder(22).append('§').append('x');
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
