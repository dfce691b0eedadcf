/*
 * A singleton Kotlin function of one argument that sets a given AtomicLong to 0 and returns Unit.
 */
package welsara;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import java.util.concurrent.atomic.AtomicLong;

final class LongResetter extends FunctionReferenceImpl implements Function1 {

   public static final LongResetter INSTANCE;
   private static String[] strings;

   static {
      loadStrings();
      // The strings must be loaded first, because the constructor reads them.
      INSTANCE = new LongResetter();
   }

   public final void resetValue(AtomicLong target) {
      target.set(0L);
   }

   @Override
   public Object invoke(Object value) {
      // Any argument that is not an AtomicLong throws ClassCastException.
      resetValue((AtomicLong) value);
      return Unit.INSTANCE;
   }

   LongResetter() {
      super(1, EmptyHolder.class, strings[0], strings[1], 1);
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 1323691941),
            StringDecoder.decode("", 374916566)};
   }

}
