/*
 * Builds its Map lazily through the subclass's createMap and routes equals, hashCode and toString
 * to it, so two views compare by map contents whatever their subclass.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapView {
    public transient Set keySet;
    public transient Collection values;
    public transient Map map;

    public MapView() {
    }

    // The argument is not used.
    public MapView(int ignored) {
    }

    /**
     * The first call creates the map and later calls reuse the cached one.
     */
    public Map getMap() {
        Map m = this.map;
        if (m == null) {
            m = createMap();
            this.map = m;
        }
        return m;
    }

    public abstract Map createMap();

    public abstract Set createEntrySet();

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof MapView) {
            return getMap().equals(((MapView) object).getMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getMap().hashCode();
    }

    @Override
    public final String toString() {
        return getMap().toString();
    }
}
