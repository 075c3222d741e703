package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateAction implements Function1 {
    /**
     * Branch selector for invoke: 0, 2 and 4 update uiState; 1, 6 and any value above 8 apply
     * noteActions.withNoteState; 3 and 5 apply noteEnricher.c; 7 applies
     * noteFilter.withUpdatedFlags; 8 applies applyWotState.
     */
    public final byte kind;
    public final ProfileFeedViewModel owner;

    public StateUpdateAction(ProfileFeedViewModel profileFeedViewModel, byte kind) {
        this.kind = kind;
        this.owner = profileFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ArrayList updated = null;
        ProfileFeedViewModel block = this.owner;
        switch (b) {
            case 0: {
                qb7 satiShowMessageTime = (qb7) obj;
                MutableStateFlow mutableStateFlow = block.uiState;
                Object current;
                ProfileUiState it;
                // Reads the current state and repeats while mutableStateFlow.k reports failure,
                // rebuilding the copy from the fresh value each time. A null argument keeps the
                // existing message; otherwise k02.o of the argument replaces it.
                do {
                    current = mutableStateFlow.getValue();
                    it = (ProfileUiState) current;
                } while (!mutableStateFlow.compareAndSet(current, ProfileUiState.copy(it, null, null, satiShowMessageTime != null ? k02.o(satiShowMessageTime) : it.message, null, null, false, false, false, false, null, null, null, null, false, null, false, false, null, 1048559)));
                return unit;
            }
            case 1: {
                List items = (List) obj;
                items.getClass();
                NoteStateApplier actions = block.noteActions;
                int i = 0;
                int size = items.size();
                while (i < size) {
                    Object item = items.get(i);
                    NoteHolder it2 = actions.withNoteState((NoteHolder) item);
                    // Copy-on-write: no list is allocated until the first element whose mapped
                    // value is a different object, compared by reference, so an equal but new
                    // object still counts as a change. At that point a list sized to the input is
                    // created, the earlier unchanged elements are carried over by the tq4.d loop,
                    // and from then on every mapped element is appended. Example: for [a, b, c]
                    // where only b changes, the list is created at i = 1 holding a, then b' and c
                    // are added.
                    if (updated == null && it2 != item) {
                        updated = new ArrayList(items.size());
                        for (int j = 0; j < i; j = tq4.d(items, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it2);
                    }
                    i++;
                }
                // When every mapped element was the same object, the input list itself is
                // returned, so an empty or unchanged list causes no allocation.
                return updated != null ? updated : items;
            }
            case 2: {
                qb7 satiShowMessageTime2 = (qb7) obj;
                MutableStateFlow mutableStateFlow2 = block.uiState;
                Object current2;
                ProfileUiState it3;
                // Same retry loop as kind 0, but the copy starts from mapLists with a kind 3
                // action, so every list in the state is run through noteEnricher.c before the
                // message rule is applied.
                do {
                    current2 = mutableStateFlow2.getValue();
                    it3 = (ProfileUiState) current2;
                } while (!mutableStateFlow2.compareAndSet(current2, ProfileUiState.copy(it3.mapLists(new StateUpdateAction(block, (byte) 3)), null, null, satiShowMessageTime2 != null ? k02.o(satiShowMessageTime2) : it3.message, null, null, false, false, false, false, null, null, null, null, false, null, false, false, null, 1048559)));
                return unit;
            }
            case 3: {
                List items2 = (List) obj;
                items2.getClass();
                NoteEnricher enricher = block.noteEnricher;
                int i4 = 0;
                int size2 = items2.size();
                // Same copy-on-write mapping as kind 1, using noteEnricher.c; kind 2 reaches this
                // branch through mapLists.
                while (i4 < size2) {
                    Object item2 = items2.get(i4);
                    NoteHolder it4 = enricher.c((NoteHolder) item2);
                    if (updated == null && it4 != item2) {
                        updated = new ArrayList(items2.size());
                        for (int j = 0; j < i4; j = tq4.d(items2, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it4);
                    }
                    i4++;
                }
                return updated != null ? updated : items2;
            }
            case 4: {
                qb7 satiShowMessageTime3 = (qb7) obj;
                // Unlike kinds 0 and 2, a null argument leaves uiState untouched instead of
                // writing a copy with the same message.
                if (satiShowMessageTime3 != null) {
                    MutableStateFlow mutableStateFlow3 = block.uiState;
                    Object current3;
                    do {
                        current3 = mutableStateFlow3.getValue();
                    } while (!mutableStateFlow3.compareAndSet(current3, ProfileUiState.copy((ProfileUiState) current3, null, null, k02.o(satiShowMessageTime3), null, null, false, false, false, false, null, null, null, null, false, null, false, false, null, 1048559)));
                }
                return unit;
            }
            case 5: {
                List items3 = (List) obj;
                items3.getClass();
                NoteEnricher enricher2 = block.noteEnricher;
                int i4 = 0;
                int size3 = items3.size();
                // Same mapping as kind 3, with noteEnricher.c.
                while (i4 < size3) {
                    Object item3 = items3.get(i4);
                    NoteHolder it5 = enricher2.c((NoteHolder) item3);
                    if (updated == null && it5 != item3) {
                        updated = new ArrayList(items3.size());
                        for (int j = 0; j < i4; j = tq4.d(items3, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it5);
                    }
                    i4++;
                }
                return updated != null ? updated : items3;
            }
            case 6: {
                List items4 = (List) obj;
                items4.getClass();
                NoteStateApplier actions2 = block.noteActions;
                int i6 = 0;
                int size4 = items4.size();
                // Same mapping as kind 1, with noteActions.withNoteState.
                while (i6 < size4) {
                    Object item4 = items4.get(i6);
                    NoteHolder it6 = actions2.withNoteState((NoteHolder) item4);
                    if (updated == null && it6 != item4) {
                        updated = new ArrayList(items4.size());
                        for (int j = 0; j < i6; j = tq4.d(items4, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it6);
                    }
                    i6++;
                }
                return updated != null ? updated : items4;
            }
            case 7: {
                List items5 = (List) obj;
                items5.getClass();
                NoteFilter noteFilter = block.noteFilter;
                int i6 = 0;
                int size5 = items5.size();
                // Same copy-on-write mapping, using noteFilter.withUpdatedFlags.
                while (i6 < size5) {
                    Object item5 = items5.get(i6);
                    NoteHolder it7 = noteFilter.withUpdatedFlags((NoteHolder) item5);
                    if (updated == null && it7 != item5) {
                        updated = new ArrayList(items5.size());
                        for (int j = 0; j < i6; j = tq4.d(items5, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it7);
                    }
                    i6++;
                }
                return updated != null ? updated : items5;
            }
            case 8: {
                List items6 = (List) obj;
                items6.getClass();
                int i6 = 0;
                int size6 = items6.size();
                while (i6 < size6) {
                    Object item6 = items6.get(i6);
                    // Same copy-on-write mapping, calling the model's own applyWotState rather
                    // than a helper field.
                    NoteHolder it8 = block.applyWotState((NoteHolder) item6);
                    if (updated == null && it8 != item6) {
                        updated = new ArrayList(items6.size());
                        for (int j = 0; j < i6; j = tq4.d(items6, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it8);
                    }
                    i6++;
                }
                return updated != null ? updated : items6;
            }
            default: {
                List items7 = (List) obj;
                items7.getClass();
                NoteStateApplier actions3 = block.noteActions;
                int i6 = 0;
                int size7 = items7.size();
                // Reached for any kind not matched above; maps with noteActions.withNoteState like
                // kinds 1 and 6.
                while (i6 < size7) {
                    Object item7 = items7.get(i6);
                    NoteHolder it9 = actions3.withNoteState((NoteHolder) item7);
                    if (updated == null && it9 != item7) {
                        updated = new ArrayList(items7.size());
                        for (int j = 0; j < i6; j = tq4.d(items7, j, updated, j, 1)) {
                        }
                    }
                    if (updated != null) {
                        updated.add(it9);
                    }
                    i6++;
                }
                return updated != null ? updated : items7;
            }
        }
    }
}
