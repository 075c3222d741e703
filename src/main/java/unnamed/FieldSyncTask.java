/*
 * A job keeping a text field's selection state in step with its input session (CoroutineTask2 kinds
 * 25 and 26, variants 0 to 2, and a form taking the session first). Nothing selects those kinds;
 * the job's body is not in the first commit, so running it throws.
 */
package unnamed;

public final class FieldSyncTask implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    public final kotlin.coroutines.Continuation completion;
    public final byte kind;

    public FieldSyncTask(Object first, Object second, kotlin.coroutines.Continuation completion, byte kind) {
        this.first = first;
        this.second = second;
        this.completion = completion;
        this.kind = kind;
    }

    /** The form taking the session first. */
    public FieldSyncTask(InputSession session, FieldState state, kotlin.coroutines.Continuation completion) {
        this(session, state, completion, (byte) 3);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        throw new UnsupportedOperationException("FieldSyncTask: its body is not in the first commit");
    }
}
