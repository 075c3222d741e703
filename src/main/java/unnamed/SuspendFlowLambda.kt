package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Waits for the first press in the initial pass and passes it on to the press handling.
fun pressGesture(
    state: GestureState,
    config: GestureConfig,
    onPress: Function2<Any?, Any?, Any?>,
    onRelease: () -> Unit,
    indication: GestureIndication,
): suspend PointerScope.() -> Unit = {
    val down = awaitFirstPress(false, PointerPass.Initial)
    handlePress(down, state, config, onPress, onRelease, indication)
}

// Reports the first change past the touch slop, then follows the drag and signals its end.
fun dragGesture(
    source: GestureSource,
    onDrag: (PointerChange, Float) -> Unit,
    onDragEnd: DragEndListener,
    state: GestureState,
): suspend PointerScope.() -> Unit = {
    val down = awaitFirstPress(false)
    var overSlop = 0f
    val drag = awaitSlop(down.id, down.type) { _, slop -> overSlop = slop }
    if (drag != null) {
        // The first change past the slop is reported with its extra distance; later changes go
        // through DragCallback.
        onDrag(drag, overSlop)
        if (trackDrag(drag.id, DragCallback(onDrag, 27))) {
            // onDragEnd runs only when trackDrag returns true; a null slop result skips the whole
            // drag.
            onDragEnd.onEnd()
        }
    }
}

// Tracks a press until release and reports a completed tap with its position.
fun tapGesture(
    scope: CoroutineScope,
    onPress: Function3<Any?, Any?, Any?, Any?>,
    onTap: (PointerOffset) -> Unit,
    pressState: PressState,
): suspend PointerScope.() -> Unit = {
    val job = scope.launch(start = CoroutineStart.UNDISPATCHED, block = PressStartTask(pressState, 0))
    val down = awaitFirstPress()
    down.consume()
    if (onPress !== NoPressHandler) {
        // NoPressHandler is compared by identity, so only a different handler starts the press
        // task.
        launchAfter(scope, job, PressHandlerTask(onPress, pressState, down, 0))
    }
    val up = awaitRelease(PointerPass.Main)
    if (up == null) {
        // A null release is not a tap: finish with variant 0 and never call onTap.
        launchAfter(scope, job, PressFinishTask(pressState, 0))
    } else {
        up.consume()
        // The release is consumed first, then finishes with variant 1 before the tap is reported.
        launchAfter(scope, job, PressFinishTask(pressState, 1))
        onTap(up.position)
    }
}
