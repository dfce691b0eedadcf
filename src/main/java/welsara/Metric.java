/*
 * Interface of four int queries and three void operations; it declares no state or default
 * methods.
 */
package welsara;

public interface Metric {
   int size();

   int index();

   int count();

   int capacity();

   void reset();

   void flush();

   void close();
}
