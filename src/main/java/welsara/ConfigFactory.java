/*
 * Keeps a static registry of configuration format adapters keyed by their class; each adapter
 * writes a ConfigSection to a Writer, or reads one from a Reader either into a new section or into
 * a given one.
 */
package welsara;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class ConfigFactory {
    public static final Map adapters = new HashMap<>();

    /**
     * Returns null when no adapter was registered under that class, including a format skipped
     * when the class loaded.
     */
    public static ConfigFactory getAdapter(Class type) {
        return (ConfigFactory) adapters.get(type);
    }

    public abstract void write(ConfigSection section, Writer writer);

    public abstract ConfigSection read(Reader reader) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract ConfigSection read(Reader reader, ConfigSection section);

    static {
        // a format whose library is missing from the classpath is skipped
        try {
            adapters.put(YamlFormat.class, new YamlFormat());
        } catch (NoClassDefFoundError e) {
        }

        try {
            adapters.put(JsonFormat.class, new JsonFormat());
        } catch (NoClassDefFoundError e) {
        }

    }
}
