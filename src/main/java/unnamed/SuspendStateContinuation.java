/*
 * Holds the saved iterator, result and step label for NoteReferenceResolver.prefetchChunks; on
 * resumption it stores the result, sets the sign bit of label and calls prefetchChunks again with
 * itself as the continuation.
 */
package unnamed;

import java.util.Iterator;

public final class SuspendStateContinuation extends du0 {
    public Iterator iterator;
    public Object result;
    public int label;
    public final NoteReferenceResolver owner;

    public SuspendStateContinuation(NoteReferenceResolver noteReferenceResolver, du0 continuation) {
        super(continuation);
        this.owner = noteReferenceResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.prefetchChunks(null, this);
    }
}
