/*
 * Holds an immutable text line with an index, a level and flags; toString formats only the index
 * and the text.
 */
package welsara;

class TextEntry {
   private final int index;
   private final int level;
   private final int flags;
   private final String text;

   TextEntry(int index, int level, int flags, String text) {
      this.index = index;
      this.level = level;
      this.flags = flags;
      this.text = text;
   }

   @Override
   public String toString() {
      return String.format("", Integer.valueOf(this.index), this.text);
   }
}
