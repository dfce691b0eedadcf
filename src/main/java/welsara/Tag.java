/*
 * Marker type with no members.
 */
package welsara;

public interface Tag {
}
