package welsara;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LongKeyComparator implements Comparator {
    final Category sortKey;

    public LongKeyComparator(Category category) {
        this.sortKey = category;
    }

    public final int compare(Object p1, Object p2) {
        Comparable comparable = Long.valueOf(((StatsEntry) p2).getCounts().getCount(sortKey));
        Comparable comparable2 = Long.valueOf(((StatsEntry) p1).getCounts().getCount(sortKey));
        return ComparisonsKt.compareValues(comparable, comparable2);
    }
}
