/*
 * A merged coroutine body of the Monero wallet setup; its kind picks the task. Kind 5 (launched by
 * WatcherTask once a new wallet's seed check passed) registers the new wallet's address and view
 * key with the watcher (SetupViewModel.registerNewWallet). Other kinds are started only by files
 * out of the build.
 */
package unnamed;

import com.melneno.tips.watcher.WatcherInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TaskCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;
    public int label;

    public TaskCoroutine2(Object first, Object second, Object third, Continuation continuation, byte kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TaskCoroutine2(this.first, this.second, this.third, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TaskCoroutine2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind != 5) {
            throw new IllegalStateException("TaskCoroutine2 kind " + this.kind + " is not in the build");
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object done = ((SetupViewModel) this.first).registerNewWallet((Address) this.second, (WatcherInfo) this.third, this);
                if (done == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
