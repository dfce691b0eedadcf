/*
 * Presents a fixed array of enum constants as a read-only list whose lookups rely on each constant
 * sitting at the index equal to its ordinal. The Object overloads check the type first, so
 * contains answers false and indexOf answers -1 for non-enum values without touching the array.
 * createProxy wraps the same array in Kotlin's serialization proxy.
 */
package welsara;

import java.io.Serializable;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesSerializationProxy;

import org.jetbrains.annotations.NotNull;

final class EnumValueList extends ImmutableListBase implements EnumEntries, Serializable {
    /**
     * Stored as given, not copied; the ordinal-based lookups assume elements[i].ordinal() == i.
     */
    private final Enum[] elements;
    private static String[] strings;

    static {
        initStrings();
    }

    public EnumValueList(@NotNull Enum[] elements) {
        super();
        RuntimeChecks.requireNonNullMessage(elements, strings[0]);
        this.elements = elements;
    }

    @Override
    public int elementCount() {
        return this.elements.length;
    }

    public Enum getElement(int index) {
        ImmutableListBase.collectionHelper.checkIndex(index, this.elements.length);
        return this.elements[index];
    }

    public boolean containsElement(@NotNull Enum element) {
        RuntimeChecks.requireNonNullMessage(element, strings[1]);
        // Constant time: takes the slot at the element's ordinal, or null if that is out of range,
        // and compares by identity, so a constant of a different enum type with the same ordinal
        // gives false.
        return (Enum) ArraysKt.getOrNull(this.elements, element.ordinal()) == element;
    }

    public int indexOfElement(@NotNull Enum element) {
        RuntimeChecks.requireNonNullMessage(element, strings[2]);
        int i = element.ordinal();
        return (Enum) ArraysKt.getOrNull(this.elements, i) == element ? i : -1;
    }

    public int lastIndexOfElement(@NotNull Enum element) {
        RuntimeChecks.requireNonNullMessage(element, strings[3]);
        // A constant appears once in the array, so its first index is also its last; indexOf
        // routes back through indexOfElement.
        return this.indexOf(element);
    }

    private final Object createProxy() {
        return new EnumEntriesSerializationProxy(this.elements);
    }

    @Override
    public Object get(int index) {
        return this.getElement(index);
    }

    @Override
    public final boolean contains(Object element) {
        return element instanceof Enum ? this.containsElement((Enum)element) : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof Enum ? this.indexOfElement((Enum)element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof Enum ? this.lastIndexOfElement((Enum)element) : -1;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1832090955),
                StringDecoder.decode("", -725773007),
                StringDecoder.decode("", -628581887),
                StringDecoder.decode("", 1596491417)};
    }
}
