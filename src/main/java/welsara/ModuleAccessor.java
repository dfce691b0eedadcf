package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ModuleAccessor {

    private ModuleAccessor() {
    }

    public final IntRange getDefault() {
        return IntRange.defaultRange();
    }

    public ModuleAccessor(DefaultConstructorMarker marker) {
        this();
    }

}
