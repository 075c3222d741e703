/*
 * Tracks pointer presses on a node and pushes a PointerIconType into a holder found through the
 * pointerIconTarget local. A qualifying press sets pendingRefresh and, unless a traversed listener
 * clears the BoolHolder flag, picks an icon from a FocusVisitor traversal, falling back to this
 * node's own parentNode. Release, detach and reset all go through cancelPending, which acts only
 * after a press and then hands over to another node found by traversal or clears the icon.
 */
package unnamed;

import java.util.List;

public abstract class FocusableNode extends Node implements h87, FocusTraversalNode, FocusEventNode {
    public Owner owner;
    public PointerIconType parentNode;
    /**
     * Set by a type-4 event and cleared by cancelPending, so the release work in cancelPending
     * runs at most once per press.
     */
    public boolean pendingRefresh;

    public FocusableNode(PointerIconType parent, Owner owner) {
        this.owner = owner;
        this.parentNode = parent;
    }

    @Override
    public final long getInsets() {
        // Without an owner there is no layout node to convert units against, so the unspecified
        // constant is returned instead.
        if (owner == null) {
            return InsetsConstants.Unspecified;
        }
        Scope root = NodeUtils.requireLayoutNode(this).scope;
        // Each value goes through the scope's toPx, so the packed result changes with the layout
        // node's density.
        return InsetsUtils.pack(root.toPx(10.0f), root.toPx(40.0f), root.toPx(10.0f), root.toPx(40.0f));
    }

    @Override
    public final void onDetached() {
        cancelPending();
    }

    @Override
    public final void onReset() {
        cancelPending();
    }

    @Override
    public final void onPointerEvent(PointerEvent event, PlayerState pass, long bounds) {
        if (pass != PlayerState.Main) {
            return;
        }
        // Only the first change whose i passes shouldHandleKey is acted on; the return below ends
        // the loop even when the event type is neither 4 nor 5.
        List changes = event.changes;
        int count = changes.size();
        for (int i = 0; i < count; i++) {
            PointerInputChange change = (PointerInputChange) changes.get(i);
            if (!shouldHandleKey(change.i)) {
                continue;
            }
            int type = event.f;
            if (type == 4) {
                pendingRefresh = true;
                handlePress();
            } else if (type == 5) {
                cancelPending();
            }
            return;
        }
    }

    public boolean shouldHandleKey(int key) {
        // Rejects only 3 and 4; every other value, including 0 and negatives, is handled.
        return (key != 3 && key != 4);
    }

    public final void dispatchToParent() {
        ValueHolder holder = new ValueHolder();
        CoroutineBuilders.traverse(this, new FocusVisitor(holder));
        FocusableNode focused = (FocusableNode) holder.value;
        PointerIconType icon;
        // A found node whose parentNode is null counts the same as no node found.
        if (focused == null || (icon = focused.parentNode) == null) {
            icon = parentNode;
        }
        setTargetState(icon);
    }

    public void setTargetState(PointerIconKey state) {
        t25 target = (t25) af.s(this, LocalKeys.pointerIconTarget);
        if (target != null) {
            ((PointerIconHolder) target).state = state;
        }
    }

    public final void handlePress() {
        BoolHolder flag = new BoolHolder();
        flag.value = true;
        CoroutineBuilders.traverseWithListener(this, new Listener(flag, (byte) 0));
        if (flag.value) {
            dispatchToParent();
        }
    }

    public final void cancelPending() {
        if (!pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        // pendingRefresh is already cleared here, so a detached node drops the press without
        // touching the icon.
        if (!attached) {
            return;
        }
        ValueHolder holder = new ValueHolder();
        // Looks for another node to take over; when none is found the target's state is reset to
        // null.
        CoroutineBuilders.traverse(this, new FocusCancelAction(holder, (byte) 3));
        FocusableNode result = (FocusableNode) holder.value;
        if (result != null) {
            result.dispatchToParent();
        } else {
            setTargetState(null);
        }
    }
}
