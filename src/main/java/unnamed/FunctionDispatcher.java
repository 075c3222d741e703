/*
 * Packs many unrelated two-argument functions into one class and picks one by the kind byte fixed
 * at construction. Kinds 3 to 15 forward a handle and a call status to native relay and
 * query-policy bindings. Several later kinds flatten state into saveable lists or maps, and others
 * unwrap a single held value. Each kind casts its arguments to the types it expects, so a
 * dispatcher must be called only with the argument pair its kind was built for.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rust.nostr.sdk.QueryPolicyImpl;
import rust.nostr.sdk.Relay;
import rust.nostr.sdk.UniffiRustCallStatus;

public final class FunctionDispatcher implements BinaryFunction {
    public final byte kind;

    public FunctionDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        byte kind = this.kind;
        int i = 0;
        // Any kind outside 0 to 28 falls to the default branch, which unwraps a HeldValue.
        switch (kind) {
            case 0: {
                Coordinate coordinate = (Coordinate) value2;
                coordinate.getClass();
                // Yields, for example, "list-books" for a coordinate named books. A null
                // coordinate fails at the getClass check above.
                return "list-" + coordinate.name;
            }
            case 1: {
                ComposeSession composer = (ComposeSession) value1;
                ProfileComposablesKt.ProgressSpinner(BitFlags.of(1), composer);
                // Renders the spinner into the composer and returns the unit marker, so the caller
                // gets no value.
                return UnitResult.INSTANCE;
            }
            case 2:
                return (Float) ((AnimatableHolder) value2).animatable.currentValue();
            case 3:
                // Kinds 3 to 15 each pass a Long handle and a UniffiRustCallStatus straight to one
                // native binding and return its result.
                return QueryPolicyImpl.a((Long) value1, (UniffiRustCallStatus) value2);
            case 4:
                return Relay.n0((Long) value1, (UniffiRustCallStatus) value2);
            case 5:
                return Relay.A0((Long) value1, (UniffiRustCallStatus) value2);
            case 6:
                return Relay.s0((Long) value1, (UniffiRustCallStatus) value2);
            case 7:
                return Relay.i0((Long) value1, (UniffiRustCallStatus) value2);
            case 8:
                return Relay.j0((Long) value1, (UniffiRustCallStatus) value2);
            case 9:
                return Relay.q0((Long) value1, (UniffiRustCallStatus) value2);
            case 10:
                return Relay.b0((Long) value1, (UniffiRustCallStatus) value2);
            case 11:
                return Relay.g0((Long) value1, (UniffiRustCallStatus) value2);
            case 12:
                return Relay.h((Long) value1, (UniffiRustCallStatus) value2);
            case 13:
                return Relay.z0((Long) value1, (UniffiRustCallStatus) value2);
            case 14:
                return Relay.y((Long) value1, (UniffiRustCallStatus) value2);
            case 15:
                return Relay.M((Long) value1, (UniffiRustCallStatus) value2);
            case 16: {
                int count = (Integer) value1;
                // Returns the incremented count, for example 4 for 3.
                return count + 1;
            }
            case 17: {
                StateRegistry registry = (StateRegistry) value2;
                Map savedValues = registry.savedValues;
                SlotMap providers = registry.providers;
                Object[] keys = providers.keys;
                Object[] values = providers.values;
                long[] metadata = providers.metadata;
                // lastGroup is the last metadata word scanned. A metadata array shorter than 2
                // skips the walk, so the registry's saved map is returned as it stands, or null if
                // it is empty.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;

                    // Walk the occupied slots, eight metadata bytes per group
                    while (true) {
                        long word = metadata[group];
                        // A group whose masked word equals the full high-bit pattern is skipped
                        // without looking at its slots.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // slots is 8 for every group before the last and 7 for the last. With
                            // group 2 and lastGroup 3, ~(-1) is 0 and the shift gives 0, so slots
                            // is 8. At group 3, ~0 is -1 and the shift gives 1, so slots is 7.
                            int slots = 8 - (~(group - lastGroup) >>> 31);

                            for (int slot = 0; slot < slots; slot++) {
                                // A slot whose low metadata byte is below 128, meaning its high
                                // bit is clear, holds an entry, and that entry's provider is asked
                                // to save.
                                if ((0xffL & word) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map saved = ((ValueSaver) values[index]).performSave();
                                    // An empty result removes the key, so no stale saved data for
                                    // that provider remains. A non-empty result overwrites the
                                    // key.
                                    if (saved.isEmpty()) {
                                        savedValues.remove(key);
                                    } else {
                                        savedValues.put(key, saved);
                                    }
                                }

                                // Moves the next slot's metadata byte into the low position.
                                word >>= 8;
                            }

                            // Only the last group has fewer than 8 slots, so this ends the walk
                            // after it.
                            if (slots != 8) {
                                break;
                            }
                        }

                        // Also stops after the last group when that group's slot scan was skipped.
                        if (group == lastGroup) {
                            break;
                        }

                        group++;
                    }
                }

                // An empty map is reported as null, so nothing is saved for the registry.
                return savedValues.isEmpty() ? null : savedValues;
            }
            case 18:
                // Passes the second argument through unchanged.
                return value2;
            case 19: {
                Object[] parts = new Object[2];
                SaveScope scope = (SaveScope) value1;
                Text text = (Text) value2;
                parts[0] = text.text;
                // The text is stored raw, while its styles go through their own saver in the same
                // scope. The pair is saved as a two-element list.
                parts[1] = Savers.save(text.styles, Savers.stylesSaver, scope);
                return TagUtils.asList(parts);
            }
            case 20:
                return ((WrappedValue) value2).value;
            case 21: {
                Float[] parts = new Float[2];
                FloatPair pair = (FloatPair) value2;
                parts[0] = pair.first;
                parts[1] = pair.second;
                return TagUtils.asList(parts);
            }
            case 22: {
                Object[] parts = new Object[2];
                SaveScope scope = (SaveScope) value1;
                RangePair range = (RangePair) value2;
                long start = range.start;
                RangeValue startValue = new RangeValue(start);
                SaverSpec rangeSaver = Savers.rangeSaver;
                // Start and end are wrapped and saved separately with the same range saver, giving
                // [savedStart, savedEnd].
                parts[0] = Savers.save(startValue, rangeSaver, scope);
                long end = range.end;
                parts[1] = Savers.save(new RangeValue(end), rangeSaver, scope);
                return TagUtils.asList(parts);
            }
            case 23:
                return ((NamedValue) value2).value;
            case 24: {
                Object[] parts = new Object[2];
                SaveScope scope = (SaveScope) value1;
                KeyedEntry entry = (KeyedEntry) value2;
                parts[0] = entry.key;
                parts[1] = Savers.save(entry.detail, Savers.detailSaver, scope);
                return TagUtils.asList(parts);
            }
            case 25:
                return ((BoxedValue) value2).value;
            case 26: {
                SaveScope scope = (SaveScope) value1;
                List list = (List) value2;
                // Each item is saved in order with the item saver, so the saved list keeps the
                // input's size and order.
                ArrayList saved = new ArrayList<>(list.size());
                int size = list.size();
                for (; i < size; i++) {
                    saved.add(Savers.save((ListItem) list.get(i), Savers.itemSaver, scope));
                }
                return saved;
            }
            case 27: {
                Integer[] parts = new Integer[2];
                PackedSize size = (PackedSize) value2;
                // The packed long holds one int in the high 32 bits and one in the low 32 bits.
                // For example, (3L << 32) | 5 is saved as [3, 5]. The low half is masked before
                // the cast, so its sign bit is kept.
                parts[0] = (int) (size.packed >> 32);
                parts[1] = (int) (size.packed & 0xffffffffL);
                return TagUtils.asList(parts);
            }
            case 28: {
                Object[] parts = new Object[3];
                SaveScope scope = (SaveScope) value1;
                ShadowSpec state = (ShadowSpec) value2;
                long color = state.color;
                // Color and offset go through their own savers, while blur is stored raw, giving a
                // three-element list.
                parts[0] = Savers.save(new ColorValue(color), Savers.colorSaver, scope);
                long offset = state.offset;
                parts[1] = Savers.save(new OffsetValue(offset), Savers.offsetSaver, scope);
                parts[2] = state.blur;
                return TagUtils.asList(parts);
            }
            default:
                return ((HeldValue) value2).value;
        }
    }

    public FunctionDispatcher(int variant) {
        // The variant argument is ignored, and this constructor always builds kind 1.
        this((byte) 1);
    }
}
