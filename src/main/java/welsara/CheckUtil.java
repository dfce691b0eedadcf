package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class CheckUtil {
    private static String[] messages;

    private CheckUtil() {
    }

    public CheckUtil(DefaultConstructorMarker marker) {
        this();
    }

    public final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String prefix = messages[0];
            throw new IndexOutOfBoundsException(prefix + index + messages[1] + size);
        }
    }

    public final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            String prefix = messages[2];
            throw new IndexOutOfBoundsException(prefix + index + messages[3] + size);
        }
    }

    public final void checkPositionIndexes(int startIndex, int endIndex,
                                           int size) {
        if (startIndex < 0 || endIndex > size) {
            String prefix = messages[4];
            throw new IndexOutOfBoundsException(prefix + startIndex + messages[5] + endIndex + messages[6] + size);
        } else if (startIndex > endIndex) {
            String prefix = messages[7];
            throw new IllegalArgumentException(prefix + startIndex + messages[8] + endIndex);
        }
    }

    public final int hashCodeOf(@NotNull Collection c) {
        RuntimeChecks.checkNotNullParameter(c, messages[14]);
        int result = 1;
        Iterator iterator = c.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            result = 31 * result + (element != null ? element.hashCode() : 0);
        }

        return result;
    }

    public final boolean equalsOf(@NotNull Collection first, @NotNull Collection second) {
        RuntimeChecks.checkNotNullParameter(first, messages[15]);
        RuntimeChecks.checkNotNullParameter(second, messages[16]);
        if (first.size() != second.size()) {
            return false;
        } else {
            Iterator otherIterator = second.iterator();
            Iterator iterator = first.iterator();

            while(iterator.hasNext()) {
                Object firstItem = iterator.next();
                Object secondItem = otherIterator.next();
                if (!RuntimeChecks.areEqual(firstItem, secondItem)) {
                    return false;
                }
            }

            return true;
        }
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        messages = new String[]{StringDecoder.decode("", -1573367563), StringDecoder.decode("", -783280475), StringDecoder.decode("", -678161268), StringDecoder.decode("", -370319457), StringDecoder.decode("", -40146168), StringDecoder.decode("", 2145625220), StringDecoder.decode("", -1650216770), StringDecoder.decode("", -1244710021), StringDecoder.decode("", -1320088028), StringDecoder.decode("", 1025335177), StringDecoder.decode("", -1172774313), StringDecoder.decode("", 1184369076), StringDecoder.decode("", -261752195), StringDecoder.decode("", -78036388), StringDecoder.decode("", -1482960153), StringDecoder.decode("", -289924473), StringDecoder.decode("", -1784973788)};
    }
}
