/*
 * Decodes eight strings into a private static array once, when the class is first initialized. The
 * class has no other members.
 */
package welsara;

class MessageStrings2 {

   /**
    * The entries keep the order of the decode calls.
    */
   private static String[] strings;

   static {
      loadStrings();
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 1248074666),
            StringDecoder.decode("", 2050818584),
            StringDecoder.decode("", -1126170078),
            StringDecoder.decode("", 81888257),
            StringDecoder.decode("", -2142850856),
            StringDecoder.decode("", -1227550093),
            StringDecoder.decode("", 914263015),
            StringDecoder.decode("", -325511920)};
   }

}
