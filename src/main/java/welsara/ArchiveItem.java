/*
 * Read-only view of one archive entry: its name, its size and whether it is a directory.
 */
package welsara;

public interface ArchiveItem {
   long NONE = initNone();

   static long initNone() {
      return -1L;
   }

   String getName();

   long getSize();

   boolean isDirectory();
}
