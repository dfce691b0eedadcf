package welsara;

import java.util.Map;

/** How many punishments of each {@link Category} an entry has; a kind not in the map counts 0. */
public final class CategoryCounts {
    private final Map<Category, Long> counts;

    public CategoryCounts(Map<Category, Long> counts) {
        this.counts = counts;
    }

    public final long getCount(Category category) {
        Long count = counts.get(category);
        return count == null ? 0L : count;
    }
}
