/*
 * Flow collector that folds incoming values into a ContactListModel's shared state cell, with kind
 * choosing how. Kind 0 attaches profiles from a map to the list items, kind 1 stores a status's
 * value and extra, and any other kind stores an integer. Each branch reads the current state,
 * builds an updated copy and retries compareAndSet until no concurrent update got in between.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Map;

public final class ListStateUpdater implements ValueSink {
    public final byte kind;
    public final ContactListModel owner;

    public ListStateUpdater(ContactListModel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        Unit unit = Unit.a;
        ContactListModel owner = this.owner;
        switch (kind) {
            case 0: {
                // Attach loaded profiles to the matching items of both lists
                Map profiles = (Map) value;
                StateCell state = owner.state;
                Object current;
                ContactListState listState;
                ArrayList items;
                ArrayList extraItems;
                // Both lists are rebuilt on every retry, because a failed compareAndSet means the
                // state changed and lists built from the old state would be stale.
                do {
                    current = state.getValue();
                    listState = (ContactListState) current;
                    Iterable oldItems = listState.items;
                    items = new ArrayList<>(CollectionUtils.sizeOrDefault(oldItems, 10));
                    for (ContactItem item : (Iterable<ContactItem>) oldItems) {
                        // Profiles are matched by the contact's pubkey; items with no entry in the
                        // map are kept as they are.
                        Profile profile = (Profile) profiles.get(item.contact.pubkey);
                        if (profile != null) {
                            item = ContactItem.withProfile(item, profile);
                        }
                        items.add(item);
                    }
                    Iterable oldExtraItems = listState.extraItems;
                    extraItems = new ArrayList<>(CollectionUtils.sizeOrDefault(oldExtraItems, 10));
                    for (ContactItem item : (Iterable<ContactItem>) oldExtraItems) {
                        Profile profile = (Profile) profiles.get(item.contact.pubkey);
                        if (profile != null) {
                            item = ContactItem.withProfile(item, profile);
                        }
                        extraItems.add(item);
                    }
                } while (!state.compareAndSet(current,
                        ContactListState.copy(listState, items, extraItems, false, null, null, 0, null, 252)));
                return unit;
            }
            case 1: {
                // The status's value and extra are written into the state, with null passed for
                // both lists.
                ListStatus status = (ListStatus) value;
                StateCell state = owner.state;
                Object current;
                while (!state.compareAndSet(current = state.getValue(),
                        ContactListState.copy((ContactListState) current, null, null, false, status.value, status.extra, 0, null, 207))) {
                }
                return unit;
            }
            default: {
                // The incoming value must be a Number, and its int value is what gets stored.
                int intValue = ((Number) value).intValue();
                StateCell state = owner.state;
                Object current;
                // The empty loop body just retries, rereading the state each time, until
                // compareAndSet succeeds against the value it read.
                while (!state.compareAndSet(current = state.getValue(),
                        ContactListState.copy((ContactListState) current, null, null, false, null, null, intValue, null, 191))) {
                }
                return unit;
            }
        }
    }
}
