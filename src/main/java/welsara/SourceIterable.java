package welsara;

import java.util.Iterator;

public final class SourceIterable implements Iterable, l {

   final gH source;

   public SourceIterable(gH source) {
      this.source = source;
   }

   @Override
   public Iterator iterator() {
      return this.source.a();
   }
}
