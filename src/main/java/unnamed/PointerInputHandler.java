/*
 * Pointer input handler that runs gesture detection with handlers built from its animated state,
 * gesture state and clock. The returned value is passed through when detection suspends and
 * replaced by Unit when it finishes.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final AnimatedValue state;
    public final ComposeState2 gesture;
    public final Clock2 callback;

    public PointerInputHandler(AnimatedValue state, ComposeState2 gesture, Clock2 callback) {
        this.state = state;
        this.gesture = gesture;
        this.callback = callback;
    }

    @Override
    public Object invoke(SourceFlow scope, Continuation cont) {
        // The two nulls and 12 are passed as given; only the first two handlers are supplied.
        Object result = GestureDetectors.detectGestures(scope, new GestureHandler(this.state, this.gesture, (byte) 1), new CallbackHandler(this.callback, (byte) 6), null, null, cont, 12);
        // Passing the suspension marker back lets the caller resume this call later instead of
        // treating it as done.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
