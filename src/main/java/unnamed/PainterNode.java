/*
 * Node whose painter lives in a public field that can be swapped after construction; getPainter
 * returns whatever that field holds at the time.
 */
package unnamed;

/**
 * Node that exposes a mutable [Painter] field through [getPainter].
 */
public final class PainterNode extends BasePainterNode {
    public Painter painter;

    @Override
    public final Painter getPainter() {
        return this.painter;
    }

    public PainterNode(NodeSource source, NodeFactory factory, float size, NodeShape shape, boolean enabled, String label, NodeAction action) {
        super(source, factory, size, shape, enabled, label, action);
    }
}
