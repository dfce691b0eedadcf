package welsara;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LimitGroupFinder {
   // Returns the first entry that is unrestricted or whose permission the player holds.
   public static final LimitGroup findFirstMatch(@NotNull Iterable entries, @NotNull PlayerSession player) {
      Object result;
      search: {
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            LimitGroup entry = (LimitGroup)element;
            if (!Intrinsics.areEqual((Object)entry.getPermission(), (Object)StringDecoder.decode("", -1636903861))) {
               String permission = entry.getPermission();
               if (!player.hasPermission(permission)) {
                  continue;
               }
            }

            result = element;
            break search;
         }

         result = null;
      }

      return (LimitGroup)result;
   }
}
