package welsara;

public final class UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(ConstructorMarker marker) {
        this();
    }
}
