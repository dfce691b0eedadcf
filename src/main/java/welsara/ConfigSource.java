/*
 * Defines a key-based view over configuration values: typed getters with and without defaults, key
 * listing, nested sections, and a set method that returns the owning file. Both presence checks
 * are derived from get returning non-null, so a key mapped to null counts as absent.
 */
package welsara;

import java.util.Collection;
import java.util.List;

public interface ConfigSource {
    Object get(String key);

    default boolean isPresent(String key) {
        return get(key) != null;
    }

    default boolean contains(String key) {
        return isPresent(key);
    }

    Object getOrDefault(String key, Object defaultValue);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key);

    int getInt(String key, int defaultValue);

    Collection getKeys(boolean deep);

    long getLong(String key, long defaultValue);

    String getString(String key);

    String getString(String key, String defaultValue);

    List getList(String key);

    ConfigSource getSection(String key);

    AbstractConfigFile set(String key, Object value);
}
