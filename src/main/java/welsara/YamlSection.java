package welsara;

import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/** A section of a {@link YamlConfig}; setting a value changes the file's values. */
public class YamlSection implements ConfigSource {
    private final YamlConfig owner;
    private final ConfigurationSection section;

    public YamlSection(YamlConfig owner, ConfigurationSection section) {
        this.owner = owner;
        this.section = section;
    }

    @Override
    public Object get(String key) {
        return section.get(key);
    }

    @Override
    public Object getOrDefault(String key, Object def) {
        return section.get(key, def);
    }

    @Override
    public boolean getBoolean(String key) {
        return section.getBoolean(key);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return section.getBoolean(key, def);
    }

    @Override
    public double getDouble(String key) {
        return section.getDouble(key);
    }

    @Override
    public int getInt(String key, int def) {
        return section.getInt(key, def);
    }

    @Override
    public Collection getKeys(boolean deep) {
        return section.getKeys(deep);
    }

    @Override
    public long getLong(String key, long def) {
        return section.getLong(key, def);
    }

    @Override
    public String getString(String key) {
        return section.getString(key);
    }

    @Override
    public String getString(String key, String def) {
        return section.getString(key, def);
    }

    @Override
    public List getList(String key) {
        return section.getStringList(key);
    }

    @Override
    public ConfigSource getSection(String key) {
        ConfigurationSection child = section.getConfigurationSection(key);
        return child == null ? null : new YamlSection(owner, child);
    }

    @Override
    public AbstractConfigFile set(String key, Object value) {
        section.set(key, value);
        return owner;
    }
}
