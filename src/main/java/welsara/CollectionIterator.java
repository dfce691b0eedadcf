package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

class CollectionIterator implements Iterator {
    final ImmutableListBase list;
    int index;

    CollectionIterator(ImmutableListBase list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
