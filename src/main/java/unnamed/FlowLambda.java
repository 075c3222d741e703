/*
 * Packs twenty-three small coroutine bodies into one class, chosen by a byte id. Some bodies edit
 * a MutablePreferences passed in, others test a state value and return a Boolean, and two run an
 * Action. A caller uses an instance as a two-argument function: invoke builds a fresh copy through
 * create that carries the argument, then runs that copy's invokeSuspend at once. For some ids,
 * invoke replaces the body's result with a fixed value.
 */
package unnamed;

import java.util.List;

/**
 * Two-argument suspend lambdas sharing one class; {@link #id} picks which body runs.
 */
public final class FlowLambda extends SuspendLambda implements Function2 {
    /**
     * Argument for the body. In the code shown, only create writes it, and it writes it on the new
     * instance, so the instance that receives invoke never reads its own arg.
     */
    public Object arg;
    /**
     * Ids 0 to 21 each reach a listed case. Any other value ends in the default branch, in both
     * invoke and invokeSuspend.
     */
    public final byte id;

    /**
     * create always passes an arity of 2, matching the two arguments of invoke.
     */
    public FlowLambda(int arity, Continuation completion, byte id) {
        super(arity, completion);
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // every id outside 0..21 falls back to the last lambda
        FlowLambda lambda = new FlowLambda(2, completion, id >= 0 && id <= 21 ? id : (byte) 22);
        lambda.arg = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body runs on a new instance rather than on this one, so each call gets its own
        // instance holding its own argument.
        Object result = ((FlowLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        // For the preference-editing ids and the Action ids, a constant is returned and the body's
        // result is discarded. All other ids, including out-of-range ones, pass the result
        // through.
        switch (id) {
            case 0:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return Unit.INSTANCE;
            case 11:
            case 12:
                return Boolean.TRUE;
            default:
                return result;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any body runs. invoke always passes Unit.INSTANCE
        // here.
        ResultKt.throwOnFailure(result);
        switch (id) {
            case 0: {
                MutablePreferences preferences = (MutablePreferences) arg;
                StartupPreferences.getInstance();
                // The completed flag is set and the pending entry is cleared on the same
                // preferences object.
                preferences.set(StartupPreferences.completedKey, Boolean.TRUE);
                StartupPreferences.getInstance();
                preferences.remove(StartupPreferences.pendingKey);
                return Unit.INSTANCE;
            }
            case 1:
            case 2:
                // The predicate cases return a boxed Boolean. For example, case 1 with an arg
                // equal to SyncStateIdle.INSTANCE yields true.
                return Intrinsics.areEqual(arg, SyncStateIdle.INSTANCE);
            case 3:
            case 10:
                return !Intrinsics.areEqual(arg, LoadStateLoading.INSTANCE);
            case 4:
                return !(arg instanceof LoadStateFailed);
            case 5:
                return !(arg instanceof ScreenStateLoading);
            case 6:
                return !((List) arg).isEmpty();
            case 7:
                return !((FeedState) arg).loading;
            case 8:
                return ((InitState) arg).ready;
            case 9:
                return !(arg instanceof FetchStateLoading);
            case 11:
            case 12:
                ((Action) arg).run();
                return Boolean.TRUE;
            case 13: {
                MutablePreferences preferences = (MutablePreferences) arg;
                PrivacyPreferences.getInstance();
                preferences.set(PrivacyPreferences.enabledKey, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 14: {
                MutablePreferences preferences = (MutablePreferences) arg;
                preferences.set(MediaPreferences.enabledKey, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15: {
                MutablePreferences preferences = (MutablePreferences) arg;
                ZapPreferences.getInstance();
                preferences.set(ZapPreferences.enabledKey, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                MutablePreferences preferences = (MutablePreferences) arg;
                WalletPreferences.getInstance();
                preferences.remove(WalletPreferences.connectionKey);
                return Unit.INSTANCE;
            }
            case 17: {
                MutablePreferences preferences = (MutablePreferences) arg;
                preferences.remove(RelayPreferences.listKey);
                return Unit.INSTANCE;
            }
            case 18: {
                MutablePreferences preferences = (MutablePreferences) arg;
                NotificationPreferences.getInstance();
                preferences.set(NotificationPreferences.enabledKey, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 19: {
                MutablePreferences preferences = (MutablePreferences) arg;
                preferences.set(ProfilePreferences.draftKey, "");
                return Unit.INSTANCE;
            }
            case 20:
                // Compared by reference, unlike the equals-based checks above.
                return arg == ServiceState.ShutDown;
            case 21:
                return arg != SharingCommand.START;
            default:
                // Reached by id 22, which create assigns for any id outside 0..21.
                return Intrinsics.areEqual(arg, AuthStateReady.INSTANCE);
        }
    }
}
