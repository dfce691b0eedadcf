package welsara;

import kotlin.text.Regex;

public final class ProfileType {

   public static final UuidLookup COMPANION;
   private final static Regex service;
   private final static JsonParser registry;
   private static String[] strings;

   static {
      loadStrings();
      COMPANION = new UuidLookup(null);
      service = new Regex(strings[0]);
      registry = new JsonParser();
   }

   public static final Regex getService() {
      return service;
   }

   public static final JsonParser getRegistry() {
      return registry;
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 1916217148)};
   }

}
