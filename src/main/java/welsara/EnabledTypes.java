package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EnabledTypes {

   public final List getEnabled() {
      Query[] values = Query.values();
      int i = 0;
      Query[] queries = values;
      Collection collection = (Collection)(new ArrayList());
      int i1 = 0;

      for (Query query : queries) {
         Query it = query;
         int i2 = 0;
         if(it.isEnabled()) {
            collection.add(query);
         }
      }

      return (List)collection;
   }

   private EnabledTypes() {
      super();
   }

   public EnabledTypes(DefaultConstructorMarker $constructor_marker) {
      this();
   }
}
