/*
 * Collects slot entries in a list as they are added, then renders them in the order added inside
 * one restartable Compose group.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposableSlots {
    public final SlotList slots = new SlotList();

    public static void addSlot$default(ComposableSlots composableSlots, Function2 key, ContentLambda content, ValueProvider2 valueProvider, int mask) {
        // Bit 8 of the mask marks the content argument as defaulted, and then the entry carries
        // null content.
        ContentLambda slotContent = (mask & 8) != 0 ? null : content;
        SlotList slots = composableSlots.slots;
        SlotEntry entry = new SlotEntry(key, composableSlots, slotContent, valueProvider);
        slots.add(new ContentLambda(-1789283891, true, entry));
    }

    public final void content(SlotHost host, Composer composer, int flags) {
        composer.startGroup(-798501095);
        // The low pair of bits records whether host changed (4) or not (2), and the next pair does
        // the same for this (32 or 16); the caller's flags are merged in.
        int dirty = (composer.changed(host) ? 4 : 2) | flags | (composer.changed(this) ? 32 : 16);
        int index = 0;
        // Rendering can be skipped only when the masked bits equal 18, meaning host and this are
        // both unchanged and bit 0 is clear.
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            SlotList slots = this.slots;
            int size = slots.size();
            // Each slot receives only the host-related bits (mask 0xe) of the changed flags.
            for (; index < size; index++) {
                ((SlotContent) slots.get(index)).render(host, composer, dirty & 0xe);
            }
        } else {
            composer.skipGroup();
        }
        ScopeUpdateScope updater = composer.endGroup();
        if (updater != null) {
            // Registering a restart callback with the original flags lets Compose re-run this
            // content for the same host on recomposition.
            updater.onRecompose = new RestartCallback((byte) 10, flags, this, host);
        }
    }
}
