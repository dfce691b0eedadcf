// Stand-in for org.bukkit.configuration.file.FileConfiguration of the Bukkit API: a configuration that
// is read from and written to text.
package org.bukkit.configuration.file;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    public abstract String saveToString();

    /** Replaces the contents with those of the text. */
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
