/*
 * Parses String argument arrays: it lowercases every entry, reads an int or double at a position
 * with a fallback, finds an integer anywhere in the array, and feeds the three parts of a Triple
 * to a callback. The parse helpers return a default or null, rather than throwing, when the index
 * is out of range or the text does not parse.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Args {
   @NotNull
   public static final List toLowerList(@NotNull String[] args) {
      List result;
      // An empty array returns the shared Kotlin empty list, so no ArrayList is allocated.
      if (args.length == 0) {
         result = CollectionsKt.emptyList();
      } else {
         // The list is presized to the array length because exactly one entry is added per
         // argument.
         Collection lowered = (Collection)(new ArrayList(args.length));
         String[] source = args;
         int length = args.length;

         for(int index = 0; index < length; ++index) {
            String arg = source[index];
            // Locale.ENGLISH keeps the result the same on every default locale, so the Turkish
            // dotted-i rule never applies; for example, ["Ban", "ALL"] becomes ["ban", "all"].
            lowered.add(arg.toLowerCase(Locale.ENGLISH));
         }

         result = (List)lowered;
      }

      return result;
   }

   @Nullable
   public static final Integer parseIntAt(@NotNull String[] args, int index) {
      // getOrNull yields null for an index that is negative or past the end, so no exception
      // escapes.
      String arg = ArraysKt.getOrNull(args, index);
      // toIntOrNull gives null for non-numeric or out-of-range text such as "abc" or
      // "99999999999".
      return arg != null ? StringsKt.toIntOrNull(arg) : null;
   }

   public static final int getIntOrDefault(@NotNull String[] args, int index, int defaultValue) {
      Integer parsed = parseIntAt(args, index);
      // For example, with ["x", "5"], index 1 gives 5, while index 0 or index 9 gives
      // defaultValue.
      return parsed != null ? parsed : defaultValue;
   }

   // Returns the last argument that parses as an integer, or the default.
   public static final int findInt(@NotNull String[] args, int defaultValue) {
      // The scan starts at the last index and moves down. With ["a", "3", "b", "7x"], the entries
      // "7x" and "b" fail and "3" returns 3. An empty array starts at -1, skips the loop and
      // returns the default.
      int index = args.length - 1;
      if (index >= 0) {
         do {
            int current = index;
            --index;
            Integer parsed = StringsKt.toIntOrNull(args[current]);
            if (parsed != null) {
               return parsed;
            }
         } while (index >= 0);
      }

      return defaultValue;
   }

   public static final double getDoubleOrDefault(@NotNull String[] args, int index, double defaultValue) {
      String arg = ArraysKt.getOrNull(args, index);
      Double parsed;
      if (arg != null) {
         parsed = StringsKt.toDoubleOrNull(arg);
         if (parsed != null) {
            return parsed;
         }
      }

      return defaultValue;
   }

   public static final void writeTo(@NotNull Triple triple, @NotNull Function1 formatter) {
      // The formatter is called on first, second and third in that order, and each return value is
      // discarded.
      formatter.invoke(triple.getFirst());
      formatter.invoke(triple.getSecond());
      formatter.invoke(triple.getThird());
   }
}
