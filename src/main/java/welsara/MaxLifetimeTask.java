package welsara;

final class MaxLifetimeTask implements Runnable {

   private final jk connection;
   final gO owner;


   MaxLifetimeTask(gO owner, jk connection) {
      this.owner = owner;
      this.connection = connection;
   }

   @Override
   public void run() {
      if(gO.access$600(this.owner, this.connection, "(connection has passed maxLifetime)", false)) {
         this.owner.a(this.owner.N.e());
      }

   }
}
