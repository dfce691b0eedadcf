/*
 * A stateless ListIterator over no elements, shared through the single INSTANCE. Position queries
 * describe an empty list (next index 0, previous index -1). Stepping in either direction throws
 * NoSuchElementException, and remove, set and add throw UnsupportedOperationException with
 * messages from the strings table.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class EmptyListIterator implements ListIterator, KMappedMarker {
   public static final EmptyListIterator INSTANCE;
   private static String[] strings;

   static {
      initStrings();
      // Built after initStrings, so the messages exist before any call on the instance can throw
      // them.
      INSTANCE = new EmptyListIterator();
   }

   private EmptyListIterator() {
   }

   @Override
   public boolean hasNext() {
      return false;
   }

   @Override
   public boolean hasPrevious() {
      return false;
   }

   @Override
   public int nextIndex() {
      return 0;
   }

   @Override
   public int previousIndex() {
      // Together with nextIndex 0 this is the ListIterator contract for a cursor at the start of
      // an empty list.
      return -1;
   }

   /**
    * Typed Void so next() can return its result, although it never returns normally.
    */
   public Void failNext() {
      throw new NoSuchElementException();
   }

   public Void failPrevious() {
      throw new NoSuchElementException();
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException(strings[0]);
   }

   @Override
   public Object next() {
      return failNext();
   }

   @Override
   public Object previous() {
      return failPrevious();
   }

   @Override
   public void set(Object e) {
      throw new UnsupportedOperationException(strings[3]);
   }

   @Override
   public void add(Object e) {
      throw new UnsupportedOperationException(strings[4]);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1207216473),
            StringDecoder.decode("", 13479210),
            StringDecoder.decode("", -459731845),
            StringDecoder.decode("", 1022811683),
            StringDecoder.decode("", -195275674)};
   }
}
