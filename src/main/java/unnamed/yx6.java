/*
 * The interruption state of a blocking call run interruptibly (kotlinx.coroutines' runInterruptible
 * keeps the same, private ThreadState; CollectRequest kind 11 inlines its setup): the thread that
 * runs the call is interrupted when the job is cancelled while it works. States: 0 working,
 * 1 finished, 2 interrupting, 3 interrupted. [t] is the job's completion handle, o() clears the
 * state when the call ends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class yx6 implements Function1<Throwable, Unit> {
    /** The offset of [state] for the Unsafe compare-and-swap (UnsafeInstance.a). */
    public static final long u;

    static {
        try {
            u = UnsafeInstance.a.objectFieldOffset(yx6.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int state = 0;
    private final Thread targetThread = Thread.currentThread();
    /** The job's completion handle, disposed when the call finishes. */
    public DisposableHandle t;

    /** Ends the state of an unknown value. */
    public static void p(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    /** The call ended: stop listening to the job, or clear the interrupt the job's cancellation set. */
    public void o() {
        while (true) {
            int current = state;
            switch (current) {
                case 0:
                    if (UnsafeInstance.a.compareAndSwapInt(this, u, 0, 1)) {
                        if (t != null) t.dispose();
                        return;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    Thread.interrupted();
                    return;
                default:
                    p(current);
            }
        }
    }

    /** The job is being cancelled: interrupt the thread while the call works. */
    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            switch (current) {
                case 0:
                    if (UnsafeInstance.a.compareAndSwapInt(this, u, 0, 2)) {
                        targetThread.interrupt();
                        state = 3;
                        return Unit.INSTANCE;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    return Unit.INSTANCE;
                default:
                    p(current);
            }
        }
    }
}
