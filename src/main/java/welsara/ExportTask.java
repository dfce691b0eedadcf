package welsara;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes the cached punishments to the file {@code args[1]} of the data folder. */
public final class ExportTask extends ExecutableTask {
    private final String[] args;

    public ExportTask(String[] args, LitePlugin plugin) {
        super(plugin);
        this.args = args;
    }

    @Override
    public void run() {
        if (args.length < 2) {
            HELPER.fail(Lang.NO_ARGUMENTS);
        }
        File file = new File(getContext().getDataFolder(), args[1]);
        StringBuilder text = new StringBuilder();
        for (Object entry : getCacheModule().getCache().getEntries().entrySet()) {
            text.append(entry).append('\n');
        }
        try {
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            getErrorHandler().logError(e);
            return;
        }
        CommandSupport.sendMessage(this, file.getAbsolutePath());
    }
}
