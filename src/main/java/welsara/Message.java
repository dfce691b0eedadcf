/*
 * A value paired with a flag telling whether it is present.
 */
package welsara;

public interface Message {
    public Object getValue();

    public boolean isPresent();
}
