package unnamed;

public final class LayoutCoordinatesWrapper implements LayoutCoordinates {
    public final LayoutNode node;

    public LayoutCoordinatesWrapper(LayoutNode layoutNode) {
        this.node = layoutNode;
    }

    @Override
    public final long F(LayoutCoordinates layoutCoordinates, long j) {
        return I(layoutCoordinates, j);
    }

    @Override
    public final long H(long j) {
        return OffsetMath.plus(this.node.I.H(j), offsetInAncestor());
    }

    @Override
    public final long I(LayoutCoordinates layoutCoordinates, long j) {
        // For other coordinates, j is first converted from root.L into this wrapper and shifted
        // back by root.J. Then the origin of layoutCoordinates as seen from root.I's parent K is
        // added, or from root.I itself when it has no parent.
        if (!(layoutCoordinates instanceof LayoutCoordinatesWrapper)) {
            LayoutNode root = LookaheadRoots.rootOf(this.node);
            NodeCoordinator coordinator = root.I;
            long position = I(root.L, j);
            long j2 = root.J;
            // root.J holds two ints, x in the high 32 bits and y in the low 32. Each int is
            // widened to a float and the bits are repacked, so J = (3, 4) becomes the offset
            // (3.0f, 4.0f).
            long relative = OffsetMath.minus(position, (0xFFFFFFFFL & Float.floatToRawIntBits((int) (j2 & 4294967295L))) | (((long) Float.floatToRawIntBits((int) (j2 >> 32))) << 32));
            // Fails with the attachment message when coordinator.Z0().B is false.
            if (!coordinator.Z0().B) {
                LayoutChecks.fail("LayoutCoordinate operations are only valid when isAttached is true");
            }
            coordinator.j1();
            NodeCoordinator parent = coordinator.K;
            // A coordinator without a K parent is used as its own parent.
            if (parent == null) {
                parent = coordinator;
            }
            return OffsetMath.plus(relative, parent.I(layoutCoordinates, 0L));
        }
        LayoutCoordinatesWrapper layoutCoordinatesWrapper = (LayoutCoordinatesWrapper) layoutCoordinates;
        LayoutNode layoutNode = layoutCoordinatesWrapper.node;
        NodeCoordinator sourceCoordinator = layoutNode.I;
        sourceCoordinator.j1();
        LayoutNode layoutNode2 = this.node;
        LayoutNode common = layoutNode2.I.V0(sourceCoordinator).X0();
        // When common is found, the result is the source's N0 to common, plus j rounded to ints,
        // minus this node's N0 to common, converted back to floats. For example, (10, 20) + (1, 2)
        // - (5, 5) gives (6.0f, 17.0f).
        if (common != null) {
            long b = IntOffsetMath.minus(IntOffsetMath.plus(layoutNode.N0(common, false), OffsetRounding.round(j)), layoutNode2.N0(common, false));
            return (((long) Float.floatToRawIntBits((int) (b >> 32))) << 32) | (0xFFFFFFFFL & Float.floatToRawIntBits((int) (b & 4294967295L)));
        }
        // With no common node, each side is measured against its own root as N0 to the root plus
        // the root's J. The difference is then converted between the two roots' parent K
        // coordinators.
        LayoutNode sourceRoot = LookaheadRoots.rootOf(layoutNode);
        long c = IntOffsetMath.plus(IntOffsetMath.plus(layoutNode.N0(sourceRoot, false), sourceRoot.J), OffsetRounding.round(j));
        LayoutNode root = LookaheadRoots.rootOf(layoutNode2);
        long b2 = IntOffsetMath.minus(c, IntOffsetMath.plus(layoutNode2.N0(root, false), root.J));
        long floatToRawIntBits = (4294967295L & Float.floatToRawIntBits((int) (b2 & 4294967295L))) | (((long) Float.floatToRawIntBits((int) (b2 >> 32))) << 32);
        NodeCoordinator rootParent = root.I.K;
        // Both roots must have a K parent; a missing one throws NullPointerException here.
        rootParent.getClass();
        NodeCoordinator sourceParent = sourceRoot.I.K;
        sourceParent.getClass();
        return rootParent.I(sourceParent, floatToRawIntBits);
    }

    @Override
    public final Lock J(LayoutCoordinates layoutCoordinates, boolean z) {
        return this.node.I.J(layoutCoordinates, z);
    }

    @Override
    public final long K(long j) {
        return this.node.I.K(OffsetMath.plus(j, offsetInAncestor()));
    }

    /**
     * The origin of root.L converted into this wrapper, minus the origin of root.I converted into
     * node.I. For example, (30, 40) minus (10, 10) gives (20, 30).
     */
    public final long offsetInAncestor() {
        LayoutNode layoutNode = this.node;
        LayoutNode root = LookaheadRoots.rootOf(layoutNode);
        return OffsetMath.minus(I(root.L, 0L), layoutNode.I.I(root.I, 0L));
    }

    @Override
    public final long d(long j) {
        return this.node.I.d(OffsetMath.plus(j, offsetInAncestor()));
    }

    @Override
    public final void g(float[] fArr) {
        this.node.I.g(fArr);
    }

    @Override
    public final void i(LayoutCoordinates layoutCoordinates, float[] fArr) {
        this.node.I.i(layoutCoordinates, fArr);
    }

    @Override
    public final long j() {
        LayoutNode layoutNode = this.node;
        // Packs o into the high 32 bits and p into the low 32 bits, so o = 100 and p = 50 give
        // (100L << 32) | 50.
        return (layoutNode.p & 4294967295L) | (((long) layoutNode.o) << 32);
    }

    @Override
    public final boolean o() {
        return this.node.I.Z0().B;
    }

    @Override
    public final long q(long j) {
        return this.node.I.q(OffsetMath.plus(j, offsetInAncestor()));
    }

    @Override
    public final long s(long j) {
        return OffsetMath.plus(this.node.I.s(j), offsetInAncestor());
    }

    @Override
    public final LayoutCoordinates z() {
        // Throws when o() is false.
        if (!o()) {
            LayoutChecks.fail("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // Takes the K of node.I.I.T.e and returns the L of its X0 node. A missing K or a null X0
        // gives null.
        NodeCoordinator coordinator = ((NodeCoordinator) this.node.I.I.T.e).K;
        if (coordinator != null) {
            LayoutNode delegate = coordinator.X0();
            if (delegate != null) {
                return delegate.L;
            }
            return null;
        }
        return null;
    }
}
