package welsara;

public final class InstanceHolder {
   private static final EmptyResultSet instance = new EmptyResultSet();

   public static final EmptyResultSet getInstance() {
      return instance;
   }
}
