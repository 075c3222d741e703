/*
 * The saveable state holder of a lazy layout (foundation's LazySaveableStateHolder, package-private
 * there): it wraps the parent registry with what was restored, and q keeps the keys of items that
 * were composed before, whose state must be saved when they leave.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.LinkedHashSet;
import java.util.Map;

public final class ny2 {
    public final SaveableStateRegistry parent;
    public final Map restored;
    public final SaveableStateHolder holder;
    public final Keys q = new Keys();

    public ny2(SaveableStateRegistry parent, Map restored, SaveableStateHolder holder) {
        this.parent = parent;
        this.restored = restored;
        this.holder = holder;
    }

    /** The previously composed keys: i removes a key when its item is composed again. */
    public static final class Keys extends LinkedHashSet<Object> {
        public boolean i(Object key) {
            return remove(key);
        }
    }
}
