/*
 * A job watching a text field (CoroutineTask2 kind 25, variant 3). Nothing selects that kind; the
 * job's body is not in the first commit, so running it throws.
 */
package unnamed;

public final class FieldWatchTask implements kotlin.jvm.functions.Function2 {
    public final FieldController controller;
    public final FieldState state;
    public final InputSession session;
    public final FieldUpdater updater;
    public final kotlin.coroutines.Continuation completion;
    public final byte kind;

    public FieldWatchTask(FieldController controller, FieldState state, InputSession session, FieldUpdater updater, kotlin.coroutines.Continuation completion, byte kind) {
        this.controller = controller;
        this.state = state;
        this.session = session;
        this.updater = updater;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        throw new UnsupportedOperationException("FieldWatchTask: its body is not in the first commit");
    }
}
