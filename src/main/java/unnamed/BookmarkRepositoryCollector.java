/*
 * Rebuilds the bookmark state held in the repository's state flow, with the kind of rebuild chosen
 * by the mode byte fixed at construction. Modes 0 to 5 replace each current item with a copy whose
 * holder has gone through a per-mode function, and null holders stay null. Any other mode resolves
 * the repository's pendingItems and merges them into the state together with a received Set. Mode
 * 0 also rewrites pendingItems from a received Map, so a later default-mode call merges that
 * rewritten list. Every branch returns ec7.a once its update lands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class BookmarkRepositoryCollector implements bz1 {
    /**
     * Selects the switch branch in f: modes 0 to 5 have their own branches, and every other value
     * takes the default branch, which casts the argument to Set.
     */
    public final byte mode;
    public final BookmarkRepository repository;

    public BookmarkRepositoryCollector(BookmarkRepository repository, byte mode) {
        this.mode = mode;
        this.repository = repository;
    }

    // Each mode rewrites the bookmark state in a compare-and-set loop until the update sticks.
    @Override
    public final Object f(Object obj, cu0 continuation) {
        ec7 unit = ec7.a;
        byte mode = this.mode;
        BookmarkRepository bookmarkRepository = this.repository;
        switch (mode) {
            case 0: {
                // Mode 0 requires a Map argument, which is handed to NoteResolver.resolve for
                // every non-null holder; any other type throws ClassCastException here.
                Map map = (Map) obj;
                Iterable<BookmarkItem> iterable = bookmarkRepository.pendingItems;
                ArrayList arrayList = new ArrayList(vi0.L(iterable, 10));
                for (BookmarkItem bookmarkItem : iterable) {
                    NoteHolder noteHolder = bookmarkItem.holder;
                    arrayList.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? NoteResolver.resolve(noteHolder, map) : null));
                }
                // pendingItems is replaced once, before and outside the retry loop, so a failed
                // swap below never remaps it a second time.
                bookmarkRepository.pendingItems = arrayList;
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    // The list is rebuilt from the snapshot read on this attempt, so a retry after
                    // a rejected swap never writes items derived from stale state.
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        NoteHolder noteHolder = bookmarkItem.holder;
                        newItems.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? NoteResolver.resolve(noteHolder, map) : null));
                    }
                    // k receives the exact value read above; if it returns false, the loop reads
                    // the flow again and repeats the whole mapping.
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            case 1: {
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        // Unlike the other modes, every item goes to clearMissingKey whole,
                        // including items whose holder is null.
                        newItems.add(bookmarkRepository.clearMissingKey(bookmarkItem));
                    }
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            case 2: {
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        NoteHolder noteHolder = bookmarkItem.holder;
                        // publish runs inside the retry loop, so a rejected swap calls it again
                        // for every holder on the next attempt.
                        newItems.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? bookmarkRepository.eventPublisher.publish(noteHolder) : null));
                    }
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            case 3: {
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        NoteHolder noteHolder = bookmarkItem.holder;
                        // Modes 3 and 4 run the same body, with each holder going through
                        // itemResolver.resolve.
                        newItems.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? bookmarkRepository.itemResolver.resolve(noteHolder) : null));
                    }
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            case 4: {
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        NoteHolder noteHolder = bookmarkItem.holder;
                        newItems.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? bookmarkRepository.itemResolver.resolve(noteHolder) : null));
                    }
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            case 5: {
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    Iterable<BookmarkItem> items = bookmarkState.items;
                    ArrayList newItems = new ArrayList(vi0.L(items, 10));
                    for (BookmarkItem bookmarkItem : items) {
                        NoteHolder noteHolder = bookmarkItem.holder;
                        // Each holder is replaced with the value applyBadge returns for it.
                        newItems.add(BookmarkItem.copy(bookmarkItem, noteHolder != null ? bookmarkRepository.applyBadge(noteHolder) : null));
                    }
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, newItems, null, null, 14));
                }
                return unit;
            }
            default: {
                // The Set is used twice per attempt: as an input to mergeItems and as a value
                // stored in the new state.
                Set set = (Set) obj;
                bh6 stateFlow = bookmarkRepository.stateFlow;
                boolean updated = false;
                while (!updated) {
                    Object value = stateFlow.getValue();
                    BookmarkState bookmarkState = (BookmarkState) value;
                    // This branch only reads pendingItems, so whatever mode 0 last stored there is
                    // what gets resolved and merged.
                    Iterable<BookmarkItem> pending = bookmarkRepository.pendingItems;
                    ArrayList resolved = new ArrayList(vi0.L(pending, 10));
                    for (BookmarkItem bookmarkItem : pending) {
                        resolved.add(bookmarkRepository.resolveItem(bookmarkItem));
                    }
                    // Tag names are collected again on each attempt, and mergeItems combines the
                    // snapshot's items with the freshly resolved pending items.
                    updated = stateFlow.k(value, BookmarkState.copy(bookmarkState, bookmarkRepository.mergeItems(bookmarkState.items, resolved, set, bookmarkRepository.collectTagNames()), null, set, 6));
                }
                return unit;
            }
        }
    }
}
