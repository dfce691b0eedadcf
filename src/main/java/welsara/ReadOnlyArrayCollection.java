package welsara;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class ReadOnlyArrayCollection implements Collection, KMappedMarker {
   @NotNull
   private final Object[] elements;
   private final boolean isVarargs;

   public ReadOnlyArrayCollection(@NotNull Object[] elements, boolean isVarargs) {
      Intrinsics.checkNotNullParameter(elements, StringDecoder.decode("", 1326702594));
      this.elements = elements;
      this.isVarargs = isVarargs;
   }

   public int length() {
      return this.elements.length;
   }

   @Override
   public boolean isEmpty() {
      return this.elements.length == 0;
   }

   @Override
   public boolean contains(Object element) {
      return ArraysKt.contains(this.elements, element);
   }

   @Override
   public boolean containsAll(@NotNull Collection elements) {
      Intrinsics.checkNotNullParameter(elements, StringDecoder.decode("", 154537112));
      boolean result;
      if (elements.isEmpty()) {
         result = true;
      } else {
         Iterator iterator = elements.iterator();

         while(true) {
            if (iterator.hasNext()) {
               Object element = iterator.next();
               if (this.contains(element)) {
                  continue;
               }

               result = false;
               break;
            }

            result = true;
            break;
         }
      }

      return result;
   }

   @Override
   @NotNull
   public Iterator iterator() {
      return ArrayIterators.iteratorOf(this.elements);
   }

   @Override
   @NotNull
   public final Object[] toArray() {
      return Lists.copyToArrayOfAny(this.elements, this.isVarargs);
   }

   @Override
   public boolean add(Object o) {
      throw new UnsupportedOperationException(StringDecoder.decode("", 1620439467));
   }

   @Override
   public boolean remove(Object o) {
      throw new UnsupportedOperationException(StringDecoder.decode("", -1527671253));
   }

   @Override
   public boolean addAll(Collection collection) {
      throw new UnsupportedOperationException(StringDecoder.decode("", 1346969159));
   }

   @Override
   public boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException(StringDecoder.decode("", -786273049));
   }

   @Override
   public boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException(StringDecoder.decode("", 1904623139));
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException(StringDecoder.decode("", -1598929705));
   }

   @Override
   public final int size() {
      return this.length();
   }

   @Override
   @NotNull
   public Object[] toArray(@NotNull Object[] other) {
      Intrinsics.checkNotNullParameter(other, StringDecoder.decode("", 1071149514));
      return CollectionToArray.toArray(this, other);
   }
}
