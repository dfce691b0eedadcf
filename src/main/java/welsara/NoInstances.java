/*
 * Final class whose only outside entry is the marker overload of its private constructor.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class NoInstances {

    private NoInstances() {

    }

    public NoInstances(DefaultConstructorMarker marker) {
        this();
    }
}
