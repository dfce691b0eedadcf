package welsara;

public final class ModuleAccessor {

    private ModuleAccessor() {
    }

    public final IntRange getDefault() {
        return IntRange.defaultRange();
    }

    public ModuleAccessor(DefaultsMarker marker) {
        this();
    }

}
