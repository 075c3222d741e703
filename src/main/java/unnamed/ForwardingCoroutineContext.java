/*
 * Wraps a CoroutineContext and forwards get, fold and hashing to it. plus and minusKey return a
 * new wrapper around the combined or reduced context. Before rewrapping, both compare the
 * GroupTracker element of the old and the new context. If the old element is a MutableElement and
 * the new context holds a different tracker or none, the old element's count is reset to zero.
 */
package unnamed;

public final class ForwardingCoroutineContext implements CoroutineContext {
    public final CoroutineContext delegate;

    public ForwardingCoroutineContext(CoroutineContext context) {
        this.delegate = context;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        CoroutineContext delegate = this.delegate;
        CoroutineContext plus = delegate.plus(context);
        int i = Ids.initMarker;
        TrackerKey key = GroupTracker.Key;
        // get goes through the delegate, so this is the tracker held before the change.
        GroupTracker groupTracker = (GroupTracker) get(key);
        GroupTracker groupTracker2 = (GroupTracker) plus.get(key);
        // The count is cleared only when the change replaces or drops a mutable tracker. Adding an
        // element under another key leaves the same tracker instance, so its count is kept.
        if (groupTracker instanceof MutableElement) {
            if (groupTracker != groupTracker2) {
                MutableElement mutableElement = (MutableElement) groupTracker;
                mutableElement.count = 0;
            }
        }
        return new ForwardingCoroutineContext(plus);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey contextKey) {
        return this.delegate.get(contextKey);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ForwardingCoroutineContext
                && ComposeUtils.safeEquals(this.delegate, ((ForwardingCoroutineContext) obj).delegate));
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final Object fold(Function2 function2, Object obj) {
        return this.delegate.fold(function2, obj);
    }

    public final String toString() {
        return "ForwardingCoroutineContext(delegate=" + this.delegate + ')';
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey contextKey) {
        CoroutineContext delegate = this.delegate;
        CoroutineContext minusKey = delegate.minusKey(contextKey);
        int i = Ids.initMarker;
        TrackerKey key = GroupTracker.Key;
        // Removing GroupTracker.Key itself makes the new lookup null, which differs from a present
        // tracker and so resets its count.
        GroupTracker groupTracker = (GroupTracker) get(key);
        GroupTracker groupTracker2 = (GroupTracker) minusKey.get(key);
        if (groupTracker instanceof MutableElement) {
            if (groupTracker != groupTracker2) {
                MutableElement mutableElement = (MutableElement) groupTracker;
                mutableElement.count = 0;
            }
        }
        return new ForwardingCoroutineContext(minusKey);
    }
}
