/*
 * Implements a read-only, always-empty List that is shared as one instance. It reports size zero,
 * lookups give -1 or false, get throws IndexOutOfBoundsException for any index, iterators come
 * from EmptyListIterator, and every mutator throws UnsupportedOperationException. All exception
 * and toString texts come from the MESSAGES table, which the static initializer fills before
 * INSTANCE is created. equals and hashCode follow the List contract, so the instance compares
 * equal to any other empty list.
 */
package welsara;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImmutableEmptyList implements List, Serializable, RandomAccess, KMappedMarker {
   @NotNull
   public static final ImmutableEmptyList INSTANCE;
   private static final long SERIAL_VERSION = -7390468764508069838L;
   /**
    * Filled once by initMessages. toString and the exception messages index into it, so it must be
    * set before any of them run.
    */
   private static String[] MESSAGES;

   private ImmutableEmptyList() {
   }

   public boolean equals(@Nullable Object other) {
      // Follows the List contract: any empty List of any class is equal, so comparing with new
      // ArrayList() returns true.
      return other instanceof List && ((List)other).isEmpty();
   }

   public int hashCode() {
      // 1 is the List hash of zero elements, because List.hashCode starts at 1 and folds in each
      // element. This keeps hashCode consistent with equals against other empty lists.
      return 1;
   }

   @NotNull
   public String toString() {
      return MESSAGES[0];
   }

   public int zeroSize() {
      return 0;
   }

   public boolean isEmpty() {
      return true;
   }

   public boolean containsNull(@NotNull Void element) {
      RuntimeChecks.requireNonNullMessage(element, MESSAGES[1]);
      return false;
   }

   public boolean containsAll(@NotNull Collection elements) {
      RuntimeChecks.requireNonNullMessage(elements, MESSAGES[2]);
      return elements.isEmpty();
   }

   @NotNull
   public Void elementAt(int index) {
      // No index is valid, so every call throws, and the offending index is appended to the
      // message.
      throw new IndexOutOfBoundsException(MESSAGES[3] + index + '.');
   }

   public int indexOfNull(@NotNull Void element) {
      RuntimeChecks.requireNonNullMessage(element, MESSAGES[4]);
      return -1;
   }

   public int lastIndexOfNull(@NotNull Void element) {
      RuntimeChecks.requireNonNullMessage(element, MESSAGES[5]);
      return -1;
   }

   @NotNull
   public Iterator iterator() {
      return EmptyListIterator.INSTANCE;
   }

   @NotNull
   public ListIterator listIterator() {
      return EmptyListIterator.INSTANCE;
   }

   @NotNull
   public ListIterator listIterator(int index) {
      // 0 is the only valid start position, since listIterator accepts positions 0 through size.
      if (index != 0) {
         throw new IndexOutOfBoundsException(MESSAGES[6] + index);
      } else {
         return EmptyListIterator.INSTANCE;
      }
   }

   @NotNull
   public List subList(int fromIndex, int toIndex) {
      // Only the empty range 0..0 is accepted, and it returns this same instance rather than a new
      // view.
      if (fromIndex == 0 && toIndex == 0) {
         return this;
      } else {
         throw new IndexOutOfBoundsException(MESSAGES[7] + fromIndex + MESSAGES[8] + toIndex);
      }
   }

   private final Object resolveInstance() {
      return INSTANCE;
   }

   public boolean remove(Object element) {
      throw new UnsupportedOperationException(MESSAGES[11]);
   }

   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException(MESSAGES[12]);
   }

   public boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException(MESSAGES[13]);
   }

   public boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException(MESSAGES[14]);
   }

   public boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException(MESSAGES[15]);
   }

   public void clear() {
      throw new UnsupportedOperationException(MESSAGES[16]);
   }

   @NotNull
   public Object remove(int index) {
      throw new UnsupportedOperationException(MESSAGES[19]);
   }

   public final int size() {
      // size forwards to zeroSize, so both always report 0.
      return this.zeroSize();
   }

   public final boolean contains(Object element) {
      // instanceof is false for null, so contains(null) returns false without reaching
      // containsNull; the same holds for indexOf and lastIndexOf, which return -1.
      return element instanceof Void ? this.containsNull((Void)element) : false;
   }

   @NotNull
   public Object get(int index) {
      return this.elementAt(index);
   }

   public final int indexOf(Object element) {
      return element instanceof Void ? this.indexOfNull((Void)element) : -1;
   }

   public final int lastIndexOf(Object element) {
      return element instanceof Void ? this.lastIndexOfNull((Void)element) : -1;
   }

   public boolean add(Object element) {
      throw new UnsupportedOperationException(MESSAGES[20]);
   }

   public void add(int index, Object element) {
      throw new UnsupportedOperationException(MESSAGES[21]);
   }

   @NotNull
   public Object set(int index, Object element) {
      throw new UnsupportedOperationException(MESSAGES[22]);
   }

   @NotNull
   public Object[] toArray(@NotNull Object[] array) {
      RuntimeChecks.requireNonNullMessage(array, MESSAGES[23]);
      // The argument is checked for null first, then the Kotlin helper fills the array using the
      // zero size reported by this list.
      return CollectionToArray.toArray(this, array);
   }

   @NotNull
   public Object[] toArray() {
      return CollectionToArray.toArray(this);
   }

   static {
      // initMessages runs before INSTANCE is assigned, so any code that reaches the instance finds
      // MESSAGES already filled.
      initMessages();
      INSTANCE = new ImmutableEmptyList();
   }

   private static final void initMessages() {
      MESSAGES = new String[]{StringDecoder.decode("", 1847639007), StringDecoder.decode("", -718903796), StringDecoder.decode("", -1998961167), StringDecoder.decode("", 334828685), StringDecoder.decode("", -1355315400), StringDecoder.decode("", -2097080891), StringDecoder.decode("", -1368449029), StringDecoder.decode("", -834604867), StringDecoder.decode("", -166686760), StringDecoder.decode("", 335470586), StringDecoder.decode("", -2031089384), StringDecoder.decode("", 289588981), StringDecoder.decode("", -1822457097), StringDecoder.decode("", 930722470), StringDecoder.decode("", 1332167150), StringDecoder.decode("", 416805630), StringDecoder.decode("", -496656484), StringDecoder.decode("", 1648817283), StringDecoder.decode("", -1951860067), StringDecoder.decode("", 1920385419), StringDecoder.decode("", -66727523), StringDecoder.decode("", 261805685), StringDecoder.decode("", 1424805220), StringDecoder.decode("", 1915980270)};
   }
}
