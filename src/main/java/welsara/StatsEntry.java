package welsara;

/**
 * One entry of a ranking: its punishment counts per {@link Category} ({@link CategoryCountComparator}) and its
 * other values ({@link LongValueComparator}).
 */
public final class StatsEntry {
    private final CategoryCounts counts;
    private final EntryData data;

    public StatsEntry(CategoryCounts counts, EntryData data) {
        this.counts = counts;
        this.data = data;
    }

    public final CategoryCounts getCounts() {
        return counts;
    }

    public final EntryData getData() {
        return data;
    }
}
