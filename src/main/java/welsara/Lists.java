/*
 * Final concrete subclass of ListBase that declares no members of its own.
 */
package welsara;

public final class Lists extends ListBase {
}
