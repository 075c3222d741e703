/*
 * Adds a mutable enabled flag to AbstractNode and hands that flag to Dispatcher.dispatch when
 * drawn. All construction arguments go straight to the base class.
 */
package unnamed;

public final class CheckableNode extends AbstractNode {
    public boolean enabled;

    @Override
    public final void drawTo(Controller controller) {
        Dispatcher.dispatch(controller, this.enabled);
    }

    public CheckableNode(InteractionTracker interactionTracker, IndicationFactory indicationFactory, boolean flag, boolean active, String label, NodeRole role, ValueProvider2 onClick) {
        super(interactionTracker, indicationFactory, flag, active, label, role, onClick);
    }
}
