/*
 * Declares a final class with no fields or methods of its own.
 */
package welsara;

public final class EmptyHolder {
}
