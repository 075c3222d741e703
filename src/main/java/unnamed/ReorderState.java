/*
 * Tracks a drag-to-reorder gesture in a lazy list. startDrag stores the items and the dragged key
 * and index. Each dragBy adds finger movement to offset and, when the dragged item's center lies
 * over another visible item, moves it within the stored list. onDragStopped clears the drag and
 * reports start and end indices. items, draggedKey and offset are Compose snapshot state, so
 * readers recompose on change; with no dragged key the other methods do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReorderState {
    /**
     * Returns the list's visible item infos on each call, so dragBy sees the latest layout
     * offsets.
     */
    public final Function0 scrollState;
    /**
     * Maps an item to its key; dragBy compares these with LazyListItemInfo keys via equals, so
     * they must be the keys the list was laid out with.
     */
    public final Function1 keyOf;
    public final MutableState items;
    public final MutableState draggedKey;
    /**
     * Pixels the dragged item is shifted from its laid-out top; each dy adds to it and a swap
     * corrects it.
     */
    public final MutableFloatState offset;
    /**
     * Index of the dragged item when startDrag ran, -1 if absent or idle; onDragStopped reports it
     * as the move source.
     */
    public int draggedIndex;
    /**
     * Laid-out top the dragged item had at the last swap; while the list still reports that top,
     * dragBy looks for no new target.
     */
    public Integer pendingIndex;

    public ReorderState(LazyListState listState, Function1 keyOf) {
        Function0 scrollableState = () -> listState.getLayoutInfo().getVisibleItemsInfo();
        this.keyOf = keyOf;
        this.scrollState = scrollableState;
        this.items = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.draggedKey = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.offset = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
        this.draggedIndex = -1;
    }

    public final void dragBy(float dy) {
        Object currentKey = this.draggedKey.getValue();
        if (currentKey == null) {
            return;
        }
        MutableFloatState mP = this.offset;
        mP.setFloatValue(mP.getFloatValue() + dy);
        Iterable visibleItems = (List) this.scrollState.invoke();
        Iterator it = visibleItems.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((LazyListItemInfo) found).getKey().equals(currentKey)) {
                break;
            }
        }
        LazyListItemInfo draggingItem = (LazyListItemInfo) found;
        if (draggingItem == null) {
            return;
        }
        int top = draggingItem.getOffset();
        Integer lastSwappedAt = this.pendingIndex;
        // A changed top means the previous swap has been laid out, so a new target may be searched
        // for.
        if (lastSwappedAt == null || lastSwappedAt.intValue() != top) {
            this.pendingIndex = null;
            // Example: offset 40, top 100 and size 50 give a center of 40 + 100 + 25 = 165.
            float draggedCenterY = mP.getFloatValue() + top + (draggingItem.getSize() / 2.0f);
            Iterable currentItems = getItems();
            ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentItems, 10));
            for (Object item : currentItems) {
                keys.add(this.keyOf.invoke(item));
            }
            // Only visible items whose keys are in items, other than the dragged one, can be
            // targets.
            Set validKeys = CollectionsKt.toSet(keys);
            // Find the visible item under the dragged item's center.
            LazyListItemInfo hovered = null;
            for (Object element : visibleItems) {
                LazyListItemInfo candidate = (LazyListItemInfo) element;
                if (candidate.getKey().equals(currentKey) || !validKeys.contains(candidate.getKey())) {
                    continue;
                }
                int itemTop = candidate.getOffset();
                // Bounds are strict: an item at top 150 with size 50 is hit by center 165, but a
                // center of exactly 150 or 200 hits nothing.
                if (draggedCenterY > ((float) itemTop) && draggedCenterY < ((float) (itemTop + candidate.getSize()))) {
                    hovered = candidate;
                    break;
                }
            }
            if (hovered == null) {
                return;
            }
            int fromIndex;
            int index = 0;
            Iterator fromIterator = getItems().iterator();
            while (true) {
                if (!fromIterator.hasNext()) {
                    fromIndex = -1;
                    break;
                }
                if (Intrinsics.areEqual(this.keyOf.invoke(fromIterator.next()), currentKey)) {
                    fromIndex = index;
                    break;
                }
                index++;
            }
            int toIndex;
            int i = 0;
            Iterator toIterator = getItems().iterator();
            while (true) {
                if (!toIterator.hasNext()) {
                    toIndex = -1;
                    break;
                }
                if (Intrinsics.areEqual(this.keyOf.invoke(toIterator.next()), hovered.getKey())) {
                    toIndex = i;
                    break;
                }
                i++;
            }
            if (fromIndex >= 0 && toIndex >= 0) {
                List mutableItems = CollectionsKt.toMutableList((Iterable) getItems());
                // Remove then insert puts the dragged item at the hovered item's old index: [A, B,
                // C] moving 0 to 1 becomes [B, A, C]; the copy replaces items, leaving the
                // caller's list unchanged.
                mutableItems.add(toIndex, mutableItems.remove(fromIndex));
                this.items.setValue(mutableItems);
                // Keeps the drawn position fixed as the item changes slot: offset 40 becomes 40 +
                // (100 - 150) = -10, and new top 150 minus 10 is 140, the same as 100 + 40.
                mP.setFloatValue(mP.getFloatValue() + (top - hovered.getOffset()));
                this.pendingIndex = Integer.valueOf(top);
            }
        }
    }

    /**
     * Finds where the dragged key sits now, clears all drag state, then calls onMove(start, end)
     * only when both indices were found and differ.
     */
    public final void onDragStopped(Function2 onMove) {
        Object currentKey = this.draggedKey.getValue();
        if (currentKey == null) {
            return;
        }
        int toIndex;
        int index = 0;
        Iterator iterator = getItems().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                toIndex = -1;
                break;
            }
            if (Intrinsics.areEqual(this.keyOf.invoke(iterator.next()), currentKey)) {
                toIndex = index;
                break;
            }
            index++;
        }
        int from = this.draggedIndex;
        // State is cleared before onMove runs, so the callback sees no active drag.
        this.draggedKey.setValue(null);
        this.offset.setFloatValue(0.0f);
        this.draggedIndex = -1;
        this.pendingIndex = null;
        if (from >= 0 && toIndex >= 0 && from != toIndex)
            onMove.invoke(from, toIndex);
    }

    public final List getItems() {
        return (List) this.items.getValue();
    }

    /**
     * The first argument is an item, not a key: its key comes from keyOf. draggedIndex becomes the
     * first position in the new items whose key equals it, or -1.
     */
    public final void startDrag(Object key, List items) {
        this.items.setValue(items);
        Object drKey = this.keyOf.invoke(key);
        this.draggedKey.setValue(drKey);
        this.offset.setFloatValue(0.0f);
        this.pendingIndex = null;
        int index = 0;
        Iterator iterator = getItems().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(this.keyOf.invoke(iterator.next()), this.draggedKey.getValue())) {
                break;
            }
            index++;
        }
        this.draggedIndex = index;
    }
}
