package welsara;

public interface FileEntry2 {
   long NONE = initNone();

   static long initNone() {
      return -1L;
   }

   String getName();

   long getSize();

   boolean isDirectory();
}
