/*
 * A job observing a text field (CoroutineTask2 kind 25, variant 17). Nothing selects that kind; the
 * job's body is not in the first commit, so running it throws.
 */
package unnamed;

public final class FieldObserveTask implements kotlin.jvm.functions.Function2 {
    public final FieldState state;
    public final InputSession session;
    public final FieldUpdater updater;
    public final kotlin.coroutines.Continuation completion;
    public final byte kind;

    public FieldObserveTask(FieldState state, InputSession session, FieldUpdater updater, kotlin.coroutines.Continuation completion, byte kind) {
        this.state = state;
        this.session = session;
        this.updater = updater;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        throw new UnsupportedOperationException("FieldObserveTask: its body is not in the first commit");
    }
}
