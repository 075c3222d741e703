/*
 * The show-key screen's "copied" reset (ComposeBlockLambda kind 6, kind 4 here): a LaunchedEffect
 * body keyed on the copy time that waits two seconds and then clears the time, which hides the
 * "Copied" note. A new copy restarts it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class ClipboardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /** How long the "Copied" note stays. */
    public static final long SHOWN_MILLIS = 2000L;

    public final MutableState copiedAt;
    public final byte kind;
    public int label;

    public ClipboardLambda(MutableState copiedAt, Continuation completion, byte kind) {
        super(2, completion);
        this.copiedAt = copiedAt;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClipboardLambda(this.copiedAt, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClipboardLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(SHOWN_MILLIS, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.copiedAt.setValue(null);
        return Unit.INSTANCE;
    }
}
