/*
 * Orders StatsEntry objects by their count for one category, largest first.
 */
package welsara;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class CategoryCountComparator implements Comparator {
    final Category sortKey;

    public CategoryCountComparator(Category category) {
        this.sortKey = category;
    }

    public final int compare(Object first, Object second) {
        Comparable secondCount = Long.valueOf(((StatsEntry) second).getCounts().getCount(sortKey));
        Comparable firstCount = Long.valueOf(((StatsEntry) first).getCounts().getCount(sortKey));
        // The arguments are swapped, second against first, which puts higher counts before lower
        // ones; a non-StatsEntry argument fails with ClassCastException.
        return ComparisonsKt.compareValues(secondCount, firstCount);
    }
}
