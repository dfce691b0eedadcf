/*
 * Exposes one public static, non-final String field that any code in the program can read or
 * reassign.
 */
package welsara;

public class StringHolder {
   public static String EMPTY = "";
}
