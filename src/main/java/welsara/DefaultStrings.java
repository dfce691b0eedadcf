/*
 * Holds a four-entry string table that StringDecoder fills once, when the class is initialized.
 */
package welsara;

class DefaultStrings extends FileIo {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -711590979), StringDecoder.decode("", -1642002156), StringDecoder.decode("", -1985718584), StringDecoder.decode("", 1942767782)};
   }
}
