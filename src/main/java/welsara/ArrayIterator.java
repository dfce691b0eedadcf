/*
 * Iterates over an array in order without allowing removal, holding the caller's array itself, so
 * later writes to it show up in iteration.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

final class ArrayIterator<T> implements Iterator<T> {

    private final T[] items;

    private int index;

    public ArrayIterator(@NotNull T[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.length;
    }

    @Override
    public T next() {
        try {
            return items[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Steps index back so it stays at items.length and later hasNext calls keep returning
            // false.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecoder.decode("", -20830083));
    }
}
