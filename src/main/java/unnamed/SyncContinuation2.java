/*
 * Suspended state of ProfileFeedViewModel.loadInitialNotes; resuming stores the result, sets the
 * top bit of labelBits and calls loadInitialNotes again with itself.
 */
package unnamed;

public final class SyncContinuation2 extends ContinuationImpl {
    public Object result;

    public int labelBits;

    public final ProfileFeedViewModel owner;

    public SyncContinuation2(ProfileFeedViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed.
        labelBits |= 0x80000000;
        return owner.loadInitialNotes(this);
    }
}
