package welsara;

/**
 * Marker interface.
 */
public interface Marker {
}
