/*
 * The pinned lists PinnedListContent shows under the feed's header (Logger4.ReorderablePinnedLists
 * draws them when there are two or more): each a RemoteUserList (address and title) in tab order,
 * and the one whose tab is open, or null for the feed itself. x6 kind 18 opens one.
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import java.util.List;
import java.util.Objects;

public final class PinnedListsState {
    public final List lists;
    public final ListAddress selected;

    public PinnedListsState(List lists, ListAddress selected) {
        this.lists = lists;
        this.selected = selected;
    }

    /** The same lists with [address]'s tab open. */
    public PinnedListsState select(ListAddress address) {
        return new PinnedListsState(lists, address);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PinnedListsState && ((PinnedListsState) other).lists.equals(lists)
                && Objects.equals(((PinnedListsState) other).selected, selected);
    }

    @Override
    public int hashCode() {
        return lists.hashCode() * 31 + Objects.hashCode(selected);
    }
}
