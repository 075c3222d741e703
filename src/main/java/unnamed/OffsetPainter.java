/*
 * Places a bz4 into an az4 scope through az4.g, either at left and top directly or, for type 1,
 * centred in a left-by-top area. The three-argument constructor always gives type 1.
 */
package unnamed;

public final class OffsetPainter implements b72 {
    public final byte type;
    public final int left;
    public final bz4 placeable;
    public final int top;

    public OffsetPainter(int left, bz4 placeable, int top) {
        this.type = 1;
        this.left = left;
        this.placeable = placeable;
        this.top = top;
    }

    public OffsetPainter(bz4 placeable, int left, int top, byte type) {
        this.type = type;
        this.placeable = placeable;
        this.left = left;
        this.top = top;
    }

    @Override
    public final Object invoke(Object x) {
        ec7 unit = ec7.a;
        az4 scope = (az4) x;
        switch(this.type) {
            case 0: {
                az4.g(scope, placeable, left, top);
                return unit;
            }

            case 1: {
                // centres the placeable within an area of left by top
                float x$iv = (left - placeable.o) / 2.0F;
                az4.g(scope, placeable, lb3.H(x$iv), lb3.H((top - placeable.p) / 2.0F));
                return unit;
            }

            default: {
                az4.g(scope, placeable, left, top);
                return unit;
            }
        }

    }
}
