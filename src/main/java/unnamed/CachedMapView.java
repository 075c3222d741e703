/*
 * Lazily builds a map with computeMap, stores it in cachedMap, and forwards equals, hashCode and
 * toString to that stored map, so two views compare by the maps they build.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class CachedMapView {
   public transient Set keySet;
   public transient Collection values;
   public transient Map cachedMap;

   public CachedMapView() {
   }

   public CachedMapView(int unused) {
   }

   public Map getCachedMap() {
      Map cached = this.cachedMap;
      Map result;
      // A null cachedMap means the map is not yet built, so computeMap runs once and its result is
      // kept for every later call.
      if(cached == null) {
         result = this.computeMap();
         this.cachedMap = result;
      } else {
         result = cached;
      }

      return result;
   }

   public abstract Map computeMap();

   public abstract Set computeKeySet();

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if(other == this) {
         equal = true;
      } else if(other instanceof CachedMapView) {
         equal = this.getCachedMap().equals(((CachedMapView)other).getCachedMap());
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.getCachedMap().hashCode();
   }

   @Override
   public final String toString() {
      return this.getCachedMap().toString();
   }
}
