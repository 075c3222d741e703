package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Suspension state for NoteResolver.resolveReferences. It keeps the lists, the id map, the
 * iterators, the deadline and the index so that resolution can continue after each suspension.
 */
public final class MergeContinuation extends du0 {
    public final NoteResolver resolver;
    public int label;
    public Object result;
    public boolean changed;
    public List references;
    public List events;
    public Iterator iterator$delegate;
    public HashMap byId;
    public ArrayList collected;
    public List pending;
    public Iterator iterator;
    public long deadline;
    public int index;

    public MergeContinuation(NoteResolver instance, du0 continuation) {
        super(continuation);
        this.resolver = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // resolveReferences takes the continuation as its first argument. On resume only this
        // object carries state, and the other arguments are passed as null and false.
        return this.resolver.resolveReferences(this, null, false);
    }
}
