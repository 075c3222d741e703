/*
 * Types SuspendFunctionAdapter's on/off controller bodies (kinds 6 and 10, over a
 * ScreenController) name that the package holds under the same names for other classes: Action
 * (there an interface) and MediaState (there the player's media state). They are nested here and
 * SuspendFunctionAdapter imports them. ScreenController has no creator in the tree, so neither
 * body runs; each type carries what the bodies read.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ControllerTypes {
    private ControllerTypes() {
    }

    /**
     * The task launched, undispatched, when a controller's feature is switched on (kind 18): the
     * controller's state is read again when its media state is ready, as the enabling body itself
     * does after it.
     */
    public static final class Action extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ScreenController controller;
        public final byte kind;

        public Action(ScreenController controller, Continuation continuation, byte kind) {
            super(2, continuation);
            this.controller = controller;
            this.kind = kind;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new Action(controller, continuation, kind);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((Action) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            MediaState media = controller.mediaState;
            if (media != null && media.getState().ready) {
                controller.refreshState();
            }
            return Unit.INSTANCE;
        }
    }

    /** A controller's media state: whether its media is ready. */
    public static final class MediaState {
        public volatile Snapshot state = new Snapshot(false);

        public Snapshot getState() {
            return state;
        }

        public static final class Snapshot {
            public final boolean ready;

            public Snapshot(boolean ready) {
                this.ready = ready;
            }
        }
    }
}
