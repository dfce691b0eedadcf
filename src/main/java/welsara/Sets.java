/*
 * Static set helpers layered on SingletonUtils: an empty set, a set built from an array, and
 * copyOf, which picks a compact form by size.
 */
package welsara;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

class Sets extends SingletonUtils {
    public static final Set empty() {
        return EmptySet.INSTANCE;
    }

    public static final Set of(@NotNull final Object[] elements) {
        RuntimeChecks.checkNotNull(elements, Sets.strings[0]);
        // Equal elements collapse to one, so an array of three with one repeat gives a set of two.
        return ArraysKt.toSet(elements);
    }

    /**
     * Only empty and one-element inputs get new sets; for two or more the argument itself is
     * returned, so later changes to it show through.
     */
    public static final Set copyOf(@NotNull final Set elements) {
        RuntimeChecks.checkNotNull(elements, Sets.strings[7]);
        final Set result;
        switch (elements.size()) {
            case 0: {
                result = SetsKt.emptySet();
                break;
            }
            case 1: {
                result = SetsKt.setOf(elements.iterator().next());
                break;
            }
            default: {
                result = elements;
                break;
            }
        }
        return result;
    }

    static {
        initStrings();
    }

    private static final void initStrings() {
        Sets.strings = new String[] {
                StringDecoder.decode("", 884459107),
                StringDecoder.decode("", 1116414831),
                StringDecoder.decode("", 1747749301),
                StringDecoder.decode("", 505109960),
                StringDecoder.decode("", 1410653120),
                StringDecoder.decode("", -1044806628),
                StringDecoder.decode("", -1814106296),
                StringDecoder.decode("", 538435956)
        };
    }

    private static String[] strings;
}
