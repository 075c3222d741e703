/*
 * Ties nested scrolling to a FlingHost's offset state: negative pre-scroll deltas and all
 * post-scroll deltas from source 1 are clamped into the offset and reported as consumed, and fling
 * velocities go to the callback. Scroll deltas arrive packed in longs, with the used float in the
 * low 32 bits.
 */
package unnamed;

public final class FloatNestedScrollConnection implements NestedScrollHandler {
    public final Function1 callback;
    public final FlingHost host;

    public FloatNestedScrollConnection(FlingHost flingHost, Function1 callback) {
        this.host = flingHost;
        this.callback = callback;
    }

    @Override
    public final Object onPostFling(long j, long j2, Continuation continuation) {
        // Every post-fling velocity is reported and returned whole as consumed.
        this.callback.invoke(new Float(PackedFloat.toFloat(j2)));
        return new PackedFloat(j2);
    }

    @Override
    public final Object onPreFling(long j, Continuation continuation) {
        float velocity = PackedFloat.toFloat(j);
        float position = this.host.offsetState.currentOffset();
        float minPosition = this.host.offsetState.anchors().minPosition();
        // The fling is claimed only when the velocity is negative and the offset is still above
        // its minimum anchor; otherwise 0 is returned and nothing is consumed.
        if (velocity < 0.0f && position > minPosition) {
            this.callback.invoke(new Float(velocity));
        } else {
            j = 0;
        }
        return new PackedFloat(j);
    }

    @Override
    public final long onPostScroll(int i, long j, long j2) {
        if (i == 1) {
            OffsetState state = this.host.offsetState;
            // Consumption is the new clamped value minus the previous one, with a NaN previous
            // value counted as 0; if clampToBounds returns 6 where the value was 10, -4 is
            // reported.
            float delta = state.clampToBounds(Float.intBitsToFloat((int) (j2 & 4294967295L)));
            AnimatedValue val = state.animatedValue;
            float lastValue = Float.isNaN(val.getValue()) ? 0.0f : val.getValue();
            val.setValue(delta);
            return packFloatToLong(delta - lastValue);
        }
        return 0L;
    }

    @Override
    public final long onPreScroll(int source, long j) {
        float fIntBitsToFloat = 0.0f;

        float available = Float.intBitsToFloat((int) (j & 4294967295L));
        // Positive deltas and other sources are left for the child to scroll first.
        if (available < 0.0f && source == 1) {
            OffsetState state = this.host.offsetState;
            float delta = state.clampToBounds(available);
            AnimatedValue val = state.animatedValue;
            float lastValue = !Float.isNaN(val.getValue()) ? val.getValue() : fIntBitsToFloat;
            val.setValue(delta);
            return packFloatToLong(delta - lastValue);
        }
        return 0L;
    }

    // Packs 0 into the high half and the given value into the low half.
    public final long packFloatToLong(float f) {
        long high = Float.floatToRawIntBits(0.0f);
        // The mask stops a negative float's sign bit from spreading into the high half; 1.0f packs
        // to 0x3F800000 and -1.0f to 0xBF800000, each with a zero high half.
        long low = Float.floatToRawIntBits(f) & 4294967295L;
        return low | (high << 32);
    }
}
