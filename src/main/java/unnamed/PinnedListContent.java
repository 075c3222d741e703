/*
 * Renders the pinned-lists content as a two-argument callback. It first checks whether the body
 * should run at all; if so it opens a layout node, sets its four properties, draws the pinned
 * entries through xv.g and a TorStatusSection, and adds a reorderable list tied to the item's
 * PinnedListStore when at least two pinned lists exist. Every input comes from the fields captured
 * at construction. The delegate-style fields are read through getValue on each call, so each
 * invocation sees their current values. Callback objects are built only when their tracked inputs
 * report a change, or when the value read back from composer equals the op0.a marker, and are then
 * passed to g0.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;

public final class PinnedListContent implements Function2 {
    public final MutableState $reorderState;
    public final ListsViewModel $item;
    /**
     * Read twice per call: once to collect each entry's b value, and once passed whole to xv.g, so
     * both views come from the same getValue source.
     */
    public final State $pinnedItems$delegate;
    public final State $profileState;
    public final MutableState $isEditable;
    public final MutableState $isReordering;
    public final Function1 $onDragStart;
    public final Function0 $onPinnedClick;
    public final Function0 $onUnpinClick;
    public final Function1 $onDeleteClick;
    public final Function0 $header;

    public PinnedListContent(Function0 onPinnedClick, Function0 onUnpinClick, Function1 onDeleteClick, ListsViewModel item, Function0 header,
                             MutableState reorderState, Function1 onDragStart, State pinnedItems, State profileState, MutableState isEditable,
                             MutableState isReordering) {
        this.$onPinnedClick = onPinnedClick;
        this.$onUnpinClick = onUnpinClick;
        this.$onDeleteClick = onDeleteClick;
        this.$item = item;
        this.$header = header;
        this.$reorderState = reorderState;
        this.$onDragStart = onDragStart;
        this.$pinnedItems$delegate = pinnedItems;
        this.$profileState = profileState;
        this.$isEditable = isEditable;
        this.$isReordering = isReordering;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // N receives bit 0 of intValue and a flag that is true unless bits 0-1 equal 2, so
        // intValue 2 gives N(0, false) and 3 gives N(1, true); when N returns false the whole body
        // is replaced by Q.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            MeasurePolicy buttonColors = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            // emit the layout node, then set its measure policy, locals, key and modifier
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, buttonColors);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            // The key is Long.hashCode of composer.T, so a T of 5 gives key 5; it is boxed because
            // U takes an Object.
            Integer compositeKey = hashCode;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            Iterable list = (List) this.$pinnedItems$delegate.getValue();
            // Capacity comes from vi0.L(list, 10); the loop keeps the pinned order and maps each
            // jn5 entry to its b field, so three entries give a three-element list.
            ArrayList iterable = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                jn5 entry = (jn5) iterator.next();
                iterable.add(entry.b);
            }
            // profileState must hold a non-null Profile here, or reading name throws
            // NullPointerException.
            String string = ((Profile) this.$profileState.getValue()).name;
            Function1 onDeleteClick = this.$onDeleteClick;
            boolean changed = composer.changed(onDeleteClick) | composer.changedInstance(this.$item);
            Object deleteAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The delete callback captures onDeleteClick and item, so it is rebuilt when f or h
            // reports a change in either, or on first use when the marker is read back.
            if (changed || deleteAction == empty) {
                deleteAction = new if0(onDeleteClick, this.$item, (byte) 15);
                composer.updateRememberedValue(deleteAction);
            }
            List list3 = (List) this.$pinnedItems$delegate.getValue();
            boolean isEditable = (Boolean) this.$isEditable.getValue();
            boolean isReordering = (Boolean) this.$isReordering.getValue();
            Object reorderingAction = composer.rememberedValue();
            // This callback checks only the marker, because its sole capture, $isReordering, is
            // not passed to f or h for change tracking.
            if (reorderingAction == empty) {
                reorderingAction = new o5(this.$isReordering, (byte) 24);
                composer.updateRememberedValue(reorderingAction);
            }
            Function0 onPinnedClick = this.$onPinnedClick;
            xv.g(iterable, string, onPinnedClick, this.$onUnpinClick, (Function0) deleteAction, list3, this.$header, isEditable, isReordering, (Function0) reorderingAction, composer, 805306368);
            TorUiKt.TorStatusSection(0, composer);
            MutableState reorderState = this.$reorderState;
            // The reorderable section appears only for two or more pinned lists; with zero or one,
            // the else branch still makes a W and p(false) pair, so both branches make the same
            // calls and differ only in the W argument.
            if (((PinnedListsState) reorderState.getValue()).lists.size() > 1) {
                composer.startReplaceGroup(141892240);
                PinnedListsState reorderStateValue = (PinnedListsState) reorderState.getValue();
                // The list action captures reorderState, onPinnedClick and item, and all three are
                // checked for changes before reuse.
                boolean changed2 = composer.changed(reorderState) | composer.changed(onPinnedClick) | composer.changedInstance(this.$item);
                Object listAction = composer.rememberedValue();
                if (changed2 || listAction == empty) {
                    listAction = new x6(onPinnedClick, this.$item, reorderState, (byte) 18);
                    composer.updateRememberedValue(listAction);
                }
                PinnedListStore pinnedLists = this.$item.pinnedLists;
                boolean unpinChanged = composer.changedInstance(pinnedLists);
                Object unpinRef = composer.rememberedValue();
                if (unpinChanged || unpinRef == empty) {
                    // Bound to this item's store; arity 1 matches the single ListAddress parameter
                    // in the unpin descriptor.
                    unpinRef = new ListAddFunction(1, pinnedLists, PinnedListStore.class, "unpin", "unpin(Lcom/melneno/nostr/model/ListAddress;)V", 0, (byte) 15);
                    composer.updateRememberedValue(unpinRef);
                }
                PinnedListStore pinnedListsForMove = this.$item.pinnedLists;
                boolean moveChanged = composer.changedInstance(pinnedListsForMove);
                Object moveRef = composer.rememberedValue();
                if (moveChanged || moveRef == empty) {
                    // Arity 2 matches the ListAddress and int parameters in the move descriptor;
                    // it is passed on as the p72 drag-move handler.
                    moveRef = new SuspendFunctionAdapter(2, pinnedListsForMove, PinnedListStore.class, "move", "move(Lcom/melneno/nostr/model/ListAddress;I)V", 0, (byte) 8);
                    composer.updateRememberedValue(moveRef);
                }
                Logger4.ReorderablePinnedLists(reorderStateValue, (Function1) listAction, this.$onDragStart, (Function1) unpinRef, (Function2) moveRef, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(142205526);
                composer.endReplaceGroup();
            }
            // Runs on every path that passed N, closing the node begun by Z after the optional
            // section's own p(false).
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
