/*
 * Continuation object for NoteRepository.loadNotes; invokeSuspend stores the resumed value and
 * re-enters that method with this object.
 */
package unnamed;

public final class SuspendingWrapper extends ContinuationImpl {
    public NoteResult request;
    public Subscription stream;
    public final NoteRepository owner;
    public int suspendMarker;
    public Object value;

    public SuspendingWrapper(NoteRepository repo, ContinuationImpl completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Marks the label's sign bit before loadNotes is called with null arguments.
        suspendMarker |= Integer.MIN_VALUE;
        return owner.loadNotes(null, null, this);
    }
}
