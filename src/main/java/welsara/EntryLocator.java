package welsara;

/** Names one of the values of an {@link EntryData}; {@link LongValueComparator} orders entries by it. */
public interface EntryLocator {
}
