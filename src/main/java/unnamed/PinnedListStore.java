/*
 * The account's lists pinned as feed tabs, kept in its synced feed tabs: PinnedListContent
 * unpins a list and moves it through references to unpin and move (ListAddFunction kind 15,
 * SuspendFunctionAdapter kind 8). A pinned list's tab id is its address's text form.
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PinnedListStore extends AddressWriter {

    public PinnedListStore(CoroutineScope scope, TabsSyncer tabs) {
        super(scope, tabs);
    }

    /** Takes the list's tab out of the pinned tabs and the saved tab order; returns at once. */
    public final void unpin(ListAddress address) {
        String id = address.toString();
        Function1<TabsSnapshot, Pair<List<String>, List<String>>> block = snapshot -> {
            if (!snapshot.getTabs().contains(id)) {
                return null;
            }
            List<String> tabs = new ArrayList<>(snapshot.getTabs());
            tabs.remove(id);
            List<String> order = new ArrayList<>(snapshot.getOrder());
            order.remove(id);
            return new Pair<>(tabs, order);
        };
        launch((Function2) (scope, continuation) -> tabs.writeTabs(block, (Continuation) continuation));
    }

    /** Moves the list's tab [by] places (AddressWriteTask); returns at once. */
    public final void move(ListAddress address, int by) {
        launch(new AddressWriteTask(this, address, by, null));
    }
}
