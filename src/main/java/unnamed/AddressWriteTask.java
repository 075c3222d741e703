/*
 * Moves a list address by a number of places in an AddressWriter's store (SuspendFunctionAdapter
 * kind 8, PinnedListStore.move): a write of the feed tabs that shifts the list's tab id among the
 * pinned tabs, and in the saved tab order where it stands there, clamped to the ends (one place
 * back is -1, one on is 1). A list that isn't pinned leaves the tabs as they are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class AddressWriteTask implements kotlin.jvm.functions.Function2 {
    public final AddressWriter writer;
    public final com.melneno.nostr.model.ListAddress address;
    public final int position;
    public final kotlin.coroutines.Continuation completion;

    public AddressWriteTask(AddressWriter writer, com.melneno.nostr.model.ListAddress address, int position, kotlin.coroutines.Continuation completion) {
        this.writer = writer;
        this.address = address;
        this.position = position;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        String id = address.toString();
        Function1<TabsSnapshot, Pair<List<String>, List<String>>> block = snapshot -> {
            if (!snapshot.getTabs().contains(id)) {
                return null;
            }
            return new Pair<>(shifted(snapshot.getTabs(), id, position), shifted(snapshot.getOrder(), id, position));
        };
        // The write is the task's last step, so it runs on the task's own continuation.
        return writer.tabs.writeTabs(block, (Continuation) continuation);
    }

    /** [items] with [id] moved [by] places, clamped to the ends; without [id], [items] itself. */
    static List<String> shifted(List<String> items, String id, int by) {
        int from = items.indexOf(id);
        if (from < 0) {
            return items;
        }
        List<String> moved = new ArrayList<>(items);
        moved.add(RangesKt.coerceIn(from + by, 0, items.size() - 1), moved.remove(from));
        return moved;
    }
}
