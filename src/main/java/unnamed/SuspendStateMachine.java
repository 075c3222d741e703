/*
 * Keeps MediaUploader.f's progress between suspensions. invokeSuspend stores the resumed value in
 * result, sets the sign bit of resumeState, and re-enters f with null arguments and this object as
 * its continuation.
 */
package unnamed;

// Continuation that resumes MediaUploader.f.
public final class SuspendStateMachine extends Continuation2 {
    public boolean isLoading;
    public v53 source;
    public final MediaUploader owner;
    public Object result;
    public int resumeState;
    public ItemSource item;
    public vr1 callback;
    public String tag;
    public int index;
    public int count;

    public SuspendStateMachine(MediaUploader owner, Continuation2 $continuation) {
        super($continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.result = v;
        // Marks the call as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.f(null, null, null, null, this);
    }
}
