/*
 * Weakly references an HttpCall while strongly holding an extra payload that can outlive it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakPayloadReference extends WeakReference {
    public final Object payload;
    public WeakPayloadReference(HttpCall httpCall, Object obj) {
        super(httpCall);
        this.payload = obj;
    }
}
