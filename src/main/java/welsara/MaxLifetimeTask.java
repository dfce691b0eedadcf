package welsara;

import java.sql.Connection;

import com.zaxxer.hikari.pool.HikariPool;

final class MaxLifetimeTask implements Runnable {

   private final Connection connection;
   final HikariPool owner;


   MaxLifetimeTask(HikariPool owner, Connection connection) {
      this.owner = owner;
      this.connection = connection;
   }

   @Override
   public void run() {
      if(evict(this.owner, this.connection)) {
         this.owner.addBagItem(this.owner.getThreadsAwaitingConnection());
      }

   }

   /**
    * Retires the connection, which has passed maxLifetime, from the pool (HikariPool.evictConnection
    * marks it evicted and closes it). False when it is not a connection this pool handed out.
    */
   private static boolean evict(HikariPool owner, Connection connection) {
      try {
         owner.evictConnection(connection);
         return true;
      } catch (ClassCastException e) {
         return false;
      }
   }
}
