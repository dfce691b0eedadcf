/*
 * Supplies read-only List behaviour for subclasses that define only elementCount and get.
 * Iterators, list iterators and sub-lists are views built over this instance, and searching walks
 * those views. Equality and hashing are handed to the shared CheckUtil. Every positional mutator
 * throws UnsupportedOperationException, so a subclass stays read-only unless it overrides them.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.Nullable;

public abstract class ImmutableListBase extends BaseCollection implements List, KMappedMarker {
   private static final int MAX_SIZE = 2147483639;
   private static String[] strings;

   static {
      initStrings();
   }

   public static final CheckUtil collectionHelper = new CheckUtil(null);

   protected ImmutableListBase() {
   }

   @Override
   public abstract int elementCount();

   @Override
   public abstract Object get(int index);

   @Override
   public Iterator iterator() {
      return new CollectionIterator(this);
   }

   @Override
   public int indexOf(Object element) {
      // Scans from the front and returns the first matching position, or -1 once the iterator runs
      // out; for [a, b, a] and a it returns 0.
      int index = 0;
      Iterator iterator = iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (RuntimeChecks.areEqual(item, element)) {
            return index;
         }

         index++;
      }

      return -1;
   }

   @Override
   public int lastIndexOf(Object element) {
      // Starts past the last element and walks backwards; after previous() returns a match,
      // nextIndex() is that element's position, so for [a, b, a] and a the first previous()
      // matches and 2 is returned.
      ListIterator iterator = listIterator(size());

      Object item;
      do {
         if (!iterator.hasPrevious()) {
            return -1;
         }

         item = iterator.previous();
      } while(!RuntimeChecks.areEqual(item, element));

      return iterator.nextIndex();
   }

   @Override
   public ListIterator listIterator() {
      return new CollectionListIterator(this, 0);
   }

   @Override
   public ListIterator listIterator(int index) {
      return new CollectionListIterator(this, index);
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      return new SubList(this, fromIndex, toIndex);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Identity short-circuits, non-lists are never equal, and any other List, whatever its
      // implementation, goes to the helper's equalsOf.
      if (other == this) {
         return true;
      } else if (!(other instanceof List)) {
         return false;
      } else {
         return collectionHelper.equalsOf(this, (Collection)other);
      }
   }

   @Override
   public int hashCode() {
      return collectionHelper.hashCodeOf(this);
   }

   @Override
   public void add(int index, Object element) {
      throw new UnsupportedOperationException(strings[0]);
   }

   @Override
   public boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException(strings[1]);
   }

   @Override
   public Object set(int index, Object element) {
      throw new UnsupportedOperationException(strings[2]);
   }

   @Override
   public Object remove(int index) {
      throw new UnsupportedOperationException(strings[3]);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("",
              -812509369),
              StringDecoder.decode("",
              908004529),
              StringDecoder.decode("",
              -2078049998), StringDecoder.decode("", -2097938350)};
   }
}
