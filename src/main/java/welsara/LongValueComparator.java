/*
 * Orders StatsEntry objects by the long value that each entry's data yields for the shared
 * locator. Entries compare ascending by that number.
 */
package welsara;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LongValueComparator implements Comparator {
   final EntryLocator extractor;

   public LongValueComparator(EntryLocator extractor) {
      this.extractor = extractor;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      StatsEntry a = (StatsEntry)o1;
      Comparable first = Long.valueOf(a.getData().extract(this.extractor));
      StatsEntry b = (StatsEntry)o2;
      // Both values are boxed from primitives, so compareValues never sees null and compares the
      // longs numerically.
      return ComparisonsKt.compareValues(first, Long.valueOf(b.getData().extract(this.extractor)));
   }
}
