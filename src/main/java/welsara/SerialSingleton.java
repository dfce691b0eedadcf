/*
 * Serializable class whose private constructor allows only the single INSTANCE; resolveInstance
 * returns that shared instance.
 */
package welsara;

import java.io.Serializable;

class SerialSingleton implements Serializable {
   static final SerialSingleton INSTANCE = new SerialSingleton();

   private final Object resolveInstance() {
      return INSTANCE;
   }

   private SerialSingleton() {
   }
}
