package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The history write-behind: a session update is queued once, and the writer drains the queue into the database. */
class WriteBehindTest {
    @TempDir
    File dataFolder;

    @Test
    void aQueuedSessionIsWrittenOnceByTheWriter() throws Exception {
        CommandFixture host = new CommandFixture(dataFolder);
        AsyncQueueWriter writer = new AsyncQueueWriter(host.plugin);
        host.modules.add(writer);
        try (ConnectionPool pool = host.connect(host.recordingDatabase())) {
            String alex = "00000000-0000-0000-0000-00000000000a";
            new SessionUpdateTask(host.plugin, "Alex", alex, "10.0.0.1").run();
            new SessionUpdateTask(host.plugin, "Alex", alex, "10.0.0.1").run();
            new SessionUpdateTask(host.plugin, "Sam", null, "10.0.0.2").run();
            assertEquals(2, writer.getQueue().size());

            writer.run();

            assertTrue(writer.getQueue().isEmpty());
            List<Object> alexRow = Arrays.asList("Alex", alex, "10.0.0.1");
            List<Object> samRow = Arrays.asList("Sam", null, "10.0.0.2");
            // each entry once: looked up, then written
            assertEquals(List.of(alexRow, alexRow, samRow, samRow), host.executed);
        }
    }
}
