/*
 * Floating text-selection toolbar bound to a View. It holds three ViewActionCallbacks, tagged 0, 1
 * and 2, one of them behind a LazyMenuState. showToolbar starts a NoteFetchCoroutine at
 * Priority.Default that runs a ConnectAction for the given rectangle under this toolbar's mutex.
 * It then awaits that work and passes through the caller's suspension.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class TextSelectionToolbar implements TextToolbar {
    public Runnable hideRunnable;
    public ActionMode actionMode;
    public final View view;
    public final Callback onRequestSelection;
    public final ViewActionCallback cutAction;
    public final ViewActionCallback copyAction;
    public ToolbarState toolbar;
    public final Action onCopyRequest;
    /**
     * One lock per toolbar. Every showToolbar call hands this same Mutex to its coroutine.
     */
    public final Mutex mutex;
    public final LazyMenuState lazyMenuState;

    public TextSelectionToolbar(View view, Callback onRequestSelection, Action onCopyRequest) {
        this.view = view;
        this.onRequestSelection = onRequestSelection;
        this.onCopyRequest = onCopyRequest;
        mutex = new Mutex();
        this.lazyMenuState = new LazyMenuState(new ViewActionCallback(this, (byte) 0));

        cutAction = new ViewActionCallback(this, (byte) 1);

        copyAction = new ViewActionCallback(this, (byte) 2);
    }

    @Override
    public Object showToolbar(Rect textToolbarState, SuspendLambda continuation) {
        ConnectAction statePropertyFromCaller = new ConnectAction(this, textToolbarState, null, (byte) 5);
        Object result = ComposeUtils2.awaitComposition(new NoteFetchCoroutine(Priority.Default, mutex, statePropertyFromCaller, null, (byte) 2), continuation);
        // When the awaited work suspends, the marker is returned unchanged so the caller suspends
        // too. A completed run reports Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        else
            return Unit.INSTANCE;
    }
}
