/*
 * Effects launched from composition (R8 merged these suspend lambdas into one class with a kind
 * byte). Kind 6: keeps a pager on an existing page when its page count shrinks. Kinds 15 and 16:
 * the relay list and the status list load again when what they show changes. Kind 10: the session
 * screen, keyed on its state, reports a home it has drawn (ThreadHome.drawn). Kind 12 (a video
 * tile, keyed once per tile): what the first commit ran there is not visible from its callers; it
 * completes without doing anything.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.shell.ThreadHome;

public final class c6 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final byte kind;
    public int label;

    public c6(Object target, Continuation continuation, byte kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                Object step;
                switch (kind) {
                    case 6: {
                        PagerState pager = (PagerState) target;
                        int count = pager.getPageCount();
                        if (count <= 0 || pager.getCurrentPage() < count) {
                            return Unit.INSTANCE;
                        }
                        step = pager.scrollToPage(count - 1, 0.0F, this);
                        break;
                    }
                    case 15:
                        step = ((RelayListModel) target).refresh(this);
                        break;
                    case 16:
                        step = ((StatusRefresher) target).refresh(this);
                        break;
                    case 10: {
                        Object shown = ((State) target).getValue();
                        if (shown instanceof ThreadHome) {
                            ((ThreadHome) shown).drawn.complete(Unit.INSTANCE);
                        }
                        return Unit.INSTANCE;
                    }
                    case 12:
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("no effect of kind " + kind);
                }
                if (step == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new c6(target, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((c6) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
