/*
 * Function that looks up the item at the given index and always returns null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class IndexGetter implements Function1 {
   public final byte variant;
   public final List items;

   /**
    * The constructor takes the list first and the variant second.
    */
   public IndexGetter(List items, byte variant) {
      this.variant = variant;
      this.items = items;
   }

   @Override
   public final Object invoke(Object index) {
      byte variant = this.variant;
      List items = this.items;
      // Every variant, including the default, runs the same lookup and returns null, so the
      // variant does not change the result.
      switch (variant) {
         case 0:
            // The fetched element is dropped, so the only effects come from the call itself. A
            // non-Number argument throws ClassCastException, and an index outside the list makes
            // get throw. intValue truncates, so 2.9 reads index 2, and a long outside int range
            // wraps before use.
            items.get(((Number) index).intValue());
            return null;
         case 1:
            items.get(((Number) index).intValue());
            return null;
         case 2:
            items.get(((Number) index).intValue());
            return null;
         case 3:
            items.get(((Number) index).intValue());
            return null;
         case 4:
            items.get(((Number) index).intValue());
            return null;
         case 5:
            items.get(((Number) index).intValue());
            return null;
         case 6:
            items.get(((Number) index).intValue());
            return null;
         case 7:
            items.get(((Number) index).intValue());
            return null;
         case 8:
            items.get(((Number) index).intValue());
            return null;
         case 9:
            items.get(((Number) index).intValue());
            return null;
         case 10:
            items.get(((Number) index).intValue());
            return null;
         case 11:
            items.get(((Number) index).intValue());
            return null;
         case 12:
            items.get(((Number) index).intValue());
            return null;
         case 13:
            items.get(((Number) index).intValue());
            return null;
         case 14:
            items.get(((Number) index).intValue());
            return null;
         case 15:
            items.get(((Number) index).intValue());
            return null;
         case 16:
            items.get(((Number) index).intValue());
            return null;
         case 17:
            items.get(((Number) index).intValue());
            return null;
         case 18:
            items.get(((Number) index).intValue());
            return null;
         case 19:
            items.get(((Number) index).intValue());
            return null;
         case 20:
            items.get(((Number) index).intValue());
            return null;
         case 21:
            items.get(((Number) index).intValue());
            return null;
         case 22:
            items.get(((Number) index).intValue());
            return null;
         case 23:
            items.get(((Number) index).intValue());
            return null;
         case 24:
            items.get(((Number) index).intValue());
            return null;
         default:
            items.get(((Number) index).intValue());
            return null;
      }
   }
}
