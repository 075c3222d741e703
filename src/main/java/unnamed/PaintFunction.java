/*
 * Packs two single-argument draw callbacks into one class, chosen by kind, which each constructor
 * fixes. Kind 0 holds a ValueProvider2 and, when invoked, wraps the provider, the visible flag, an
 * outline and a LongLambda of time into a DrawLambda given to scope.b. Kind 1 holds a
 * CoordinatesPair and draws one vertical segment through d61.P0. It draws only when visible is set
 * and both coordinates exist and are attached.
 */
package unnamed;

public final class PaintFunction implements vr1 {

    public final byte kind;
    public final long time;
    public final Object state;
    public final boolean visible;

    public PaintFunction(long time, ValueProvider2 state, boolean visible) {
        this.kind = 0;
        this.time = time;
        this.state = state;
        this.visible = visible;
    }

    public PaintFunction(boolean visible, CoordinatesPair state, long time) {
        this.kind = 1;
        this.visible = visible;
        this.state = state;
        this.time = time;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        Object state = this.state;

        switch (kind) {
            case 0:
                ValueProvider2 provider = (ValueProvider2) state;
                k00 scope = (k00) input;
                // The high 32 bits of the packed long hold a float bit pattern; for example, bits
                // of 100.0 give a radius of 50.0.
                float radius = Float.intBitsToFloat((int) (scope.n.h() >> 32)) / 2.0F;
                ac outline = AlignmentBase.forRadius(scope, radius);
                LongLambda lambda = new LongLambda(this.time, 5);
                return scope.b(new DrawLambda(provider, this.visible, outline, lambda, (byte) 0));
            default:
                CoordinatesPair pair = (CoordinatesPair) state;
                d61 drawScope = (d61) input;
                drawScope.getClass();
                if (this.visible) {
                    PlacedCoordinates start;
                    PlacedCoordinates candidate = pair.first;
                    if (candidate != null) {
                        // A coordinate that is not attached counts as absent, so nothing is drawn.
                        start = candidate.isAttached() ? candidate : null;
                        if (start != null) {
                            candidate = pair.second;
                            if (candidate != null) {
                                candidate = candidate.isAttached() ? candidate : null;
                                if (candidate != null) {
                                    // Only the low 32 bits of the packed offset are read, as a
                                    // float, so endY is the second component of second's position
                                    // relative to start.
                                    float endY = Float.intBitsToFloat((int) (start.positionOf(candidate, 0L) & 4294967295L));
                                    // x is k0(16) plus half of k0(44). If k0 doubled its input, x
                                    // would be 32 + 44 = 76.
                                    float x = drawScope.k0(16.0F);
                                    float halfWidth = drawScope.k0(44.0F) / 2.0F;
                                    x += halfWidth;
                                    // Both endpoints pack x into the high 32 bits and y into the
                                    // low 32 bits. The segment runs from y 0 to endY minus k0(4),
                                    // and k0(2), 0, null and 496 fill the remaining arguments.
                                    d61.P0(
                                            drawScope,
                                            this.time, (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(0.0F) & 4294967295L,
                                            (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(endY - drawScope.k0(4.0F)) & 4294967295L,
                                            drawScope.k0(2.0F),
                                            0,
                                            null,
                                            496
                                    );
                                }
                            }
                        }
                    }
                }

                return h66.a;
        }
    }
}
