/*
 * Turns a packed drag position into an offset along the holder's axis and stores it in dragOffset,
 * relative to dragStart. invoke makes a fresh instance bound to the given continuation and copies
 * the position into it. It then runs invokeSuspend at once and returns without suspending.
 */
package unnamed;

public final class DragOffsetUpdater extends rk5 implements ComposableFunction3 {
    public long offset;
    public final DragStateHolder state;

    public DragOffsetUpdater(DragStateHolder holder, ni0 continuation) {
        super(3, continuation);
        this.state = holder;
    }

    @Override
    public final Object invoke(Object flingLayer2, Object velocity2, Object currentBaseOffset2) {
        LaunchScope scope = (LaunchScope) flingLayer2;
        wu3 flatVelocity2 = (wu3) velocity2;
        long flingBaseOffset2 = flatVelocity2.a;
        DragOffsetUpdater flingValue3 = new DragOffsetUpdater(this.state, (ni0) currentBaseOffset2);
        flingValue3.offset = flingBaseOffset2;
        h66 unit = h66.a;
        flingValue3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float anchors2;
        c91.M(obj);
        long minOffset = this.offset;
        DragStateHolder holder = this.state;
        // The packed offset holds x in the high and y in the low 32 bits; take the drag axis, mirrored when reversed.
        if (holder.orientation == gy3.Vertical) {
            // Vertical drags take y and ignore reverseDirection.
            anchors2 = Float.intBitsToFloat((int) (minOffset & 4294967295L));
        } else {
            if (holder.reverseDirection) {
                // Worked case: trackSize 500, x 120 and dragStart 100 give 380, then a dragOffset
                // of 280.
                anchors2 = holder.trackSize.floatValue() - Float.intBitsToFloat((int) (minOffset >> 32));
            } else {
                anchors2 = Float.intBitsToFloat((int) (minOffset >> 32));
            }
        }
        float currentOffset = anchors2 - holder.dragStart.floatValue();
        holder.dragOffset.setFloatValue(currentOffset);
        return h66.a;
    }
}
