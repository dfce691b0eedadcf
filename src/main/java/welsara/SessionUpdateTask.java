package welsara;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionUpdateTask extends ExecutableTask {
    public SessionUpdateTask(@NotNull LitePlugin plugin, @NotNull String name, @NotNull String uuid, @Nullable String ip) {
        super(plugin);
        this.name = name;
        this.uuid = uuid;
        this.ip = ip;
    }

    private final String name;
    private final String uuid;
    private final String ip;

    @Override
    public void run() {
        try {
            AsyncQueueWriter writer = (AsyncQueueWriter) this.getContext().getModule(AsyncQueueWriter.class);
            Iterable queue = (Iterable) writer.getQueue();
            // Only queue the entry if an identical one is not already pending
            boolean found = false;
            if (!(queue instanceof Collection) || !((Collection) queue).isEmpty()) {
                for (Object element : queue) {
                    PlayerInfo info = (PlayerInfo) element;
                    if (Intrinsics.areEqual(info.getFirst(), name)
                            && Intrinsics.areEqual(info.getSecond(), uuid)
                            && Intrinsics.areEqual(info.getThird(), ip)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                writer.getQueue().put(new PlayerInfo(name, uuid, ip));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
