/*
 * Has no state or methods, and outside code can create it only through the marker-taking
 * constructor.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class UtilityHolderTwo {
    private UtilityHolderTwo() {
    }

    public UtilityHolderTwo(DefaultConstructorMarker marker) {
        this();
    }
}
