/*
 * A value computed once, on first read, by its initializer, and kept (a synchronized lazy: the
 * first reader runs the initializer under the lock, later readers get the kept value). The
 * initializer is a Function0 or a SynchronizedLazy.Clock.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class LazyValue implements Lazy {
    private static final Object UNSET = new Object();

    private Object initializer;
    private volatile Object value = UNSET;

    public LazyValue(Object initializer) {
        this.initializer = initializer;
    }

    /** For subclasses that keep their own value. */
    protected LazyValue() {
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                Object init = initializer;
                value = init instanceof Function0 ? ((Function0) init).invoke() : ((SynchronizedLazy.Clock) init).getValue2();
                // The initializer is dropped after its single run, with whatever it references.
                initializer = null;
            }
            return value;
        }
    }

    /** getValue under the name some readers call. */
    public final Object get() {
        return getValue();
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
