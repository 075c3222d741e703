/*
 * Keeps a tree of ObserverNode entries under a root Tracker, and each path in it mirrors the
 * active BaseInsetsNode items passed to schedule. schedule merges a path into the tree; when
 * animating, it groups the touched nodes by time and pushes each group through the root's
 * children. dispatch sends a pointer event through the root and its children. While it runs,
 * isInvalidating is set, so remove and flush only record pending work, which dispatch replays
 * afterwards in the order removals, flush, clear.
 */
package unnamed;

import java.util.List;

public final class Invalidator {
    public final Owner owner;

    /**
     * Nodes whose removal was requested during dispatch; they are drained and cleared once
     * dispatch finishes.
     */
    public final Menu removals;

    public final Tracker nodes;

    /**
     * Maps a time to the Menu of ObserverNodes touched at that time. It is filled only when
     * schedule animates and is emptied at the end of every schedule call.
     */
    public final LongMap timeMap;

    public boolean isInvalidating;
    public boolean pendingNotify;
    public boolean pendingClear;
    public boolean pendingRemoval;

    public Invalidator(Owner owner) {
        this.owner = owner;
        this.removals = new Menu();
        this.nodes = new Tracker();
        this.timeMap = new LongMap(10);
    }

    /**
     * Walks items as a path from the root. Inactive items are skipped without moving down, and
     * each active item gets a fresh ScheduledAction callback. After the first item with no
     * matching child, matching stays false, so every later active item becomes a new node under
     * the previous one; a newly created node has no children to match.
     */
    public final void schedule(long when, List items, boolean animate) {
        int count = items.size();
        Tracker root = nodes;
        Tracker currentNode = this.nodes;
        boolean matching = true;
        for (int index = 0; index < count; index++) {
            BaseInsetsNode insetsNode = (BaseInsetsNode) items.get(index);
            if (insetsNode.active) {
                insetsNode.callback = new ScheduledAction(this, insetsNode, (byte) 3);

                ObserverNode observerNode = null;
                // Reuse an existing child node for as long as the path matches the current tree
                if (matching) {
                    ItemList itemList = currentNode.items;
                    Object[] values = itemList.values;
                    int size = itemList.size;
                    for (int i = 0; i < size; i++) {
                        ObserverNode child = (ObserverNode) values[i];
                        if (child.node.equals(insetsNode)) {
                            observerNode = child;
                            break;
                        }
                    }
                    ObserverNode candidate = observerNode;
                    if (candidate != null) {
                        candidate.invalidated = true;
                        candidate.timing.record(when);
                        if (animate) {
                            Menu list = (Menu) timeMap.get(when);
                            if (list == null) {
                                list = new Menu();
                                timeMap.put(when, list);
                            }
                            list.add(candidate);
                        }
                        currentNode = candidate;
                        continue;
                    }
                    matching = false;
                }

                ObserverNode result = new ObserverNode(insetsNode);
                result.timing.record(when);
                if (animate) {
                    Menu list = (Menu) timeMap.get(when);
                    if (list == null) {
                        list = new Menu();
                        timeMap.put(when, list);
                    }
                    list.add(result);
                }
                currentNode.items.add(result);
                ObserverNode newNode = result;
                currentNode = newNode;
            }
        }
        // Visits each occupied entry of timeMap's open-addressing table and, for each time and its
        // node group, calls update on every direct child of the root.
        if (animate) {
            long[] keys = this.timeMap.keys;
            Object[] groups = this.timeMap.values;
            long[] metadata = this.timeMap.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int slot = 0;
                while (true) {
                    long word = metadata[slot];
                    if ((word & (~word << 7) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                        // Scans 8 slots per metadata word except the last, which scans 7. When
                        // slot equals lastIndex the shifted term is 1; otherwise it is 0.
                        int slotCount = 8 - ((~(slot - lastIndex)) >>> 31);
                        for (int i = 0; i < slotCount; i++) {
                            // A control byte below 128 marks an occupied slot, and shifting the
                            // word by 8 bits reaches the next byte.
                            if ((word & 255) < 128) {
                                int entry = (slot << 3) + i;
                                long time = keys[entry];
                                Menu group = (Menu) groups[entry];
                                ItemList itemList = root.items;
                                int size = itemList.size;
                                Object[] values = itemList.values;
                                for (int j = 0; j < size; j++) {
                                    ObserverNode child = (ObserverNode) values[j];
                                    child.update(time, group);
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) break;
                    }
                    if (slot == lastIndex) break;
                    slot = slot + 1;
                }
            }
        }
        this.timeMap.clear();
    }

    /**
     * Returns false without touching the children when the root rejects the event. Otherwise each
     * child gets dispatch and then isHit, using non-short-circuit ORs so no child is skipped. The
     * result is true if any child handled the event or was hit.
     */
    public final boolean dispatch(PointerEvent pointerEvent, boolean inBounds) {
        Tracker root = this.nodes;
        ItemList itemList = root.items;
        if (!root.dispatch((Target) pointerEvent.target, this.owner, pointerEvent, inBounds)) {
            return false;
        }
        // Set before the children run, so remove and flush calls made from inside them are queued
        // rather than mutating the item list being iterated.
        this.isInvalidating = true;
        Object[] values = itemList.values;
        int size = itemList.size;
        boolean dispatched = false;
        for (int i = 0; i < size; i++) {
            ObserverNode observerNode = (ObserverNode) values[i];
            dispatched |= observerNode.dispatch(pointerEvent, inBounds);
        }
        Object[] finalValues = itemList.values;
        int finalSize = itemList.size;
        boolean hit = false;
        for (int i = 0; i < finalSize; i++) {
            ObserverNode observerNode = (ObserverNode) finalValues[i];
            hit |= observerNode.isHit(pointerEvent);
        }
        root.release(pointerEvent);
        boolean result = dispatched || hit;
        // Cleared before the deferred work is replayed, so the queued remove calls below act at
        // once instead of queuing again.
        this.isInvalidating = false;

        if (this.pendingRemoval) {
            this.pendingRemoval = false;
            Menu list = this.removals;
            int count = list.size;
            for (int i = 0; i < count; i++) {
                BaseInsetsNode pending = (BaseInsetsNode) list.get(i);
                this.remove(pending);
            }
            list.clear();
        }

        if (this.pendingNotify) {
            this.pendingNotify = false;
            this.flush();
        }

        if (this.pendingClear) {
            this.pendingClear = false;
            root.items.clear();
        }

        return result;
    }

    /**
     * Cancels every direct child of the root, then clears the root's items. During dispatch it
     * only marks pendingNotify. When pendingClear is already set, it returns without clearing and
     * leaves the items for dispatch to clear.
     */
    public final void flush() {
        if (this.isInvalidating) {
            this.pendingNotify = true;
            return;
        }
        Tracker root = this.nodes;
        ItemList itemList = root.items;
        Object[] values = itemList.values;
        int size = itemList.size;
        for (int i = 0; i < size; i++) {
            ObserverNode observerNode = (ObserverNode) values[i];
            observerNode.cancel();
        }
        if (this.pendingClear) {
            this.pendingClear = true;
            return;
        }
        root.items.clear();
    }

    /**
     * Searches the whole tree depth-first using the root's shared stack, which is cleared first.
     * Each ObserverNode whose node equals the argument is detached from its parent and cancelled,
     * and its subtree is not searched. During dispatch the node is queued instead.
     */
    public final void remove(BaseInsetsNode node) {
        if (this.isInvalidating) {
            this.pendingRemoval = true;
            this.removals.add(node);
            return;
        }
        Tracker root = this.nodes;
        Menu stack = root.stack;
        stack.clear();
        stack.add(root);
        while (stack.isNotEmpty()) {
            Tracker parent = (Tracker) stack.removeAt(stack.size - 1);
            int i = 0;
            while (i < parent.items.size) {
                ObserverNode child = (ObserverNode) parent.items.values[i];
                if (child.node.equals(node)) {
                    // Removal shifts the next child into this index
                    parent.items.remove(child);
                    child.cancel();
                } else {
                    // Non-matching children are pushed so that their own items get searched too.
                    stack.add(child);
                    i++;
                }
            }
        }
    }
}
