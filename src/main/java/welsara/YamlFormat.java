package welsara;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes configuration as YAML through SnakeYAML, keeping one `Yaml` instance per
 * thread, because a SnakeYAML instance must not be shared between threads.
 */
public class YamlFormat extends ConfigFactory {

    private final ThreadLocal<Yaml> yaml = new YamlThreadLocal(this);

    @Override
    public void write(ConfigSection config, Writer writer) {
        yaml.get().dump(config.values, writer);
    }

    @Override
    public ConfigSection read(Reader reader) {
        return read(reader, null);
    }

    @Override
    public ConfigSection read(Reader reader, ConfigSection parent) {
        // `LinkedHashMap` keeps keys in file order; an empty document makes `loadAs` return null,
        // which is replaced below so every `ConfigSection` gets a map.
        Map map = yaml.get().loadAs(reader, LinkedHashMap.class);
        if (map == null) {
            map = new LinkedHashMap();
        }
        return new ConfigSection(map, parent);
    }

}
