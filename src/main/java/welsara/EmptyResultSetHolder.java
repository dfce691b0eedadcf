/*
 * Shares one EmptyResultSet, created when the class loads, so every caller receives the same
 * object.
 */
package welsara;

public final class EmptyResultSetHolder {
   private static final EmptyResultSet instance = new EmptyResultSet();

   public static final EmptyResultSet getInstance() {
      return instance;
   }
}
