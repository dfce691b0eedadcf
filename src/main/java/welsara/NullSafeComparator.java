package welsara;

import java.util.Comparator;

/**
 * Compares entries by key; when either key is missing the result is {@link Integer#MAX_VALUE}.
 */
class NullSafeComparator implements Comparator {
    final EntryRegistry owner;

    public int compareByKey(KeyedEntry entry1, KeyedEntry entry2) {
        if (entry1.getKey() != null && entry2.getKey() != null)
            return entry1.getKey().compareTo(entry2.getKey());
        return Integer.MAX_VALUE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByKey((KeyedEntry)o1, (KeyedEntry)o2);
    }

    NullSafeComparator(EntryRegistry owner) {
        this.owner = owner;
    }
}
