// Stand-in for org.bukkit.configuration.ConfigurationSection of the Bukkit API: a tree of values by
// dotted path. The members the plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    /** The keys of this section; deep: also the paths of all nested keys. */
    Set<String> getKeys(boolean deep);

    Object get(String path);

    Object get(String path, Object def);

    /** Sets the value at the path, making the sections on the way; null removes it. */
    void set(String path, Object value);

    boolean isSet(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    double getDouble(String path);

    int getInt(String path, int def);

    long getLong(String path, long def);

    String getString(String path);

    String getString(String path, String def);

    List<String> getStringList(String path);

    /** The section at the path, or null if there is none. */
    ConfigurationSection getConfigurationSection(String path);
}
