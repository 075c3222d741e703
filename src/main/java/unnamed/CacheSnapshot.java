/*
 * Groups a HashMap, a HashSet and an int count in final fields that the constructor sets once; it
 * has no methods.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class CacheSnapshot {
    public final HashMap map;
    public final HashSet set;
    public final int count;

    public CacheSnapshot(HashMap map, HashSet set, int count) {
        this.map = map;
        this.set = set;
        this.count = count;
    }
}
