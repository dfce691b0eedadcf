/*
 * Null-aware string comparisons for pattern checks. isEqual checks exact equality, and hasWildcard
 * detects the % and _ wildcards. matchesLike accepts an exact match or, when equals is set, a
 * regular expression built from the pattern by replacing strings[0] with strings[1].
 */
package welsara;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.Nullable;

public final class StringMatchers {

    private static String[] strings;

    static {
        initStrings();
    }

    public final boolean isEqual(@Nullable String value, @Nullable String pattern) {
        return value != null && Intrinsics.areEqual(value, pattern);
    }

    public final boolean matchesLike(boolean negated, @Nullable String pattern, @Nullable String value, boolean equals) {
        // Returns false unless negated is true and both strings are non-null.
        if(!negated || value == null || pattern == null) {
            return false;
        }

        if(!Intrinsics.areEqual(value, pattern)) {
            if(equals) {
                // A new Regex is compiled on each call and must match the whole value.
                if(!new Regex(SharedState.INSTANCE.replace(pattern, strings[0], strings[1])).matches(value)) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    public final boolean hasWildcard(@Nullable String pattern) {
        // Either wildcard anywhere in the pattern counts, e.g. a_b gives true and abc gives false.
        return pattern != null && (StringsKt.contains(pattern, '%', false) || StringsKt.contains(pattern, '_', false));
    }

    private StringMatchers() {

    }

    public StringMatchers(DefaultConstructorMarker marker) {
        this();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1680206967), StringDecoder.decode("", -1309401660)};
    }
}
