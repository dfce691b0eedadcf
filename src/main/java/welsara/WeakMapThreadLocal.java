/*
 * Gives each thread its own WeakHashMap, created lazily the first time that thread calls get.
 */
package welsara;

import java.util.WeakHashMap;

public final class WeakMapThreadLocal extends ThreadLocal {
   WeakMapThreadLocal() {
   }

   protected WeakHashMap createMap() {
      return new WeakHashMap();
   }

   @Override
   public Object initialValue() {
      // initialValue runs once per thread on its first get, and at most once more after that
      // thread calls remove.
      return this.createMap();
   }
}
