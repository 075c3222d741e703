/*
 * Resume frame for NostrListRepository.publishDeletion: on resumption invokeSuspend stores the
 * incoming result, marks label and calls publishDeletion again with a null first argument and this
 * frame, whose fields hold the call's saved state.
 */
package unnamed;

public final class DeletionContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final NostrListRepository owner;
    public SpilledValue firstState;
    public SpilledValue secondState;
    public long savedOffset;

    public DeletionContinuation(NostrListRepository nostrListRepository, ContinuationFrame parent) {
        super(parent);
        this.owner = nostrListRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.publishDeletion(null, this);
    }
}
