/*
 * Routes pointer events to suspended handlers. `C` receives each event with its pass, starts a
 * pointer coroutine the first time, and resumes every registered handler waiting on that pass.
 * `awaitPointerEventScope` registers a handler and runs a block against it. `dispatchCachedEvents`
 * replays a saved event through all three passes as a copy. `G0`, `f` and `onViewDetach` cancel
 * the coroutine, and the next event starts a new one.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends BaseInsetsNode implements i94, Density2, DensityScope {
    public Object key1;
    public Object key2;
    public PointerInputEventHandler pointerInputHandler;
    public x84 currentEvent;
    public final HandlerVector pointerHandlers;
    /**
     * Refers to the same vector as `pointerHandlers` and serves as the lock guarding it in both
     * registration and dispatch.
     */
    public final HandlerVector pointerHandlersAlias;
    /**
     * Serves as a scratch snapshot filled at the start of each dispatch and cleared at its end,
     * despite its name.
     */
    public final HandlerVector removedHandlers;
    public long lastUptime;
    public qf5 pointerJob;
    public x84 lastEvent;

    public PointerInputNode(Object key1, Object key2, PointerInputEventHandler pointerInputHandler) {
        this.key1 = key1;
        this.key2 = key2;
        this.pointerInputHandler = pointerInputHandler;
        this.currentEvent = PointerEventDefaults.EMPTY;
        HandlerVector handlerVector = new HandlerVector(0, new PointerHandler[16]);
        this.pointerHandlers = handlerVector;
        this.pointerHandlersAlias = handlerVector;
        this.removedHandlers = new HandlerVector(0, new PointerHandler[16]);
        this.lastUptime = 0L;
    }

    @Override
    public final void C(x84 pointerEvent, y84 pass, long bounds) {
        this.lastUptime = bounds;
        if (pass == y84.Initial) {
            // Only the Initial pass replaces `currentEvent`; the Main and Final passes for the
            // same event leave it as is.
            this.currentEvent = pointerEvent;
        }
        if (this.pointerJob == null) {
            // The coroutine is launched undispatched, so it starts running on this thread inside
            // the call; it is kept until cancelled.
            qf5 launched = CoroutineLauncher.D(this.S0(), null, Start.UNDISPATCHED, new SuspendStateMachine2(this, null, (byte) 9), 1);
            this.pointerJob = launched;
        }
        dispatchEvent(pointerEvent, pass);
        List all = pointerEvent.a;
        int size = all.size();
        // The event is kept for replay when any change fails `SessionUtil.o`; when every change
        // passes, or the list is empty, `lastEvent` becomes null.
        boolean allChanged = false;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            Session change = (Session) all.get(i);
            if (!SessionUtil.o(change)) {
                allChanged = true;
                break;
            }
            i++;
        }
        this.lastEvent = allChanged ? pointerEvent : null;
    }

    @Override
    public final void G0() {
        cancelPointerJob();
    }

    @Override
    public final void dispatchCachedEvents() {
        x84 cached = this.lastEvent;
        if (cached == null) {
            return;
        }
        List all = cached.a;
        int size = all.size();
        for (int i = 0; i < size; i++) {
            // The first change whose `d` is true triggers one replay. If none has it, `lastEvent`
            // stays set for a later call.
            if (((Session) all.get(i)).d) {
                ArrayList changes = new ArrayList(all.size());
                int size2 = all.size();
                for (int j = 0; j < size2; j++) {
                    Session oldChange = (Session) all.get(j);
                    // Each copy passes `false` as the fourth argument and repeats the old `b`, `c`
                    // and `d` values in the later slots.
                    changes.add(new Session(oldChange.a, oldChange.b, oldChange.c, false, oldChange.e, oldChange.b, oldChange.c, oldChange.d, oldChange.d, oldChange.i, 0L, 1.0f, 0L));
                }
                x84 event = new x84(changes, null);
                this.currentEvent = event;
                // The copy goes through Initial, Main and Final in order, and clearing `lastEvent`
                // afterwards stops the same event from replaying twice.
                dispatchEvent(event, y84.Initial);
                dispatchEvent(event, y84.Main);
                dispatchEvent(event, y84.Final);
                this.lastEvent = null;
                return;
            }
        }
    }

    @Override
    public final void onViewDetach() {
        cancelPointerJob();
    }

    /**
     * Density values come from the node found by `ThreadContext.m0(this)`, so they follow that
     * node's current `L` rather than a cached copy.
     */
    @Override
    public final float a() {
        return ThreadContext.m0(this).L.a();
    }

    @Override
    public final float d0() {
        return ThreadContext.m0(this).L.d0();
    }

    /**
     * Creates a cancellable continuation, registers a handler bound to it under the handler lock,
     * and starts `block` as a coroutine with the handler as both receiver and completion. The
     * handler is added before the block begins, so an event dispatched while the block runs can
     * reach it. `CancelHandler` is attached for cancellation, and `r()` returns the continuation's
     * outcome.
     */
    public final Object awaitPointerEventScope(js1 block, ni continuation) {
        t10 cancellableContinuation = new t10(1, SetUtils.D(continuation));
        cancellableContinuation.t();
        PointerHandler handler = new PointerHandler(this, cancellableContinuation);
        synchronized (this.pointerHandlersAlias) {
            HandlerVector handlerVector = this.pointerHandlers;
            handlerVector.add(handler);
            new tu4(SetUtils.D(SetUtils.n(handler, handler, block))).resumeWith(h66.a);
        }
        cancellableContinuation.v(new CancelHandler(handler, (byte) 6));
        return cancellableContinuation.r();
    }

    @Override
    public final void f() {
        cancelPointerJob();
    }

    public final void dispatchEvent(x84 pointerEvent, y84 pass) {
        // The handlers are copied under the lock so that resuming them, which can register or
        // remove handlers, never changes the list being walked.
        synchronized (this.pointerHandlersAlias) {
            HandlerVector handlerVector = this.removedHandlers;
            handlerVector.addAll(handlerVector.size, this.pointerHandlers);
        }
        try {
            // Ordinals 0 and 2 share the forward loop below, while ordinal 1 walks the snapshot
            // backwards; any other ordinal throws `bb0`.
            int ordinal = pass.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // The main pass reaches the handlers in reverse order.
                    HandlerVector handlerVector = this.removedHandlers;
                    int index = handlerVector.size - 1;
                    Object[] handlers = handlerVector.content;
                    if (index < handlers.length) {
                        for (; index >= 0; index--) {
                            PointerHandler handler = (PointerHandler) handlers[index];
                            if (pass == handler.pass) {
                                t10 continuation = handler.continuation;
                                if (continuation != null) {
                                    // The continuation is cleared before resuming, so a handler
                                    // receives each event at most once and must wait again to see
                                    // the next one.
                                    handler.continuation = null;
                                    continuation.resumeWith(pointerEvent);
                                }
                            }
                        }
                    }
                    return;
                }
                if (ordinal != 2) {
                    throw new bb0();
                }
            }
            HandlerVector handlerVector = this.removedHandlers;
            Object[] handlers = handlerVector.content;
            int count = handlerVector.size;
            for (int index = 0; index < count; index++) {
                PointerHandler handler = (PointerHandler) handlers[index];
                if (pass == handler.pass) {
                    t10 continuation = handler.continuation;
                    if (continuation != null) {
                        handler.continuation = null;
                        continuation.resumeWith(pointerEvent);
                    }
                }
            }
        } finally {
            // The snapshot is emptied even when a resumed handler throws, so the next dispatch
            // starts from an empty vector.
            this.removedHandlers.clear();
        }
    }

    public final void cancelPointerJob() {
        q92 job = this.pointerJob;
        if (job != null) {
            // Clearing the field lets the next call to `C` launch a new coroutine.
            job.w(new hz2("Pointer input was reset", (byte) 2));
            this.pointerJob = null;
        }
    }
}
