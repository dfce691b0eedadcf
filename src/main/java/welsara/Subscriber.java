package welsara;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface Subscriber extends KMutableCollection {
}
