/*
 * Provides a read-only `Collection` base whose subclasses supply only `elementCount` and
 * `iterator`. `size` and `isEmpty` derive from `elementCount`. `contains` and `containsAll` scan
 * the iterator linearly, and `toString` joins the elements with no length limit. Every mutating
 * method throws `UnsupportedOperationException`, so instances can't be changed through this
 * interface.
 */
package welsara;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCollection implements Collection, KMappedMarker {
    private static String[] strings;

    static {
        initStrings();
    }

    protected BaseCollection() {
    }

    public abstract int elementCount();

    @Override
    @NotNull
    public abstract Iterator iterator();

    @Override
    public boolean contains(Object element) {
        // `this` is always a `Collection`, so the empty check effectively calls `isEmpty`, which
        // reaches `elementCount` through `size`.
        Iterable<Object> iterable = this;

        if (!((iterable instanceof Collection) && ((Collection<?>) iterable).isEmpty()) ) {
            Iterator<Object> it = iterable.iterator();

            if (it.hasNext()) {
                // Linear scan comparing each element through `RuntimeChecks.areEqual`; returns
                // true on the first match and false once the iterator runs out.
                while (!RuntimeChecks.areEqual(it.next(), element)) {
                    if (!it.hasNext()) {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean containsAll(@NotNull Collection elements) {
        RuntimeChecks.checkNotNullParameter(elements, strings[0]);

        Iterable iterable = elements;

        // An empty argument returns true at once; otherwise each element is looked up with
        // `contains`, costing elements × size comparisons in the worst case.
        if (!((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();

            if (it.hasNext()) {
                while (contains(it.next())) {
                    if (!it.hasNext()) {
                        return true;
                    }
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    @NotNull
    public String toString() {
        // A limit of -1 means no truncation, so "..." is never emitted; a collection that contains
        // itself is printed with a fixed placeholder instead of recursing.
        return CollectionsKt.joinToString(this, strings[1], strings[2], strings[3], -1, "...", element -> describeElement(this, element));
    }

    @Override
    @NotNull
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    @NotNull
    public Object[] toArray(@NotNull Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, strings[4]);
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public boolean add(Object t) {
        throw new UnsupportedOperationException(strings[5]);
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException(strings[6]);
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException(strings[7]);
    }

    @Override
    public boolean removeAll(@NotNull Collection c) {
        throw new UnsupportedOperationException(strings[8]);
    }

    @Override
    public boolean retainAll(@NotNull Collection c) {
        throw new UnsupportedOperationException(strings[9]);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(strings[10]);
    }

    private static final CharSequence describeElement(BaseCollection collection, Object element) {
        return element == collection ? strings[11] : String.valueOf(element);
    }

   
    private static final void initStrings() {
        String[] strings2 = new String[12];
    
        strings2[0] = StringDecoder.decode("", 8271303);
        strings2[1] = StringDecoder.decode("", -1666984775);
        strings2[2] = StringDecoder.decode("", 1625588695);
        strings2[3] = StringDecoder.decode("", 390436900);
        strings2[4] = StringDecoder.decode("", -2104597196);
        strings2[5] = StringDecoder.decode("", 363033262);
        strings2[6] = StringDecoder.decode("", -139224523);
        strings2[7] = StringDecoder.decode("", -1832005580);
        strings2[8] = StringDecoder.decode("", -590228892);
        strings2[9] = StringDecoder.decode("", 1778645023);
        strings2[10] = StringDecoder.decode("", 814915157);
        strings2[11] = StringDecoder.decode("", 421523680);
    
        strings = strings2;
    }
    

    @Override
    public final int size() {
        // Final so the size reported by `Collection` always matches `elementCount`.
        return elementCount();
    }

}
