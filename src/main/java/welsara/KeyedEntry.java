package welsara;

/** An entry that {@link NullSafeComparator} orders by its key; the key may be missing (null). */
interface KeyedEntry {
    Comparable getKey();
}
