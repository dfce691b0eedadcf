/*
 * Holds one archive entry's name, size, flags, checksum and alignment, and derives the unsigned
 * checksum, the directory test and the padding from them. Equality and hashing use only the name.
 */
package welsara;

public class FileEntry implements ArchiveItem {
   private short flags;
   private int alignment;
   private long checksum;
   private long size;
   private String name;

   private final void ensureFlagsSet() {
      // The checksum is readable only when either of the two lowest flag bits is set; otherwise
      // reading it throws.
      if ((this.flags & 3) == 0) {
         throw new UnsupportedOperationException();
      }
   }

   public long getChecksum() {
      this.ensureFlagsSet();
      // Read as an unsigned 32-bit value
      return this.checksum & 4294967295L;
   }

   @Override
   public long getSize() {
      return this.size;
   }

   public String getName() {
      return this.name;
   }

   /** The entry keeps no file mode, so a directory is told by the usual trailing slash of its name. */
   public boolean isDirectory() {
      return this.name != null && this.name.endsWith("/");
   }

   public short getFlags() {
      return this.flags;
   }

   public int getPadding() {
      // Pads size up to the next multiple of alignment. With alignment 4, size 10 leaves remainder
      // 2 and gives padding 2, while size 12 gives 0. An alignment of 0 always gives 0.
      return this.alignment == 0 ? 0 : ((int)(this.size % (long)this.alignment) > 0 ? this.alignment - (int)(this.size % (long)this.alignment) : 0);
   }

   @Override
   public int hashCode() {
      int result = 1;
      // A null name hashes to 31, consistent with equals treating two null names as equal.
      return 31 * result + (this.name == null ? 0 : this.name.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         FileEntry that = (FileEntry)other;
         if (this.name == null) {
            return that.name == null;
         } else {
            return this.name.equals(that.name);
         }
      } else {
         return false;
      }
   }
}
