/*
 * Renders one row of a lazily built feed: the note at the given position, preceded by its chain's
 * ancestor notes when it belongs to a conversation chain. invoke reads the current FeedUiState
 * from uiState to find the chain. It then resolves each ancestor id through the ancestors,
 * mutedAncestors and pending collections, choosing a full note or a pending, muted or missing
 * placeholder. Every handler given to noteUi is remembered in the composition and rebuilt only
 * when the actions object, the view model or the note it captures changes. The ancestors and the
 * note share one column node, which is followed by a spacer.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.ComposedModifierKt;

/**
 * A four-argument function shaped like a lazy list item body (scope, index, composer, change
 * flags); the feed state and callbacks it reads are captured at construction.
 */
public final class FeedItemContent implements Function4 {
    /**
     * Indexed directly by the item position, so the position must lie within its bounds.
     */
    public final List notes;
    /**
     * Holds a FeedUiState, which is read afresh at each lookup rather than once per row.
     */
    public final MutableState uiState;
    /**
     * Supplies the author, tip, avatar, menu and more handlers and is captured by the
     * NoteActionLambda callbacks.
     */
    public final NoteActions actions;
    /**
     * Captured by the HandlerLambda and ActionLambda callbacks.
     */
    public final FeedViewModel handlers;
    /**
     * Passed unchanged to every noteUi call.
     */
    public final ScrollStateHolder scrollState;
    /**
     * Holds a Set of ids; a muted ancestor is drawn as a full note only when its id is in this
     * set, and the muted placeholder's callback is given this holder.
     */
    public final MutableState pendingIds;
    /**
     * Holds the Map passed to noteUi as its value argument, for ancestors and the main note alike.
     */
    public final State mutedAncestorsState;

    public FeedItemContent(List notes, MutableState uiState, NoteActions actions, FeedViewModel handlers, ScrollStateHolder scrollState, MutableState pendingIds, State mutedAncestorsState) {
        this.notes = notes;
        this.uiState = uiState;
        this.actions = actions;
        this.handlers = handlers;
        this.scrollState = scrollState;
        this.pendingIds = pendingIds;
        this.mutedAncestorsState = mutedAncestorsState;
    }

    /**
     * Lays out the row for the given position and returns Unit; the work is skipped when the
     * change flags show nothing relevant changed.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        LazyItemScope item = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer composer1 = (Composer) composer;
        int changedFlags = ((Number) changed).intValue();
        int dirty;
        // Bits 0x6 track the item scope: if the caller left them unset, 4 marks it changed and 2
        // unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (composer1.changed(item) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Bits 0x30 track the position the same way, with 32 for changed and 16 for unchanged.
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer1.changed(position) ? 32 : 16;
        }
        // Declared here so the loop can set it for each ancestor; it stays false for the first
        // one.
        boolean hasPrevious = false;
        // The mask 0x93 keeps bits 0, 1, 4 and 7; the row is skipped only when they equal 146,
        // that is, both inputs unchanged with bit 7 set and bit 0 clear.
        if (composer1.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            NoteUi entry = (NoteUi) notes.get(position);
            composer1.startReplaceableGroup(-2048888820);
            State uiStateHolder = this.uiState;
            // A null chain means the note stands alone: no ancestors are drawn, and the test tag
            // uses the entry prefix.
            ChainEntry chain = (ChainEntry) ((FeedUiState) uiStateHolder.getValue()).chains.get(entry.note.id);
            Note note = entry.note;
            String shortId;
            String prefix;
            if (chain != null) {
                shortId = StringsKt.take(note.id, 8);
                prefix = "conversation-";
            } else {
                shortId = StringsKt.take(note.id, 8);
                prefix = "entry-";
            }
            // The tag is the prefix plus at most the first 8 characters of the id; for example, an
            // id beginning abcdef0123 in a chain gives conversation-abcdef01.
            String tag = prefix.concat(shortId);
            Modifier taggedModifier = TestTagKt.testTag(Modifier.Companion, tag);
            // The row is one column stacked from the top; the ancestors and the note are its
            // children until endNode below.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), PlatformHelper.TOP_BIAS, composer1, 0);
            int hashCode = composer1.getCompoundKeyHash();
            CompositionLocalMap localScope = composer1.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer1, taggedModifier);
            ComposeNodes.Applier.getClass();
            composer1.startReusableNode();
            // A new column node is created on first insertion; otherwise the existing one is
            // reused.
            if (composer1.getInserting()) {
                composer1.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer1.useNode();
            }
            // Measure policy, locals and key hash are written, the block is closed, and then the
            // modifier carrying the test tag is applied.
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer1, measurePolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer1, localScope);
            Integer boxedHash = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer1, boxedHash);
            ProviderRegistry.endBlock(composer1);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer1, modifier);
            ArrayList ancestorIds;
            // ancestorIds is non-null only when chain is non-null, which the loop relies on when
            // it reads chain.expanded.
            if (chain != null) {
                ancestorIds = chain.ids;
            } else {
                ancestorIds = null;
            }
            State mutedState = this.mutedAncestorsState;
            FeedViewModel viewModel = this.handlers;
            EmptyMarker empty = Composer.Companion.getEmpty();
            NoteActions noteActions = this.actions;
            // The two branches use different group keys, so switching between having and not
            // having ancestors does not reuse each other's slots.
            if (ancestorIds == null) {
                composer1.startReplaceableGroup(977031562);
                composer1.endReplaceGroup();
            } else {
                composer1.startReplaceableGroup(977031563);
                int size = ancestorIds.size();
                int index1 = 0;
                int itemIndex = 0;
                // Walks the ids in chain order, with itemIndex counting from 0.
                while (index1 < size) {
                    Object element = ancestorIds.get(index1);
                    index1++;
                    int next = itemIndex + 1;
                    // itemIndex turns negative only after int overflow, which is reported as an
                    // index overflow.
                    if (itemIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String ancestorId = (String) element;
                    // Every ancestor after the first is told that a previous item exists.
                    if (itemIndex > 0) {
                        hasPrevious = true;
                    }
                    // Resolution order: the ancestors map first, then mutedAncestors, where a
                    // muted note counts only if its id is in pendingIds.
                    NoteUi ancestor = (NoteUi) ((FeedUiState) uiStateHolder.getValue()).ancestors.get(ancestorId);
                    State pendingState = this.pendingIds;
                    if (ancestor == null) {
                        ancestor = (NoteUi) ((FeedUiState) uiStateHolder.getValue()).mutedAncestors.get(ancestorId);
                        // A muted note whose id is not in pendingIds is dropped, so it falls
                        // through to the placeholder branches.
                        if (ancestor == null || !((Set) pendingState.getValue()).contains(ancestorId)) {
                            ancestor = null;
                        }
                    }
                    // An unresolved id in the state's pending set shows the pending placeholder;
                    // because this test runs before the muted one, an id in both gets the pending
                    // placeholder.
                    if (ancestor == null && ((FeedUiState) uiStateHolder.getValue()).pending.contains(ancestorId)) {
                        composer1.startReplaceableGroup(2072925905);
                        EmptySerializers.pendingAncestorItem(hasPrevious, true, null, composer1, 48);
                        composer1.endReplaceGroup();
                    } else if (ancestor == null && ((FeedUiState) uiStateHolder.getValue()).mutedAncestors.containsKey(ancestorId)) {
                        composer1.startReplaceableGroup(2072929978);
                        boolean mutedInvalid = composer1.changed(pendingState) | composer1.changed(ancestorId);
                        Object mutedRemembered = composer1.rememberedValue();
                        if (mutedInvalid || mutedRemembered == empty) {
                            mutedRemembered = new PendingLambda(ancestorId, pendingState, (byte) 1);
                            composer1.updateRememberedValue(mutedRemembered);
                        }
                        EmptySerializers.mutedAncestorItem(hasPrevious, true, (ValueProvider2) mutedRemembered, null, composer1, 48);
                        composer1.endReplaceGroup();
                    } else if (ancestor == null) {
                        composer1.startReplaceableGroup(2072934325);
                        EmptySerializers.missingAncestorItem(hasPrevious, true, null, composer1, 48);
                        composer1.endReplaceGroup();
                    } else {
                        composer1.startReplaceableGroup(-163423130);
                        Function1 onAuthor = noteActions.onAuthor;
                        Function1 onTip = noteActions.onTip;
                        Function1 onAvatar = noteActions.onAvatar;
                        Function2 onMenu = noteActions.onMenu;
                        Function1 onMore = noteActions.onMore;
                        Map value = (Map) mutedState.getValue();
                        // Remembered slots are consumed in call order, so these nine steps must
                        // run in the same number and order on every composition of this group;
                        // making one conditional would hand later callbacks the wrong slot.
                        boolean firstInvalid = composer1.changed(noteActions) | composer1.changedInstance(ancestor);
                        Object firstRemembered = composer1.rememberedValue();
                        if (firstInvalid || firstRemembered == empty) {
                            firstRemembered = new NoteActionLambda(noteActions, ancestor, (byte) 1);
                            composer1.updateRememberedValue(firstRemembered);
                        }
                        ValueProvider2 firstCallback = (ValueProvider2) firstRemembered;
                        boolean secondInvalid = composer1.changed(noteActions) | composer1.changedInstance(ancestor);
                        Object secondRemembered = composer1.rememberedValue();
                        if (secondInvalid || secondRemembered == empty) {
                            secondRemembered = new NoteActionLambda(noteActions, ancestor, (byte) 2);
                            composer1.updateRememberedValue(secondRemembered);
                        }
                        ValueProvider2 secondCallback = (ValueProvider2) secondRemembered;
                        boolean thirdInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(ancestor);
                        Object thirdRemembered = composer1.rememberedValue();
                        if (thirdInvalid || thirdRemembered == empty) {
                            thirdRemembered = new HandlerLambda(viewModel, ancestor, (byte) 0);
                            composer1.updateRememberedValue(thirdRemembered);
                        }
                        ValueProvider2 thirdCallback = (ValueProvider2) thirdRemembered;
                        boolean fourthInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(ancestor);
                        Object fourthRemembered = composer1.rememberedValue();
                        if (fourthInvalid || fourthRemembered == empty) {
                            fourthRemembered = new HandlerLambda(viewModel, ancestor, (byte) 1);
                            composer1.updateRememberedValue(fourthRemembered);
                        }
                        ValueProvider2 fourthCallback = (ValueProvider2) fourthRemembered;
                        boolean fifthInvalid = composer1.changed(noteActions) | composer1.changedInstance(ancestor);
                        Object fifthRemembered = composer1.rememberedValue();
                        if (fifthInvalid || fifthRemembered == empty) {
                            fifthRemembered = new NoteActionLambda(noteActions, ancestor, (byte) 3);
                            composer1.updateRememberedValue(fifthRemembered);
                        }
                        ValueProvider2 fifthCallback = (ValueProvider2) fifthRemembered;
                        boolean sixthInvalid = composer1.changed(noteActions) | composer1.changedInstance(ancestor);
                        Object sixthRemembered = composer1.rememberedValue();
                        if (sixthInvalid || sixthRemembered == empty) {
                            sixthRemembered = new NoteActionLambda(noteActions, ancestor, (byte) 4);
                            composer1.updateRememberedValue(sixthRemembered);
                        }
                        ValueProvider2 sixthCallback = (ValueProvider2) sixthRemembered;
                        boolean seventhInvalid = composer1.changed(noteActions) | composer1.changedInstance(ancestor);
                        Object seventhRemembered = composer1.rememberedValue();
                        if (seventhInvalid || seventhRemembered == empty) {
                            seventhRemembered = new NoteActionLambda(noteActions, ancestor, (byte) 5);
                            composer1.updateRememberedValue(seventhRemembered);
                        }
                        ValueProvider2 seventhCallback = (ValueProvider2) seventhRemembered;
                        boolean eighthInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(ancestor);
                        Object eighthRemembered = composer1.rememberedValue();
                        if (eighthInvalid || eighthRemembered == empty) {
                            eighthRemembered = new HandlerLambda(viewModel, ancestor, (byte) 2);
                            composer1.updateRememberedValue(eighthRemembered);
                        }
                        ValueProvider2 eighthCallback = (ValueProvider2) eighthRemembered;
                        boolean lastInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(ancestor);
                        Object lastRemembered = composer1.rememberedValue();
                        if (lastInvalid || lastRemembered == empty) {
                            lastRemembered = new ActionLambda(viewModel, ancestor, (byte) 0);
                            composer1.updateRememberedValue(lastRemembered);
                        }
                        Function1 lastCallback = (Function1) lastRemembered;
                        // The ancestor gets hasPrevious and true in the places where the main note
                        // below gets its chain flags.
                        ModifierFactory.noteUi(ancestor, firstCallback, onAuthor, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback, onTip, onAvatar, onMenu, onMore, value, scrollState, false, false,
                                false, false, hasPrevious, true, lastCallback, composer1, 0, 805306368, 48, 458752);
                        composer1.endReplaceGroup();
                    }
                    // After the first ancestor of an expanded chain, a show-thread item is added;
                    // its remembered callback captures the main entry, not the ancestor.
                    if (itemIndex == 0 && chain.expanded) {
                        composer1.startReplaceableGroup(2072979549);
                        boolean threadInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
                        Object threadRemembered = composer1.rememberedValue();
                        if (threadInvalid || threadRemembered == empty) {
                            threadRemembered = new NoteActionLambda(noteActions, entry, (byte) 0);
                            composer1.updateRememberedValue(threadRemembered);
                        }
                        EmptySerializers.showThreadItem((ValueProvider2) threadRemembered, null, composer1, 0);
                    } else {
                        // An empty group is opened so that the shared endReplaceGroup below is
                        // always balanced.
                        composer1.startReplaceableGroup(-162086720);
                    }
                    composer1.endReplaceGroup();
                    // Reset so the next pass decides it afresh from itemIndex.
                    hasPrevious = false;
                    itemIndex = next;
                }
                composer1.endReplaceGroup();
            }
            // The main note is drawn last in the column, after all of its ancestors.
            Function1 onAuthor = noteActions.onAuthor;
            Function1 onTip = noteActions.onTip;
            Function1 onAvatar = noteActions.onAvatar;
            Function2 onMenu = noteActions.onMenu;
            Function1 onMore = noteActions.onMore;
            Map value = (Map) mutedState.getValue();
            // Exactly one of these is true; they tell noteUi whether the note stands alone or
            // follows its ancestors.
            boolean standalone = chain == null;
            boolean inChain = chain != null;
            // Same remember pattern as for the ancestors, but keyed on entry, using slots that
            // come after the ancestor loop's.
            boolean firstInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
            Object firstRemembered = composer1.rememberedValue();
            if (firstInvalid || firstRemembered == empty) {
                firstRemembered = new NoteActionLambda(noteActions, entry, (byte) 6);
                composer1.updateRememberedValue(firstRemembered);
            }
            ValueProvider2 firstCallback = (ValueProvider2) firstRemembered;
            boolean secondInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
            Object secondRemembered = composer1.rememberedValue();
            if (secondInvalid || secondRemembered == empty) {
                secondRemembered = new NoteActionLambda(noteActions, entry, (byte) 7);
                composer1.updateRememberedValue(secondRemembered);
            }
            ValueProvider2 secondCallback = (ValueProvider2) secondRemembered;
            boolean thirdInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(entry);
            Object thirdRemembered = composer1.rememberedValue();
            if (thirdInvalid || thirdRemembered == empty) {
                thirdRemembered = new HandlerLambda(viewModel, entry, (byte) 3);
                composer1.updateRememberedValue(thirdRemembered);
            }
            ValueProvider2 thirdCallback = (ValueProvider2) thirdRemembered;
            boolean fourthInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(entry);
            Object fourthRemembered = composer1.rememberedValue();
            if (fourthInvalid || fourthRemembered == empty) {
                fourthRemembered = new HandlerLambda(viewModel, entry, (byte) 4);
                composer1.updateRememberedValue(fourthRemembered);
            }
            ValueProvider2 fourthCallback = (ValueProvider2) fourthRemembered;
            boolean fifthInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
            Object fifthRemembered = composer1.rememberedValue();
            if (fifthInvalid || fifthRemembered == empty) {
                fifthRemembered = new NoteActionLambda(noteActions, entry, (byte) 8);
                composer1.updateRememberedValue(fifthRemembered);
            }
            ValueProvider2 fifthCallback = (ValueProvider2) fifthRemembered;
            boolean sixthInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
            Object sixthRemembered = composer1.rememberedValue();
            if (sixthInvalid || sixthRemembered == empty) {
                sixthRemembered = new NoteActionLambda(noteActions, entry, (byte) 9);
                composer1.updateRememberedValue(sixthRemembered);
            }
            ValueProvider2 sixthCallback = (ValueProvider2) sixthRemembered;
            boolean seventhInvalid = composer1.changed(noteActions) | composer1.changedInstance(entry);
            Object seventhRemembered = composer1.rememberedValue();
            if (seventhInvalid || seventhRemembered == empty) {
                seventhRemembered = new NoteActionLambda(noteActions, entry, (byte) 10);
                composer1.updateRememberedValue(seventhRemembered);
            }
            ValueProvider2 seventhCallback = (ValueProvider2) seventhRemembered;
            boolean eighthInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(entry);
            Object eighthRemembered = composer1.rememberedValue();
            if (eighthInvalid || eighthRemembered == empty) {
                eighthRemembered = new HandlerLambda(viewModel, entry, (byte) 5);
                composer1.updateRememberedValue(eighthRemembered);
            }
            ValueProvider2 eighthCallback = (ValueProvider2) eighthRemembered;
            boolean lastInvalid = composer1.changedInstance(viewModel) | composer1.changedInstance(entry);
            Object lastRemembered = composer1.rememberedValue();
            if (lastInvalid || lastRemembered == empty) {
                lastRemembered = new ActionLambda(viewModel, entry, (byte) 1);
                composer1.updateRememberedValue(lastRemembered);
            }
            Function1 lastCallback = (Function1) lastRemembered;
            ModifierFactory.noteUi(entry, firstCallback, onAuthor, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback, onTip, onAvatar, onMenu, onMore, value, scrollState, false, false, false, standalone, inChain,
                    false, lastCallback, composer1, 0, 0, 0, 2555904);
            // Closes the column node opened above; the spacer that follows is its sibling, not its
            // child.
            composer1.endNode();
            // The spacer sits inside the same replaceable group as the column, so both are kept or
            // replaced together.
            Objects2.spacer(null, 0.0F, 0L, composer1, 0, 7);
            composer1.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the previously composed row is kept as it is.
            composer1.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
