/*
 * Adapts one wrapped Function1 by rewriting its input before forwarding, with the rewrite chosen
 * by the kind byte fixed at construction. The float kinds rescale a 0 to 1 progress into a
 * sub-range. The other kinds cast, convert or unwrap objects, and some of them return the
 * callback's result or a value built from it. Kind 6 also adds the returned snapshot's id to the
 * static SnapshotRegistry.openIds.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotIdSet;

public final class CallbackDispatcher implements Function1 {
    public final byte kind;
    public final Function1 callback;

    public CallbackDispatcher(Function1 sourceCallback, byte kind) {
        this.kind = kind;
        this.callback = sourceCallback;
    }

    @Override

    public final Object invoke(Object input) {
        byte type = this.kind;
        Function1 action = this.callback;
        // Float kinds map input onto sub-ranges: kind 0 onto 0 to 0.1, kind 1 onto 0.1 to 1, kind
        // 8 onto 0 to 0.9, and every other unlisted kind onto 0.9 to 1. For input 0.5 they forward
        // 0.05, 0.55, 0.45 and 0.95 respectively.
        switch (type) {
            case 0:
                action.invoke(((Float) input) * 0.1f);
                return Unit.INSTANCE;
            case 1:
                action.invoke((0.9f * ((Float) input)) + 0.1f);
                return Unit.INSTANCE;
            case 2:
                Uri uri = (Uri) input;
                action.invoke(TagUtils.fromUri(uri));
                return Unit.INSTANCE;
            case 3:
                LinkTarget nip19Uri = (LinkTarget) input;
                // getClass makes a null input throw NullPointerException before the callback runs;
                // kinds 5 and 7 do the same.
                nip19Uri.getClass();
                action.invoke(nip19Uri);
                return Unit.INSTANCE;
            case 4:
                TreeNode it = (TreeNode) input;
                Object handled = null;
                if (it instanceof GestureNode) {
                    // A GestureNode's target goes to the callback and its Boolean is returned. For
                    // any other node, CoroutineErrors.fail is called and the callback never runs.
                    handled = ((Boolean) action.invoke(((GestureNode) it).target)).booleanValue();
                } else {
                    CoroutineErrors.fail("Node is not a GestureNode instance");
                }
                return handled;
            case 5:
                ItemGroup group = (ItemGroup) input;
                group.getClass();
                // A null list from the callback yields null; otherwise the list is paired with the
                // group's remaining items.
                List list = (List) action.invoke(group.head);
                Object merged = null;
                if (list != null) {
                    List tail = group.items;
                    merged = new MergedGroup(list, tail);
                }
                return merged;
            case 6:
                SnapshotIdSet ids = (SnapshotIdSet) input;
                StateSnapshot snapshot = (StateSnapshot) action.invoke(ids);
                // openIds is shared static state, so the read-and-replace runs under the registry
                // lock so that concurrent callers cannot drop each other's ids.
                synchronized (SnapshotRegistry.lock) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.plus(snapshot.id());
                }
                return snapshot;
            case 7:
                Long timestamp = (Long) input;
                timestamp.getClass();
                Object result2 = action.invoke(timestamp);
                return result2;
            case 8:
                action.invoke((Float) input * 0.9f);
                return Unit.INSTANCE;
            default:
                action.invoke((0.1f * ((Float) input)) + 0.9f);
                return Unit.INSTANCE;
        }
    }
}
