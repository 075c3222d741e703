/*
 * Resumes a suspended SourceLoader.load call. The loader and values fields keep values across the
 * suspension, and invokeSuspend stores the result, sets label's sign bit and re-enters load with a
 * null first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public SourceLoader loader;
    public int[] values;
    public Object result;
    public int label;
    public final SourceLoader owner;

    public SourceContinuation(SourceLoader sourceLoader, Continuation continuation) {
        super(continuation);
        this.owner = sourceLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
