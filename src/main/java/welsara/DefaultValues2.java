/*
 * Holds one public mutable static string field that any class can read or reassign.
 */
package welsara;

public class DefaultValues2 {
   public static String defaultValue = "";
}
