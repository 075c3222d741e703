/*
 * Kotlin's synchronized lazy (SynchronizedLazyImpl, what lazy { } returns): a kotlin.Lazy whose
 * initializer runs once, under the lock, on the first read.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements kotlin.Lazy, Serializable {
    public Clock initializer;
    public volatile Object cachedValue;
    public final Object lock;

    /**
     * The initializer a lazy value runs once (Kotlin's () -> T under the names R8 gave it here; the
     * package's Clock is another class).
     */
    public interface Clock {
        Object getValue2();
    }

    public SynchronizedLazy(Clock initializer) {
        this.initializer = initializer;
        // NINE marks the value as not yet computed, so null can be a real cached result.
        this.cachedValue = VariantDispatcher.NINE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object _v;
        // The volatile read skips the lock once a value exists; the second check under the lock
        // runs the initializer at most once.
        Object _v2 = this.cachedValue;
        if (_v2 != VariantDispatcher.NINE) {
            return _v2;
        }
        synchronized (this.lock) {
            _v = this.cachedValue;
            if (_v == VariantDispatcher.NINE) {
                Clock clock = this.initializer;
                _v = clock.getValue2();
                this.cachedValue = _v;
                // Dropping the initializer releases whatever it references after its single use.
                this.initializer = null;
            }
        }
        return _v;
    }

    /** Whether the value was computed (Lazy's isInitialized): the initializer has run. */
    @Override
    public final boolean isInitialized() {
        return this.cachedValue != VariantDispatcher.NINE;
    }

    @Override
    public final String toString() {
        // Does not force initialization; it reports the value only if one is already cached.
        return this.cachedValue != VariantDispatcher.NINE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
