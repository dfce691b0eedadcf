package welsara;

import java.util.Map;

/** The numeric values of an entry, each found by its {@link EntryLocator}; a value not in the map is 0. */
public final class EntryData {
    private final Map<EntryLocator, Long> values;

    public EntryData(Map<EntryLocator, Long> values) {
        this.values = values;
    }

    public final long extract(EntryLocator locator) {
        Long value = values.get(locator);
        return value == null ? 0L : value;
    }
}
