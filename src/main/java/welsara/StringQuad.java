/*
 * Immutable value of four non-null strings, with field-by-field equality, a 31-based hash and a
 * toString that joins the fields with decoded labels. The static initializer fills the label table
 * first and then creates the EMPTY StringQuadFactory.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringQuad {
   public static final StringQuadFactory EMPTY;
   @NotNull
   private final String first;
   @NotNull
   private final String second;
   @NotNull
   private final String third;
   @NotNull
   private final String fourth;
   /**
    * The three empty-string fields are compile-time constants, so code that reads them gets the
    * value inlined.
    */
   public static final String EMPTY_TEXT = "";
   public static final String EMPTY_VALUE = "";
   public static final String EMPTY_STRING = "";
   private static String[] decodedStrings;

   @NotNull
   public final String getFirst() {
      return this.first;
   }

   @NotNull
   public final String getSecond() {
      return this.second;
   }

   @NotNull
   public final String getThird() {
      return this.third;
   }

   @NotNull
   public final String getFourth() {
      return this.fourth;
   }

   public StringQuad(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull String fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public String toString() {
      // Output is label 0, first, label 1, second, label 2, third, label 3 and fourth, followed by
      // a closing parenthesis.
      return decodedStrings[0] + this.first + decodedStrings[1] + this.second + decodedStrings[2] + this.third + decodedStrings[3] + this.fourth + ')';
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31, so swapping two fields usually
      // changes the hash. For example, field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 =
      // 31810.
      return ((this.first.hashCode() * 31 + this.second.hashCode()) * 31 + this.third.hashCode()) * 31 + this.fourth.hashCode();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference returns true at once. Otherwise every field must match, and any object
      // that is not a StringQuad, including null, returns false.
      if (this != other) {
         if (other instanceof StringQuad) {
            StringQuad quad = (StringQuad)other;
            if (!RuntimeChecks.areEqual(this.first, quad.first)) {
               return false;
            }

            if (!RuntimeChecks.areEqual(this.second, quad.second)) {
               return false;
            }

            if (!RuntimeChecks.areEqual(this.third, quad.third)) {
               return false;
            }

            if (!RuntimeChecks.areEqual(this.fourth, quad.fourth)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   private static final void initStrings() {
      decodedStrings = new String[]{StringDecoder.decode("", -2065879182), StringDecoder.decode("", -1887861478), StringDecoder.decode("", -28610485), StringDecoder.decode("", 432040120)};
   }

   static {
      initStrings();
      // EMPTY is assigned only after the labels are filled, and its factory is built with a null
      // argument.
      EMPTY = new StringQuadFactory(null);
   }
}
