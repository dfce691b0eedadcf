/*
 * Holds one shared, mutable string that any class may read or replace.
 */
package welsara;

public class DefaultText {
    public static String value = "";
}
