/*
 * Holds nothing; its private constructor is reachable only through the marker constructor.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class Utility {
    private Utility() {

    }

    public Utility(DefaultConstructorMarker marker) {
        this();
    }
}
