/*
 * Declares a mutable player record of timestamps, level and count. Reason, operator and uuid can
 * only be set here, while name and server can only be read.
 */
package welsara;

public interface PlayerRecord {
   long getCreated();

   void setCreated(long created);

   long getExpiry();

   void setExpiry(long expiry);

   long getUpdated();

   void setUpdated(long updated);

   long getStarted();

   void setStarted(long started);

   long getEnded();

   void setEnded(long ended);

   int getLevel();

   void setLevel(int level);

   int getCount();

   void setCount(int count);

   void setReason(String reason);

   void setOperator(String operator);

   String getName();

   String getServer();

   void setUuid(String uuid);
}
