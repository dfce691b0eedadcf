package welsara;

/** The holder of the {@link KeyedEntry} entries that a {@link NullSafeComparator} orders. */
final class EntryRegistry {
}
