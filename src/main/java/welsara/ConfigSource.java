package welsara;

import java.util.Collection;
import java.util.List;

public interface ConfigSource {
    Object get(String key);
    boolean isPresent(String key);
    boolean contains(String key);
    boolean hasKey(String key);

    Object getRaw(String key);

    Object getOrDefault(String key, Object defaultValue);

    boolean hasValue(String key);

    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key);

    int getInt(String key, int defaultValue);

    Collection getValues(boolean deep);

    long getLong(String key, long defaultValue);

    String getString(String key);

    String getStringOr(String key, String defaultValue);

    List getList(String key);

    boolean hasChild(String key);

    AbstractFileExporter setValue(String key, Object value);
}
