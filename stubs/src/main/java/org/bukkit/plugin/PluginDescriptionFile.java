// Stand-in for org.bukkit.plugin.PluginDescriptionFile of the Bukkit API: a plugin.yml, read with
// snakeyaml. An invalid file gives an IllegalArgumentException (the real one a checked exception).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Object loaded = new Yaml().load(stream);
        if (!(loaded instanceof Map)) {
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<String, Object> map = (Map<String, Object>) loaded;
        name = required(map, "name");
        main = required(map, "main");
        version = required(map, "version");
        depend = names(map.get("depend"));
        softDepend = names(map.get("softdepend"));
        Map<String, Map<String, Object>> declared = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Map<String, Object> options = command.getValue() instanceof Map
                        ? (Map<String, Object>) command.getValue() : Collections.emptyMap();
                declared.put(String.valueOf(command.getKey()), options);
            }
        }
        commands = Collections.unmodifiableMap(declared);
    }

    private static String required(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new IllegalArgumentException(key + " is not defined");
        }
        return value.toString();
    }

    private static List<String> names(Object value) {
        List<String> names = new ArrayList<>();
        if (value instanceof List) {
            for (Object name : (List<?>) value) {
                names.add(String.valueOf(name));
            }
        }
        return Collections.unmodifiableList(names);
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    /** The declared commands by name, each with its options. */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
