/*
 * Runnable that first checks whether the plugin reports itself initialized and, if it does not,
 * sleeps 1.25 seconds once. It then has a ClassFinder initialize the classes found under
 * ClassFinder's own class path, passing the flag true.
 */
package welsara;

class DelayedEnableTask implements Runnable {
   final BukkitPlugin plugin;

   @Override
   public void run() {
      try {
         // Waits briefly when the plugin is not ready yet
         if (!this.plugin.isInitialized()) {
            Thread.sleep(1250L);
         }

         ClassFinder finder = new ClassFinder(this.plugin);
         String classPath = ClassFinder.getClassPath(ClassFinder.class);
         finder.initializeClasses(classPath, true);
      } catch (Throwable e) {
         // Any failure, including the InterruptedException thrown by sleep, propagates unchanged
         // out of run, even though Runnable.run cannot declare checked exceptions.
         throw rethrow(e);
      }
   }

   DelayedEnableTask(BukkitPlugin plugin) {
      this.plugin = plugin;
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
