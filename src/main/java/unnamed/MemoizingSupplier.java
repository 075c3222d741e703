/*
 * Wraps a tj5 supplier and calls it at most once, then caches the result. The first get runs the
 * delegate under a lock, stores the result, and replaces the delegate with the COMPUTED sentinel.
 * Later calls see the sentinel without locking and return the cached value.
 */
package unnamed;

public final class MemoizingSupplier implements tj5 {
    // stands in for the delegate once its result has been cached
    public static final Sentinel COMPUTED = new Sentinel((byte) 6);
    public Object value;
    public final Object lock = new Object();
    /**
     * Volatile, so a thread that reads COMPUTED also sees the value written before it.
     */
    public volatile tj5 delegate;

    public MemoizingSupplier(tj5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        tj5 supplier = this.delegate;
        Sentinel computed = COMPUTED;
        // Checks without the lock first, then again inside it, so concurrent first calls run the
        // delegate only once.
        if (supplier != computed) {
            synchronized (this.lock) {
                if (this.delegate != computed) {
                    Object result = this.value = this.delegate.get();
                    // Publishes the sentinel only after the value is stored, so no reader can see
                    // COMPUTED before the result is set.
                    this.delegate = computed;
                    return result;
                }
            }
        }
        return this.value;
    }

    /**
     * Shows the delegate until it has run, and the cached result after that.
     */
    @Override
    public final String toString() {
        Object supplier = this.delegate;
        if (supplier == COMPUTED) {
            StringBuilder stringBuilder = new StringBuilder("<supplier that returned ");
            stringBuilder.append(this.value);
            stringBuilder.append(">");
            supplier = stringBuilder.toString();
        }
        StringBuilder stringBuilder2 = new StringBuilder("Suppliers.memoize(");
        stringBuilder2.append(supplier);
        stringBuilder2.append(")");
        return stringBuilder2.toString();
    }
}
