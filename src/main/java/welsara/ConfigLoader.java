package welsara;

import java.io.File;

public interface ConfigLoader {
    AbstractFileExporter loadConfig(LitePlugin litePlugin, File file);
}
