package welsara;

public final class UtilityHolderTwo {
    private UtilityHolderTwo() {
    }

    public UtilityHolderTwo(ConstructorMarker marker) {
        this();
    }
}
