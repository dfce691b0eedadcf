package welsara;

/** The holder of the records that a {@link TimeComparator} orders by time. */
final class EntryList {
}
