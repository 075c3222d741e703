/*
 * Renders the media entry at a given index of a note's media list. From the NoteMedia and the
 * weight at that index it builds a weighted, filling modifier with the default item shape applied.
 * It then calls NoteMediaComposables.mediaItem with the stored key, flags and click callbacks. The
 * content block passed along is remembered and rebuilt only when its inputs change.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class NoteMediaItemContent implements ItemRenderer {
    public final List items;
    public final String key;
    public final List weights;
    public final boolean enabled;
    public final boolean compact;
    public final boolean selected;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final ParcelableSnapshotStateList modifier;

    public NoteMediaItemContent(List list, String str, List list2, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, ParcelableSnapshotStateList modifierFactories) {
        this.items = list;
        this.key = str;
        this.weights = list2;
        this.enabled = z;
        this.compact = z2;
        this.selected = z3;
        this.onClick = function1;
        this.onLongClick = function12;
        this.modifier = modifierFactories;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope scope = (ItemScope) obj;
        int i = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // The change flags use two bits per argument. When the scope bits (mask 6) are still 0,
        // the composer is asked directly: 4 is set if the scope changed, otherwise 2.
        int i2 = 2;
        if ((intValue & 6) == 0) {
            if (composer.changed(scope)) {
                i2 = 4;
            }
            intValue |= i2;
        }
        if ((intValue & 48) == 0) {
            // The index bits (mask 48) are filled the same way: 32 if the index changed, otherwise
            // 16.
            intValue |= !composer.changed(i) ? 16 : 32;
        }
        // With scope unchanged (2), index unchanged (16), bit 128 set and bit 1 clear, the mask
        // reads 146 and the composer may skip the group. Any other combination runs the body.
        if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
            NoteMedia noteMedia = (NoteMedia) this.items.get(i);
            // A replace group with a fixed key brackets this item's content. It is closed at the
            // end of this branch.
            composer.startReplaceGroup(-1721287367);
            EventPair eventPair = noteMedia.eventPair;
            float floatValue = ((Number) this.weights.get(i)).floatValue();
            Modifier then = RowScopeInstance.INSTANCE.weight(Modifier.Companion, floatValue, true).then(SizeModifier.FILL);
            Modifier b = CompositeKeyHash.applyModifier(then, ItemShapes.DEFAULT);
            boolean changedInstance = composer.changed(eventPair) | composer.changedInstance(noteMedia);
            int i3 = intValue & 112;
            boolean z = changedInstance | ((i3 ^ 48) > 32 && composer.changed(i)) || (intValue & 48) == 32;
            ParcelableSnapshotStateList stateList = this.modifier;
            boolean stateListHolder = z | composer.changed((Object) stateList);
            Object rememberedValue = composer.rememberedValue();
            // A new NoteMediaItemBlock is built on first composition (the EMPTY sentinel) or when
            // any tracked input changed. Otherwise the remembered block is reused, so mediaItem
            // receives the same instance.
            if (stateListHolder || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new NoteMediaItemBlock(eventPair, noteMedia, i, stateList);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 function2 = (Function2) rememberedValue;
            String str = this.key;
            // Forwards the caller's index change bits (intValue & 112), or'd with 0x30000000, as
            // the change flags for mediaItem.
            NoteMediaComposables.mediaItem(noteMedia, i, str, b, this.enabled, this.compact, this.selected, this.onClick, this.onLongClick, MediaItemDefaults.DEFAULT, null, function2, composer, 0x30000000 | i3, 1024);
            composer.endReplaceGroup();
        } else {
            // When nothing relevant changed, the whole group is skipped and the earlier output
            // stays.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
