/*
 * Wraps System.currentTimeMillis as a shared Action whose get returns the current wall-clock time
 * in milliseconds, boxed as a Long.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

public final class ClockTime extends FunctionReferenceImpl implements Function0 {
    public static final ClockTime INSTANCE = new ClockTime(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public ClockTime(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
