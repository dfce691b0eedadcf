/*
 * Holds an eight-entry string table that StringDecoder fills once, when the class is initialized.
 * Nothing else in the class reads or changes the table.
 */
package welsara;

class MessageStrings {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1853557963), StringDecoder.decode("", -1588196971), StringDecoder.decode("", -344610682), StringDecoder.decode("", 1779538089), StringDecoder.decode("", -2003800850), StringDecoder.decode("", 1171378105), StringDecoder.decode("", -1068615800), StringDecoder.decode("", 84765695)};
   }
}
