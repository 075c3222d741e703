/*
 * A one-argument function for the enter and exit transitions of an EnterExitNode, with its
 * behavior chosen by kind. Kind 0 maps a visibility phase to a packed offset. Kind 1 picks the
 * size animation spec for a phase segment. Any other kind picks the offset animation spec, falling
 * back to TransitionDefaults when nothing more specific applies.
 */
package unnamed;

public final class EnterExitTransitionFunction extends LambdaBase implements UnaryFunction {
    public final byte kind;
    public final EnterExitNode owner;

    /**
     * The long parameter is not stored; this constructor always sets kind 0, the offset mapping.
     */
    public EnterExitTransitionFunction(EnterExitNode owner, long initial) {
        super(1);
        this.kind = 0;
        this.owner = owner;
    }

    public EnterExitTransitionFunction(EnterExitNode owner, byte b) {
        super(1);
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        EnterExitNode node = this.owner;
        switch (kind) {
            case 0: {
                VisibilityPhase phase = (VisibilityPhase) obj;
                long offset;
                // Only PostExit moves the content, to the node's target offset. Ordinals 0 to 2
                // yield offset 0, and any other ordinal reaches Unreachable.fail().
                if (phase == VisibilityPhase.PostExit) {
                    TransitionParts exitParts = node.exit.data;
                    offset = node.targetOffset.value;
                } else {
                    TransitionParts exitParts = node.exit.data;
                    int ordinal = phase.ordinal();
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        Unreachable.fail();
                        return null;
                    }
                    offset = 0L;
                }
                return new PackedOffset(offset);
            }
            case 1: {
                PhaseSegment segment = (PhaseSegment) obj;
                Object spec = null;
                // Entering uses the size-change spec of the enter transition and exiting uses that
                // of the exit transition. When the matching change is absent or its spec is null,
                // and for any other segment, the default size spec is returned.
                if (segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible)) {
                    SizeChange change = node.enter.data.changeSize;
                    if (change != null) {
                        spec = change.animationSpec;
                    }
                } else if (segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit)) {
                    SizeChange change = node.exit.data.changeSize;
                    if (change != null) {
                        spec = change.animationSpec;
                    }
                } else {
                    spec = TransitionDefaults.sizeSpec;
                }
                return spec == null ? TransitionDefaults.sizeSpec : spec;
            }
            default: {
                PhaseSegment segment = (PhaseSegment) obj;
                MotionSpec spec;
                // All three branches yield the same default offset spec, so the segment does not
                // affect the result.
                if (segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible)) {
                    spec = TransitionDefaults.offsetSpec;
                } else if (segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit)) {
                    TransitionParts exitParts = node.exit.data;
                    spec = TransitionDefaults.offsetSpec;
                } else {
                    spec = TransitionDefaults.offsetSpec;
                }
                return spec;
            }
        }
    }
}
