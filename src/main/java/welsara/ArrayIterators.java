/*
 * Wraps a non-null array in an ArrayIterator. The static block loads the null check's message
 * before iteratorOf can run.
 */
package welsara;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class ArrayIterators {

   private static String[] strings;

   static {
      loadStrings();
   }

    public static final Iterator iteratorOf(@NotNull Object[] array) {
        RuntimeChecks.requireNonNullMessage(array, strings[0]);
        return new ArrayIterator(array);
    }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", 2129643447)};
   }

}
