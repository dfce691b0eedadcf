/*
 * Loads an AbstractConfigFile for a plugin from a given file.
 */
package welsara;

import java.io.File;

public interface ConfigLoader {
    AbstractConfigFile loadConfig(LitePlugin litePlugin, File file);
}
