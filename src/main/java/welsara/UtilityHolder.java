/*
 * Has no state or methods, and outside code can create it only through the marker-taking
 * constructor.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(DefaultConstructorMarker marker) {
        this();
    }
}
