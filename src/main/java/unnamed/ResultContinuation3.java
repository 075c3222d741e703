/*
 * Holds the state of one suspended fetchEventIds call on a relay metadata cache so the call can
 * resume.
 */
package unnamed;

public final class ResultContinuation3 extends Continuation2 {
    public final RelayMetadataCache owner;
    public Object result;
    public int resultState;

    public ResultContinuation3(RelayMetadataCache owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation
        this.resultState |= Integer.MIN_VALUE;
        // Resumes with a null first argument and this continuation, and passes the owner's return
        // value back unchanged.
        return this.owner.fetchEventIds(null, this);
    }
}
