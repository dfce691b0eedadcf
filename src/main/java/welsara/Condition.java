/*
 * Declares a single no-argument boolean check used as a callback.
 */
package welsara;

public interface Condition {
   boolean check();
}
