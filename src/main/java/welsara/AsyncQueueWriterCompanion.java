package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The static side of {@link AsyncQueueWriter}; its constants are on {@link AsyncQueueWriter} itself. */
public final class AsyncQueueWriterCompanion {
    public AsyncQueueWriterCompanion(DefaultConstructorMarker marker) {
    }
}
