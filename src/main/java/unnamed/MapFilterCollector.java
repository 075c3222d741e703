/*
 * Collector whose behavior depends on kind. Kind 0 forwards each emitted scope to the stored
 * dispatcher along with the stored target. Any other kind treats each emission as a map and
 * atomically replaces a shared map state. The two stored objects are cast according to kind, so
 * they must match that kind's expected types or emit throws a ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapFilterCollector implements ValueCollector {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MapFilterCollector(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object emit(Object obj, ContinuationHandle continuation) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Scope scope = (Scope) obj;
                ((ScopeDispatcher) first).dispatch((DispatchTarget) second, scope);
                return unit;
            }
            default: {
                Map map = (Map) obj;
                AtomicState state = ((MapStateHolder) first).state;
                KeyFilter filter = (KeyFilter) second;
                Object current;
                AbstractMap kept;
                // Drops filtered keys from the current map, merges in the new one and retries until the swap succeeds
                do {
                    Object value;
                    // current is the exact snapshot that was read, so compareAndSet succeeds only
                    // if no other writer has replaced the map since. Each retry builds a fresh
                    // kept map.
                    current = value = state.getValue();
                    Map currentMap = (Map) value;
                    kept = new LinkedHashMap<>();
                    // Only keys absent from filter.keys survive, and LinkedHashMap keeps them in
                    // the current map's iteration order. For example, current {a=1, b=2} with
                    // filter key a and an emitted {c=3} stores the merge of {b=2} with {c=3}.
                    for (Map.Entry entry : (Set<Map.Entry>) currentMap.entrySet()) {
                        String key = (String) entry.getKey();
                        if (!filter.keys.containsKey(key)) {
                            kept.put(entry.getKey(), entry.getValue());
                        }
                    }
                } while (!state.compareAndSet(current, MapUtils.merge(kept, map)));
                return unit;
            }
        }
    }
}
