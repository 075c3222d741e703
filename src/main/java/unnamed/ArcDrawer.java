/*
 * Draws a ring-shaped progress indicator onto the draw scope passed to invoke. The foreground arc
 * sweeps the progress fraction of a full turn starting at angle 0. The track arc fills the rest of
 * the circle, set off from the foreground by one gap at each end. Both arcs are drawn after the
 * sum of the two state angles has been applied through the resolver's transform target, and the
 * resolver's earlier state is restored afterwards.
 */
package unnamed;

public final class ArcDrawer implements vr1 {
    public final ValueState rotationFraction;
    public final boolean useGap;
    public final float gapPx;
    public final float gapAngle;
    public final ValueState startAngleOffset;
    public final ValueState baseAngle;
    public final long color;
    public final uh5 colorBrush;
    public final long trackColor;

    public ArcDrawer(LazyState rotationFraction, int useGap, float gapPx, float gapAngle, LazyState startAngleOffset, LazyState baseAngle, long color, uh5 colorBrush, long trackColor) {
        this.rotationFraction = rotationFraction;
        this.useGap = useGap != 0;
        this.gapPx = gapPx;
        this.gapAngle = gapAngle;
        this.startAngleOffset = startAngleOffset;
        this.baseAngle = baseAngle;
        this.color = color;
        this.colorBrush = colorBrush;
        this.trackColor = trackColor;
    }

    @Override
    public final Object invoke(Object p1) {
        long color = this.color;
        uh5 colorBrush = this.colorBrush;
        long trackColor = this.trackColor;
        Data drawScope = (Data) p1;
        // Scales the progress fraction to a sweep in degrees, so 0.25 becomes 90.
        float rotation = ((Number) this.rotationFraction.getValue()).floatValue() * 360.0f;
        boolean useGap = this.useGap;
        // The gap starts as a pixel length. It grows by gapAngle only when useGap is set and the
        // height is not greater than the width.
        float arcPx = this.gapPx;
        // size is packed as width in the high and height in the low 32 bits
        float degrees = (useGap
                && !(Float.intBitsToFloat((int) (drawScope.h() & 0xffffffffL)) > Float.intBitsToFloat((int) (drawScope.h() >> 32))))
            ? arcPx + this.gapAngle
            : arcPx;
        // Converts the gap length to degrees of arc by dividing it by the circumference (pi times
        // drawScope.Z of the width) and multiplying by 360. With a length of 10 and a Z value of
        // 100, 10 / 314.16 * 360 gives about 11.46 degrees.
        float effectiveGap = degrees / (float) (drawScope.Z(Float.intBitsToFloat((int) (drawScope.h() >> 32))) * 3.141592653589793) * 360.0f;
        float fValue = ((Number) this.startAngleOffset.getValue()).floatValue() + ((Number) this.baseAngle.getValue()).floatValue();
        long y = drawScope.B0();
        NoteResolver noteResolver = drawScope.o0();
        // Saves the resolver's state before the transform, so the finally block can restore it
        // with ObjectMessages.w even when drawing throws.
        long j = noteResolver.G();
        noteResolver.v().h();
        try {
            ((nq2) noteResolver.o).B(y, fValue);
            // The track begins one gap past the end of the sweep and spans what remains after two
            // gaps. The gap is capped at the sweep, so at rotation 0 the track covers the full 360
            // degrees. With rotation 90 and a gap of 11.46, the track starts at 101.46 and sweeps
            // 247.08.
            DrawingUtils.d(drawScope, Math.min(rotation, effectiveGap) + rotation, (360.0f - rotation) - (Math.min(rotation, effectiveGap) * 2.0f), trackColor, colorBrush);
            DrawingUtils.d(drawScope, 0.0f, rotation, color, colorBrush);
        } finally {
            ObjectMessages.w(noteResolver, j);
        }
        return h66.a;
    }
}
