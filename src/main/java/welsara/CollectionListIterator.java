package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

final class CollectionListIterator extends CollectionIterator implements ListIterator {
    CollectionListIterator(ImmutableListBase list, int index) {
        super(list);
        ImmutableListBase.collectionHelper.checkPositionIndex(index, list.size());
        this.index = index;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
