/*
 * Measures its single child with the given constraints and reports exactly the child's width and
 * height, leaving placement to an am2 built from this and the placeable.
 */
package unnamed;

public final class  SizedLayoutModifier extends uj3 implements gv2 {
    public float startX;
    public float startY;
    public boolean needsRemeasure;
    @Override
    public final boolean T0() {
        return false;
    }

    @Override
    public final tc3 e(uc3 scope, oc3 x, long constraints) {
        bz4 placeable = x.r(constraints);
        int width = placeable.o;
        int height = placeable.p;

        return scope.O(width, height, um1.o, new am2(this, placeable, (byte) 20));
    }
}
