package welsara;

public interface Marker2 {
}
