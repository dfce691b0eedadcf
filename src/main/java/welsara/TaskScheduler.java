/*
 * Holds one single-threaded scheduled executor, created lazily by getOrCreateExecutor and replaced
 * once the previous one has been shut down. shutdown stops it, waiting up to two seconds for
 * running tasks before forcing termination.
 */
package welsara;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
   private ScheduledExecutorService executor = null;

   public void shutdown() {
      try {
         if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
            // Orderly shutdown comes first. If tasks are still running after two seconds,
            // shutdownNow interrupts them; an interrupt during the wait is rethrown unchanged.
            if (!this.executor.awaitTermination(2L, TimeUnit.SECONDS)) {
               this.executor.shutdownNow();
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public ScheduledExecutorService getOrCreateExecutor(LifecycleManager manager) {
      ScheduledExecutorService current = this.executor;
      // A shut-down executor is never reused. A new one with one thread from the manager's thread
      // factory replaces it in the field.
      if (current != null && !current.isShutdown()) {
         return this.executor;
      }

      ScheduledExecutorService service = Executors.newScheduledThreadPool(1, manager.createThreadFactory().build());
      this.executor = service;
      return service;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
