/*
 * An immutable value holding three strings, with equality, hashing and text built from all three.
 * Each value has two getters that return the same field, such as getFirst and getFirstValue. Only
 * the third value may be null.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A player as a login gives it and the history queue keeps it: the name ({@link #getFirst()}), the
 * uuid ({@link #getSecond()}) and the ip, if known ({@link #getThird()}).
 */
public final class PlayerInfo {

   private final String first;
   private final String second;
   @Nullable
   private final String third;
   private static String[] strings;

   static {
      loadStrings();
   }

   public final String getFirst() {
      return this.first;
   }

   public final String getSecond() {
      return this.second;
   }

   @Nullable
   public final String getThird() {
      return this.third;
   }

   public final String getFirstValue() {
      return this.first;
   }

   public final String getSecondValue() {
      return this.second;
   }

   @Nullable
   public final String getThirdValue() {
      return this.third;
   }

   @NotNull
   @Override
   public String toString() {
      // A null third prints as null through string concatenation.
      return strings[0] + this.first + strings[1] + this.second + strings[2] + this.third + ')';
   }

   @Override
   public int hashCode() {
      // Example: hashes 1 and 2 with a null third give (1 * 31 + 2) * 31 + 0 = 1023. A null first
      // or second would throw NullPointerException here.
      int result = ((this.first.hashCode() * 31 + this.second.hashCode()) * 31 + (this.third == null ? 0 : this.third.hashCode()));
      return result;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlayerInfo)) {
         return false;
      } else {
         PlayerInfo that = (PlayerInfo)other;
         // All three fields are compared null-safely, so two null thirds match.
         if (!RuntimeChecks.equalsNullSafe((Object)this.first, (Object)that.first)) {
            return false;
         } else if (!RuntimeChecks.equalsNullSafe((Object)this.second, (Object)that.second)) {
            return false;
         } else {
            if (!RuntimeChecks.equalsNullSafe((Object)this.third, (Object)that.third)) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * The annotations are not checked here. Callers must pass a non-null first and second, because
    * hashCode relies on them.
    */
   public PlayerInfo(@NotNull String first, @NotNull String second, @Nullable String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -2557705),
            StringDecoder.decode("", 407777932),
            StringDecoder.decode("", 1118067320)};
   }

}
