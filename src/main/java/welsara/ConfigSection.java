/*
 * Stores configuration values in an insertion-ordered map, where dotted paths such as a.b.c
 * address nested ConfigSection objects. A section may have a parent section that supplies
 * defaults: lookups fall back to the parent's value at the same path, and child sections are
 * created with the parent's matching section as their own parent. Reads through getSection and
 * sectionFor create missing intermediate sections as a side effect, in both this section and its
 * parent, so even lookups can add keys.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * <tt>ConfigSection</tt> is the base class of a section of configurations or configuration defaults.
 * Each value is accessed by a String <i>key</i>.
 */
public final class ConfigSection {

    /**
     * representation of the SECTION -> KEY separator
     */
    private static final char SEPARATOR = '.';

    /**
     * Container for the key-value pairs.
     */
    final Map values = new LinkedHashMap();

    /**
     * The parent section.
     */
    private final ConfigSection parent;

    /**
     * Constructs a new section.
     */
    public ConfigSection() {
        this((ConfigSection) null);
    }

    public ConfigSection(ConfigSection parent) {
        this(new LinkedHashMap(), parent);
    }

    /**
     * Copies the raw values, turning every nested Map into a child section recursively. A null key
     * is stored under strings[0] and other keys under their toString. Calling parent.getSection
     * here may add empty sections to the parent.
     */
    public ConfigSection(Map rawValues, ConfigSection parent) {
        this.parent = parent;

        for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) rawValues).entrySet()) {
            String key = entry.getKey() == null ? strings[0] : entry.getKey().toString();
            if (entry.getValue() instanceof Map) {
                values.put(key, new ConfigSection((Map) entry.getValue(), parent == null ? null : parent.getSection(key)));
            } else {
                values.put(key, entry.getValue());
            }

        }
    }

    /**
     * Recursively builds sections, and valorizes them.
     */
    private final ConfigSection sectionFor(String path) {
        // Resolves only the first path segment; the caller recurses with remainingPath. A
        // non-section value already stored under that segment causes a ClassCastException.
        int index = path.indexOf(SEPARATOR);
        if (index == -1) {
            return this;
        }

        String root = path.substring(0, index);

        Object section = values.get(root);
        if (section == null) {
            // A new intermediate section takes the parent's same-named section as its defaults,
            // keeping the default tree aligned with this one.
            section = new ConfigSection(parent == null ? null : parent.getSection(root));
            values.put(root, section);
        }

        return (ConfigSection) section;
    }

    private final String remainingPath(String path) {
        final int i = path.indexOf(SEPARATOR);
        return (i == -1) ? path : path.substring(i + 1);
    }

    /**
     * For example, getOrDefault("a.b", d) on a section without "a" creates section "a", then looks
     * up "b" there and returns d if it is absent.
     */
    public Object getOrDefault(String path, Object def) {
        ConfigSection section = sectionFor(path);
        Object value;
        if (section == this) {
            value = values.get(path);
        } else {
            value = section.getOrDefault(remainingPath(path), def);
        }
        // A missing ConfigSection default is stored, so the section that getSection returns keeps
        // any later sets made on it.
        if (value == null && def instanceof ConfigSection)
            values.put(path, def);
        return value != null ? value : def;
    }

    public Object get(String path) {
        return getOrDefault(path, getDefault(path));
    }

    public Object getDefault(String path) {
        return parent == null ? null : parent.get(path);
    }

    /**
     * Map values become child sections, a null value removes the key, and dotted paths create any
     * missing intermediate sections before storing.
     */
    public void set(String path, Object value) {
        if (value instanceof Map)
            value = new ConfigSection((Map) value, parent == null ? null : parent.getSection(path));
        ConfigSection section = sectionFor(path);
        if (section == this) {
            if (value == null) {
                values.remove(path);
            } else {
                values.put(path, value);
            }
        } else {
            section.set(remainingPath(path), value);
        }
    }

    public ConfigSection getSection(String path) {
        return (ConfigSection) getOrDefault(path, new ConfigSection(parent == null ? null : parent.getSection(path)));
    }

    public Collection getKeys() {
        // Returns a copy of this section's own top-level keys in insertion order; nested keys are
        // not flattened.
        return new LinkedHashSet(values.keySet());
    }

    public int getInt(String path, int def) {
        Object val = getOrDefault(path, def);
        // A stored value of another type, such as the string "5", yields def rather than being
        // parsed.
        return (val instanceof Number) ? ((Number) val).intValue() : def;
    }

    public long getLong(String path, long def) {
        Object val = getOrDefault(path, def);
        return (val instanceof Number) ? ((Number) val).longValue() : def;
    }

    public double getDouble(String path) {
        Object def = getDefault(path);
        // The parent's default is used only when it is a Number; otherwise the default is 0.
        return getDouble(path, def instanceof Number ? ((Number) def).doubleValue() : 0);
    }

    public double getDouble(String path, double def) {
        Object val = getOrDefault(path, def);
        return (val instanceof Number) ? ((Number) val).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        Object def = getDefault(path);
        return getBoolean(path, def instanceof Boolean ? ((Boolean) def).booleanValue() : false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object val = getOrDefault(path, def);
        return (val instanceof Boolean) ? ((Boolean) val).booleanValue() : def;
    }

    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def instanceof String ? (String) def : strings[1]);
    }

    public String getString(String path, String def) {
        Object val = getOrDefault(path, def);
        return (val instanceof String) ? (String) val : def;
    }

    public List getStringList(String path) {
        List list = getList(path);

        List result = new ArrayList();

        // Non-string elements are dropped, not converted.
        for (Object object : list) {
            if (object instanceof String) {
                result.add((String) object);
            }
        }

        return result;
    }

    public List getList(String path) {
        Object def = getDefault(path);
        // Collections.EMPTY_LIST is immutable, so callers must not add to the list returned when
        // nothing is set.
        return getList(path, def instanceof List ? (List) def : Collections.EMPTY_LIST);
    }

    @SuppressWarnings("unchecked")
    public List getList(String path, List def) {
        Object val = getOrDefault(path, def);
        return (List) ((val instanceof List) ? (List) val : def);
    }

    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 2083404750),
                StringDecoder.decode("", -795064806)
        };
    }

    static {
        initStrings();
    }
}
