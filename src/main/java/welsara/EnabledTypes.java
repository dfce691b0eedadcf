package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EnabledTypes {

   public final List getEnabled() {
      Query[] values = Query.values();
      Collection collection = (Collection)(new ArrayList());

      for (Query query : values) {
         if(query.isEnabled()) {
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
