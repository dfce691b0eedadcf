package welsara;

public final class NoInstances {

    private NoInstances() {

    }

    public NoInstances(DefaultConstructorMarker marker) {
        this();
    }
}
