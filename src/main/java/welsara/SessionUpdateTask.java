package welsara;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionUpdateTask extends ExecutableTask {
    public SessionUpdateTask(@NotNull LitePlugin plugin, @NotNull String name, @NotNull String target, @Nullable String reason) {
        super(plugin);
        this.name = name;
        this.target = target;
        this.reason = reason;
    }

    private final String name;
    private final String target;
    private final String reason;

    @Override
    public void run() {
        try {
            AsyncQueueWriter provider = (AsyncQueueWriter) this.getContext().getModule(AsyncQueueWriter.class);
            String name = this.name;
            String target = this.target;
            String reason = this.reason;
            Iterable queue = (Iterable) provider.getQueue();
            // Only queue the entry if an identical one is not already pending
            boolean found = false;
            if (!(queue instanceof Collection) || !((Collection) queue).isEmpty()) {
                for (Object element : queue) {
                    PlayerInfo info = (PlayerInfo) element;
                    if (Intrinsics.areEqual(info.getFirst(), name)
                            && Intrinsics.areEqual(info.getSecond(), target)
                            && Intrinsics.areEqual(info.getThird(), reason)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                provider.getQueue().put(new PlayerInfo(name, target, reason));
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
