/*
 * Runnable that, when run, looks up the ActionDispatcher module in the owning task's context and
 * unregisters the stored request from it. The lookup happens at run time, not at construction.
 */
package welsara;

public final class ServiceDispatchTask implements Runnable {
   final ExecutableTask owner;
   final DispatchHandler request;

   @Override
   public final void run() {
      ((ActionDispatcher)this.owner.getContext().getModule(ActionDispatcher.class)).unregister(this.request);
   }

   public ServiceDispatchTask(ExecutableTask owner, DispatchHandler request) {
      this.owner = owner;
      this.request = request;
   }
}
