/*
 * Resumption object for RelayManager.process: it keeps the value it is resumed with, sets the sign
 * bit of stateBits and passes itself back to process.
 */
package unnamed;

public final class ResumeContinuation3 extends ContinuationImpl {
    public final RelayManager owner;
    public Object result;
    public int stateBits;

    public ResumeContinuation3(RelayManager relayManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relayManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
