/*
 * Holds one process-wide string that any code may read or reassign.
 */
package welsara;

public class DefaultLabel {
    public static String value = "";
}
