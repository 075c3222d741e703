/*
 * A Function1 whose opcode selects one of seven small operations that combine the call's input
 * with a captured payload and index. The operations are a move attempt, a range test, updates to a
 * Compose MutableState and a MutableStateFlow, a list reorder, a counts rebuild, and a list
 * insertion. Each case casts input and payload to its own types, so the opcode must match the
 * objects the creator passed in. The two constructors differ only in parameter order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import androidx.compose.runtime.MutableState;
import kotlin.ranges.RangesKt;

public final class MutationFunction implements Function1 {
    // Selects which operation invoke performs
    public final byte opcode;
    /**
     * Its meaning depends on the opcode: a position, a move offset or an upper bound.
     */
    public final int index;
    public final Object payload;

    public MutationFunction(Object payload, int index, byte opcode) {
        this.opcode = opcode;
        this.payload = payload;
        this.index = index;
    }

    public MutationFunction(int index, Object payload, byte opcode) {
        this.opcode = opcode;
        this.index = index;
        this.payload = payload;
    }

    public final Object invoke(Object input) {
        byte opcode = this.opcode;
        boolean result = false;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        int index = this.index;
        switch (opcode) {
            case 0:
                // The move result is both stored in the Cursor2 payload and returned.
                result = ((Mover)input).tryMove(index);
                ((Cursor2)payload).value = result;
                return result;
            case 1:
                Ref.IntRef counter = (Ref.IntRef)payload;
                ((RangedItem)input).getClass();
                // For example, with index 5, counter 3 and range 2..4, the test 2<5 and 3<=4 gives
                // true.
                if (((RangedItem)input).range().start < index && counter.element <= ((RangedItem)input).range().end) result = true;
                return result;
            case 2:
                ((String)input).getClass();
                // A copy is edited so the list held in state is never mutated in place, and set
                // throws if index is out of range.
                List values = CollectionsKt.toMutableList((Collection)((MutableState)payload).getValue());
                values.set(index, (String)input);
                ((MutableState)payload).setValue(values);
                return unit;
            case 3:
                List items = (List)input;
                items.getClass();
                Object obj = ((ItemKey)payload).toString();
                // The item is located by its string form.
                int position = items.indexOf(obj);
                if (position >= 0) {
                    List list = new ArrayList(items);
                    // The target index is computed before the removal, and it is clamped to the
                    // shrunken list's last slot. For example, [a,b,c,d] with b at position 1 and
                    // index 5 gives coerceIn(6,0,3)=3, which yields [a,c,d,b].
                    list.add(RangesKt.coerceIn(index + position, 0, items.size() - 1), list.remove(position));
                    return list;
                } else {
                    // If the item is not found, the original list is returned unchanged.
                    return items;
                }
            case 4:
                ((Flags)payload).value = true;
                Integer intValue = index;
                Long count = ((FollowCounts)input).followers;
                ((FollowCounts)input).getClass();
                // The follower count is kept and the first field is replaced with index.
                return new FollowCounts(intValue, count);
            case 5:
                ((String)input).getClass();
                MutableStateFlow mutableState = ((SettingsRepository2)payload).presets.state;

                Object current;
                PresetsState state;
                boolean z;
                do {
                    current = mutableState.getValue();
                    state = (PresetsState)current;
                    // An out-of-range index leaves the state as it was, but the compare-and-set
                    // still runs.
                    if (index >= 0 && index < ((PresetsState)current).entries.size()) {
                        List list = new ArrayList(((PresetsState)current).entries);
                        list.set(index, (String)input);
                        state = PresetsState.copy((PresetsState)current, null, false, list, null, false, null, null, null, null, false, null, null, 4091);
                    }

                    // Retries whenever another writer changed the state between the read and this
                    // write.
                    z = mutableState.compareAndSet(current, state);
                } while (!z);

                return unit;
            default:
                // Returns whether the list changed, and throws if index is outside 0..size.
                return ((List)input).addAll(index, (Collection)payload);
        }
    }
}
