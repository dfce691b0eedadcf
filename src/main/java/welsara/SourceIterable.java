package welsara;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SourceIterable implements Iterable, KMappedMarker {

   final Sequence source;

   public SourceIterable(Sequence source) {
      this.source = source;
   }

   @Override
   public Iterator iterator() {
      return this.source.iterator();
   }
}
