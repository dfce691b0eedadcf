/*
 * Immutable value pairing a UUID key with a name. Equality and hashing use both fields,
 * null-tolerantly, and toString interleaves the two fields with decoded text fragments.
 */
package welsara;

import java.util.UUID;

public final class NamedKey {
   private final UUID key;
   private final String name;
   /**
    * Three fragments, filled when the class is initialized, which toString places around the key
    * and the name.
    */
   private static String[] messages;

   public UUID getKey() {
      return this.key;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      // The result is fragment 0, then the key, fragment 1, the name and fragment 2. A null key or
      // name prints as "null".
      return messages[0] + this.getKey() + messages[1] + this.getName() + messages[2];
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof NamedKey)) {
         return false;
      } else {
         NamedKey other = (NamedKey)o;
         Object this$key = this.getKey();
         Object other$key = other.getKey();
         // Null-tolerant comparison: two null keys count as equal, but a null key against a
         // non-null key does not.
         if (this$key == null) {
            if (other$key != null) {
               return false;
            }
         } else if (!this$key.equals(other$key)) {
            return false;
         }

         Object this$name = this.getName();
         Object other$name = other.getName();
         if (this$name == null) {
            if (other$name != null) {
               return false;
            }
         } else if (!this$name.equals(other$name)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Uses multiplier 59, and 43 for a null field. For example, with both fields null the result
      // is (1*59+43)*59+43 = 6061.
      int result = 1;
      Object $key = this.getKey();
      result = result * 59 + ($key == null ? 43 : $key.hashCode());
      Object $name = this.getName();
      result = result * 59 + ($name == null ? 43 : $name.hashCode());
      return result;
   }

   /**
    * Neither argument is checked, so a null key or name is stored as given; equals and hashCode
    * both handle null.
    */
   public NamedKey(UUID key, String name) {
      this.key = key;
      this.name = name;
   }

   private static final void initMessages() {
      messages = new String[]{StringDecoder.decode("", 438856702), StringDecoder.decode("", -1752445725), StringDecoder.decode("", -1328574811)};
   }

   static {
      // Runs during class initialization, so the messages table is filled before any toString
      // call.
      initMessages();
   }
}
