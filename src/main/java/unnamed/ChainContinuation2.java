/*
 * Keeps FlowOwner.run's resumed result and its Mutex2 state across suspensions; invokeSuspend sets
 * the sign bit of suspendFlags and calls run again with null and this.
 */
package unnamed;

/**
 * Continuation state for FlowOwner.run.
 */
public final class ChainContinuation2 extends du0 {
    public Object result;
    public int suspendFlags;
    public final FlowOwner owner;
    public Mutex2 state;

    public ChainContinuation2(FlowOwner owner, du0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
