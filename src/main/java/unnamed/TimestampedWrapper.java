/*
 * Passes density values through from its owner and adds two services. coordinates() returns the
 * owner's layout coordinates and records the first position and size seen. put() stores a float
 * per Ruler in the owner's vp state, which is created on first use. That state keeps keys, values
 * and a byte flag per entry in three parallel arrays, with state.a as the count.
 */
package unnamed;

import java.util.Arrays;
import androidx.compose.ui.layout.Ruler;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class TimestampedWrapper implements Density2 {
    public final rp2 owner;
    public boolean accessed;
    public long position;
    public long size;

    public TimestampedWrapper(rp2 owner) {
        this.owner = owner;
        // The sentinel means no position has been captured yet; coordinates() replaces it on the
        // first call.
        this.position = 9223372034707292159L;
        this.size = 0L;
    }

    @Override
    public final float a() {
        return this.owner.a();
    }

    public final LayoutCoordinates coordinates() {
        // Once any caller asks for coordinates, accessed stays true.
        this.accessed = true;
        rp2 origin = this.owner;
        LayoutCoordinates current = origin.n0();
        // the first access captures the position and size
        if (x62.a(this.position, 9223372034707292159L)) {
            this.position = BitFlags.C(current.q(0L));
            this.size = current.j();
        }

        origin.s0().T.b();
        return current;
    }

    public final void put(Ruler key, float value) {
        rp2 owner = this.owner;
        vp state = owner.D;
        if (state == null) {
            state = new vp();
            owner.D = state;
        }

        // A non-negative result from ArrayUtils.i0 is taken as the key's existing slot.
        int index = ArrayUtils.i0((Ruler[])state.b, key);
        if (index >= 0) {
            float[] values = (float[])state.c;
            float current = values[index];
            // A changed value sets the flag to 1. An equal value leaves the flag alone unless it
            // is 2, which becomes 0.
            if (current != value) {
                values[index] = value;
                ((byte[])state.d)[index] = 1;
            } else {
                byte[] flags = (byte[])state.d;
                byte flag = flags[index];
                if (flag == 2) {
                    flags[index] = 0;
                }
            }

            return;
        }

        int insertIndex = state.a;
        Ruler[] keys = (Ruler[])state.b;
        // When the arrays are full, all three grow together to twice the length, for example from
        // 4 to 8, so the same index stays valid in each.
        if (insertIndex == keys.length) {
            int newLen = insertIndex * 2;
            state.b = Arrays.copyOf(keys, newLen);
            state.c = Arrays.copyOf((float[])state.c, newLen);
            state.d = Arrays.copyOf((byte[])state.d, newLen);
        }

        ((Ruler[])state.b)[insertIndex] = key;
        ((byte[])state.d)[insertIndex] = 3;
        ((float[])state.c)[insertIndex] = value;
        // New entries are flagged 3, and the count goes up only after all three arrays are
        // written.
        state.a++;
    }

    @Override
    public final float d0() {
        return this.owner.d0();
    }
}
