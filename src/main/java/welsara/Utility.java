package welsara;

public final class Utility {
    private Utility() {

    }

    public Utility(ConstructorMarker marker) {
        this();
    }
}
