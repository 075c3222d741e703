/*
 * The application's own start-up lambdas. MelnenoApp names them CoroutineTask2, a name the tree's
 * unnamed.CoroutineTask2 (the screen and signer tasks) holds for another merged class, so they sit
 * here and MelnenoApp imports this one. The first commit keeps no body for them; each does what its
 * place in MelnenoApp implies:
 * kind 0 is launched in the app scope as the image loader is made, right before the loader's
 * failure handling is handed the set of image urls the server reported gone (MelnenoApp.sharedCache,
 * a lazy): it builds that set there, so the first failed load does not build it on a fetcher
 * thread. Kind 1 is launched on a background scope in the main process's onCreate: it makes the
 * app's open token (OpenTokenStore) ahead, which every notification's intent carries and
 * MainActivity checks launch intents against, so the first notification or launch does not create
 * and write it on the main thread.
 */
package unnamed;

import com.melneno.app.MelnenoApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AppStartTasks {
    private AppStartTasks() {
    }

    public static final class CoroutineTask2 extends SuspendLambda implements Function2<Object, Object, Object> {
        public final MelnenoApp app;
        public final byte kind;

        public CoroutineTask2(MelnenoApp app, Continuation continuation, byte kind) {
            super(2, continuation);
            this.app = app;
            this.kind = kind;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new CoroutineTask2(app, continuation, kind);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((CoroutineTask2) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (kind == 0) {
                app.sharedCache.getValue();
            } else {
                OpenTokenStore.token(app);
            }
            return Unit.INSTANCE;
        }
    }
}
