package welsara;

public interface Marker {
}
