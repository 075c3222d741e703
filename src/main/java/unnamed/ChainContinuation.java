/*
 * Continuation frame for RemoteSync.sync: on resume it records the value, sets the sign bit of
 * label to mark re-entry, and calls sync again with this frame.
 */
package unnamed;

public final class ChainContinuation extends du0 {

    public final RemoteSync owner;

    public zr3 sink;

    public int flags;

    public Object value;

    public int label;

    public ChainContinuation(RemoteSync owner, du0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
