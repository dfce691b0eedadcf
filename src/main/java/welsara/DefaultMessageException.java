package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class DefaultMessageException extends RuntimeException {

   private static String[] strings;


   static {
      initStrings();
   }

   
   public DefaultMessageException(@NotNull String message) {
	   super(message);
   }

   // Uses the default message when bit 0 of the mask is set
   public DefaultMessageException(String message, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? strings[0] : message);
   }

   public DefaultMessageException() {
      this((String)null, 1, (DefaultConstructorMarker)null);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1662544161)};
   }
}
