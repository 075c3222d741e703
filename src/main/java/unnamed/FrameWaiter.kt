/*
 * A coroutine context element that suspends until the next frame and passes the frame time to b,
 * in one of three ways chosen by the constructor through mode. Mode 0 posts to a Choreographer,
 * joining the UiDispatcher's shared frame callback when both use the same Choreographer. Mode 1
 * registers a FrameRequest with a FrameSource through FrameAwaiters. Mode 2 waits for a FrameGate
 * to open and then delegates to a wrapped FrameWaiter. Every path that suspends registers a
 * cancellation handler.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

class FrameWaiter : CoroutineContext.Element {
    /**
     * awaitFrame casts owner and holder based on mode, so each constructor must set the matching
     * types.
     */
    val mode: Byte
    val owner: Any
    val holder: Any

    constructor(owner: Choreographer, holder: UiDispatcher) {
        mode = 0
        this.owner = owner
        this.holder = holder
    }

    constructor(owner: FrameSource) {
        mode = 1
        this.owner = owner
        holder = FrameAwaiters(1)
    }

    constructor(owner: FrameWaiter) {
        mode = 2
        this.owner = owner
        holder = FrameGate(3)
    }

    /**
     * All modes share ContextKey, so adding one to a context replaces any other.
     */
    override val key: CoroutineContext.Key<*> get() = ContextKey

    suspend fun awaitFrame(b: (Long) -> Any?): Any? =
        when (mode.toInt()) {
            0 -> {
                val p = holder as UiDispatcher
                suspendCancellableCoroutine<Any?> { cont ->
                    val callback = FrameResumeCallback(cont, this@FrameWaiter, b)
                    // Same Choreographer: the callback is queued, and frameScheduled, set under
                    // the lock, means many waiters cause only one postFrameCallback.
                    if (p.choreographer == owner as Choreographer) {
                        synchronized(p.lock) {
                            p.pendingCallbacks.add(callback)
                            if (!p.frameScheduled) {
                                p.frameScheduled = true
                                p.choreographer.postFrameCallback(p.frameCallback)
                            }
                        }
                        cont.invokeOnCancellation(CancelAction(p, callback, 3))
                    } else {
                        (owner as Choreographer).postFrameCallback(callback)
                        cont.invokeOnCancellation(CancelAction(this@FrameWaiter, callback, 4))
                    }
                }
            }
            1 -> suspendCancellableCoroutine<Any?> { cont ->
                val p = holder as FrameAwaiters
                val request = FrameRequest()
                request.continuation = cont
                request.onFrame = b
                val handle = p.register(request, owner as FrameSource)
                cont.invokeOnCancellation(HandleCancellation(handle, 2))
            }
            else -> {
                val gate = holder as FrameGate
                // wait until the gate is open before asking the wrapped clock for a frame
                val isOpen = synchronized(gate.lock) { gate.isOpen }
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(gate.lock) {
                            // The continuation stays parked until the gate's awaiters are resumed.
                            gate.awaiters.add(cont)
                        }
                        cont.invokeOnCancellation(CancelAction(gate, cont, 18))
                    }
                }
                (owner as FrameWaiter).awaitFrame(b)
            }
        }
}
