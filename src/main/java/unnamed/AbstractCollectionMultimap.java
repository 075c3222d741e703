/*
 * Stores a multimap as a map from each key to a collection of its values, creating a collection
 * for a key on its first put and keeping a running count of all values. The map and key-set views
 * are built lazily through computeMap and computeKeySet, which hand this object and the backing
 * map to wrapper classes.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractCollectionMultimap extends CachedMapView implements Serializable {
    public final transient Map map;
    public transient int totalSize;

    public AbstractCollectionMultimap(Map map) {
        super(0);
        // The backing map must start empty so that totalSize, which starts at zero, matches the
        // values actually stored.
        Assertions.checkArgument(map.isEmpty());
        this.map = map;
    }

    @Override
    public Map computeMap() {
        return new MultimapAsMap(this, this.map);
    }

    @Override
    public Set computeKeySet() {
        return new MultimapKeySet(this, this.map);
    }

    public final void clear() {
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    public abstract Collection createCollection();

    public final boolean put(Object obj, Object obj2) {
        Collection collection = (Collection) this.map.get(obj);
        if (collection == null) {
            collection = createCollection();
            // A new collection must accept its first value; if add returns false, an
            // AssertionError is thrown and the map is left untouched.
            if (collection.add(obj2)) {
                this.totalSize++;
                this.map.put(obj, collection);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        } else if (collection.add(obj2)) {
            this.totalSize++;
            return true;
        } else {
            return false;
        }
    }
}
