/*
 * Weak reference to a ReferenceTarget that also keeps a strong hold on a key. The key stays
 * readable after the referent has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference {
    public final Object key;

    public KeyedWeakReference(ReferenceTarget referent, Object key) {
        super(referent);
        this.key = key;
    }
}
