/*
 * Holds shared static helpers: a UuidLookup companion, a name Regex built from a loaded pattern,
 * and a JsonParser that getRegistry returns.
 */
package welsara;

import kotlin.text.Regex;

public final class ProfileService {

   public static final UuidLookup COMPANION;
   private final static Regex namePattern;
   private final static JsonParser jsonParser;
   private static String[] strings;

   static {
      loadStrings();
      COMPANION = new UuidLookup(null);
      // This needs the strings loaded first, which the order of the static block ensures.
      namePattern = new Regex(strings[0]);
      jsonParser = new JsonParser();
   }

   public static final Regex getNamePattern() {
      return namePattern;
   }

   public static final JsonParser getRegistry() {
      return jsonParser;
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 1916217148)};
   }

}
