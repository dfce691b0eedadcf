/*
 * Gives access to Kotlin's shared empty IntRange. The only public constructor takes a marker that
 * it does not use.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
public final class ModuleAccessor {

    private ModuleAccessor() {
    }

    public final IntRange getDefault() {
        return IntRange.Companion.getEMPTY();
    }

    public ModuleAccessor(DefaultConstructorMarker marker) {
        this();
    }

}
