package welsara;

import java.io.File;
import java.io.IOException;

/** Small file helpers of the storage setup. */
final class FileUtil {
    private FileUtil() {
    }

    /** The file, created empty (with its folders) if it does not exist yet. */
    static File resolve(File file) throws IOException {
        if (!file.exists()) {
            ensureDirectory(file.getAbsoluteFile().getParentFile());
            file.createNewFile();
        }
        return file;
    }

    /** The folder, created if it does not exist yet. */
    static File ensureDirectory(File directory) {
        directory.mkdirs();
        return directory;
    }
}
