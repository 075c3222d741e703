/*
 * Coroutine-context element. Its I, M and x calls go to ContextOps D, p and x with this element.
 * Its s calls the given function with the accumulator and this element. Every variant takes those
 * same paths; only getKey depends on the variant.
 */
package unnamed;

public final class ContextElement2 implements jk0, ContextKey {
    public static final Key2 KEY = new Key2((byte) 1);
    /**
     * DEFAULT has variant 1, so its getKey returns the instance itself rather than KEY.
     */
    public static final ContextElement2 DEFAULT = new ContextElement2((byte) 1);
    public final byte variant;

    public ContextElement2(byte b) {
        this.variant = b;
    }

    @Override
    public final CoroutineContext2 I(CoroutineContext2 coroutineContext2) {
        switch (this.variant) {
            case 0:
                return ContextOps.D(this, coroutineContext2);
            default:
                return ContextOps.D(this, coroutineContext2);
        }
    }

    @Override
    public final jk0 M(ContextKey contextKey) {
        switch (this.variant) {
            case 0:
                return ContextOps.p(this, contextKey);
            default:
                return ContextOps.p(this, contextKey);
        }
    }

    @Override
    public final ContextKey getKey() {
        // Every variant-0 instance reports the one shared KEY. Any other variant is its own key,
        // so two such instances count as different keys unless they are the same object.
        switch (this.variant) {
            case 0:
                return KEY;
            default:
                return this;
        }
    }

    @Override
    public final Object s(js1 function2, Object obj) {
        switch (this.variant) {
            case 0:
                return function2.invoke(obj, this);
            default:
                return function2.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext2 x(ContextKey contextKey) {
        switch (this.variant) {
            case 0:
                return ContextOps.x(this, contextKey);
            default:
                return ContextOps.x(this, contextKey);
        }
    }
}
