package welsara;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSerializer;

import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads and writes a {@link ConfigSection} as JSON. */
public class JsonFormat extends ConfigFactory {
    private final Gson json = new GsonBuilder().serializeNulls().setPrettyPrinting()
            .registerTypeAdapter(ConfigSection.class, (JsonSerializer<ConfigSection>) (src, type, context) -> context.serialize(src.values))
            .create();

    @Override
    public void write(ConfigSection config, Writer writer) {
        json.toJson(config.values, writer);
    }

    @Override
    public ConfigSection read(Reader reader) {
        return read(reader, null);
    }

    @Override
    public ConfigSection read(Reader reader, ConfigSection parent) {
        Map map = json.fromJson(reader, LinkedHashMap.class);
        if (map == null) {
            map = new LinkedHashMap();
        }
        return new ConfigSection(map, parent);
    }
}
