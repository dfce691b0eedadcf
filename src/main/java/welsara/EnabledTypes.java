/*
 * Filters the Table enum down to the constants whose isEnabled returns true.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EnabledTypes {

   /**
    * Builds a new list on each call in Table.values() order; it is empty when no constant is
    * enabled.
    */
   public final List getEnabled() {
      Table[] values = Table.values();
      Collection collection = (Collection)(new ArrayList());

      for (Table query : values) {
         if(query.isEnabled()) {
            collection.add(query);
         }
      }

      return (List)collection;
   }

   private EnabledTypes() {
      super();
   }

   /**
    * Ignores the marker and delegates to the private constructor.
    */
   public EnabledTypes(DefaultConstructorMarker marker) {
      this();
   }
}
