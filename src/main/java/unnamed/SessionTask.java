/*
 * A job of a text field's input session (CoroutineTask2 kind 14, variants 1 and 2). Nothing selects
 * that kind; the job's body is not in the first commit, so running it throws.
 */
package unnamed;

public final class SessionTask implements kotlin.jvm.functions.Function2 {
    public final InputSession session;
    public final FieldSettings settings;
    public final kotlin.coroutines.Continuation completion;
    public final byte kind;

    public SessionTask(InputSession session, FieldSettings settings, kotlin.coroutines.Continuation completion, byte kind) {
        this.session = session;
        this.settings = settings;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        throw new UnsupportedOperationException("SessionTask: its body is not in the first commit");
    }
}
