/*
 * Describes a node that carries a Painter. It creates a SyncSessionController holding that painter
 * and updates an existing controller when the element changes, and its equality and hash follow
 * the painter alone.
 */
package unnamed;

final class PainterNodeElement extends NodeElement {
    public final Painter painter;

    public PainterNodeElement(Painter painter) {
        this.painter = painter;
    }

    @Override
    public final Node create() {
        SyncSessionController controller = new SyncSessionController();
        controller.scheduler = this.painter;
        return controller;
    }

    @Override
    public final void update(Node node) {
        SyncSessionController controller = (SyncSessionController) node;
        Painter painter = controller.scheduler;
        Painter newPainter = this.painter;
        // An equal painter leaves the controller untouched. A different one cancels the running
        // session first and only then installs the new painter.
        if (!ComposeUtils.equalsNullSafe(painter, newPainter)) {
            controller.cancelSession();
            controller.scheduler = newPainter;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PainterNodeElement)) {
            return false;
        }
        if (!ComposeUtils.equalsNullSafe(((PainterNodeElement) obj).painter, this.painter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.painter.hashCode() * 31;
    }
}
