package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class CancellableResume extends nv5 {
    /**
     * Field offset of _decision$volatile, resolved once in the static block so the
     * compare-and-swap in u can target it.
     */
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            Field field = CancellableResume.class.getDeclaredField("_decision$volatile");
            Unsafe unsafe = ct.a;
            DECISION_OFFSET = unsafe.objectFieldOffset(field);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public CancellableResume(cu0 continuation, hw0 context) {
        super(continuation, context);
    }

    @Override
    public final void u(Object obj) {
        int i;
        Unsafe unsafe;
        long j;
        do {
            i = this._decision$volatile;
            unsafe = ct.a;
            j = DECISION_OFFSET;
            // Value 0: swap to 2 and return. Value 1: pass this.s and the result through j02.A and
            // pp2.H to zb1.a. Any other value reports "Already resumed". The loop retries when
            // another thread changes the value between the read and the swap.
            if (i != 0) {
                if (i != 1) {
                    h11.k("Already resumed");
                    return;
                }
                zb1.a(j02.A(this.s), pp2.H(obj));
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, j, 0, 2));
    }

    @Override
    public final void e(Object obj) {
        u(obj);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
