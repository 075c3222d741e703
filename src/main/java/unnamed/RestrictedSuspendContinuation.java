/*
 * Continuation base that accepts only a null continuation or one whose context is z91.n, and
 * always reports z91.n as its own context.
 */
package unnamed;

public abstract class RestrictedSuspendContinuation extends kq {
    public RestrictedSuspendContinuation(ni0 continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != z91.n) {
            CoroutineErrors.h("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final lk0 getContext() {
        return z91.n;
    }
}
