/*
 * Implements eight small coroutine bodies in one class, chosen by the caseIndex byte fixed at
 * construction. create builds a fresh instance around the given continuation. invoke calls create
 * and then runs invokeSuspend on that new instance with h66.a. invokeSuspend first passes the
 * incoming result to c91.M and then returns a per-case value: case 0 returns the calling thread's
 * Choreographer, cases 5 and 6 return true and false, and every other case returns h66.a.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackCoroutine extends rk5 implements js1 {

    /**
     * Values 0 to 6 select explicit cases, and any other value takes the default branches. For
     * example, caseIndex 9 runs the default body, and create then returns an instance with
     * caseIndex 7, which also takes the default branches.
     */
    public final byte caseIndex;

    public FrameCallbackCoroutine(int arity,
                                  ni0 continuation,
                                  byte caseIndex) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    /**
     * value is ignored. The new instance always gets arity 2, whatever arity this one had, and
     * keeps this caseIndex for values 0 to 7.
     */
    @Override
    public final ni0 create(Object value, ni0 continuation) {
        switch (this.caseIndex) {
            case 0:
                FrameCallbackCoroutine coroutine0 = new FrameCallbackCoroutine(2, continuation, (byte) 0);
                return coroutine0;
            case 1:
                FrameCallbackCoroutine coroutine1 = new FrameCallbackCoroutine(2, continuation, (byte) 1);
                return coroutine1;
            case 2:
                FrameCallbackCoroutine resume2 = new FrameCallbackCoroutine(2, continuation, (byte) 2);
                return resume2;
            case 3:
                FrameCallbackCoroutine resume3 = new FrameCallbackCoroutine(2, continuation, (byte) 3);
                return resume3;
            case 4:
                FrameCallbackCoroutine coroutine4 = new FrameCallbackCoroutine(2, continuation, (byte) 4);
                return coroutine4;
            case 5:
                FrameCallbackCoroutine bar5 = new FrameCallbackCoroutine(2, continuation, (byte) 5);
                return bar5;
            case 6:
                FrameCallbackCoroutine bar6 = new FrameCallbackCoroutine(2, continuation, (byte) 6);
                return bar6;
            default:
                FrameCallbackCoroutine bar7 = new FrameCallbackCoroutine(2, continuation, (byte) 7);
                return bar7;
        }
    }

    /**
     * Each case casts ambient to the type its body expects (uk0, ProducerContext, h66 or ol1), so
     * a non-null argument of another type throws ClassCastException before any work is done. Only
     * case 0 returns what invokeSuspend produced. The other cases discard that result and return a
     * fixed value equal to it.
     */
    @Override
    public final Object invoke(Object ambient, Object value) {
        switch (this.caseIndex) {
            case 0:
                return ((FrameCallbackCoroutine) this.create((uk0) ambient, (ni0) value)).invokeSuspend(h66.a);
            case 1:
                ((FrameCallbackCoroutine) this.create((uk0) ambient, (ni0) value)).invokeSuspend(h66.a);
                return h66.a;
            case 2:
                ((FrameCallbackCoroutine) this.create((ProducerContext) ambient, (ni0) value)).invokeSuspend(h66.a);
                return h66.a;
            case 3:
                ((FrameCallbackCoroutine) this.create((ProducerContext) ambient, (ni0) value)).invokeSuspend(h66.a);
                return h66.a;
            case 4:
                ((FrameCallbackCoroutine) this.create((uk0) ambient, (ni0) value)).invokeSuspend(h66.a);
                return h66.a;
            case 5:
                ((FrameCallbackCoroutine) this.create((h66) ambient, (ni0) value)).invokeSuspend(h66.a);
                return true;
            case 6:
                ((FrameCallbackCoroutine) this.create((h66) ambient, (ni0) value)).invokeSuspend(h66.a);
                return false;
            default:
                ((FrameCallbackCoroutine) this.create((ol1) ambient, (ni0) value)).invokeSuspend(h66.a);
                return h66.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                c91.M(result);
                // Choreographer.getInstance is bound to the current thread, so the result depends
                // on which thread resumes this body. It throws IllegalStateException if that
                // thread has no Looper.
                return Choreographer.getInstance();
            case 1: {
                c91.M(result);
                // Read only for its side effect of loading SharedConstants.
                int constant = SharedConstants.value;
                return h66.a;
            }
            case 2:
                c91.M(result);
                return h66.a;
            case 3:
                c91.M(result);
                return h66.a;
            case 4: {
                c91.M(result);
                // Read only for its side effect of loading SharedConstants.
                int constant = SharedConstants.value;
                return h66.a;
            }
            case 5:
                c91.M(result);
                return true;
            case 6:
                c91.M(result);
                return false;
            default:
                c91.M(result);
                return h66.a;
        }
    }
}
