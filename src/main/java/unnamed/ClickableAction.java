/*
 * Kind 0 refreshes the node's indication factory from the value af.s reads for dl2.a, tearing down
 * the existing indication node when the factory changes; any other kind calls node.t1 and returns
 * TRUE.
 */
package unnamed;

/**
 * Callbacks on a clickable node, selected by kind.
 */
public final class ClickableAction implements z62 {
    public final byte kind;
    public final x node;

    public ClickableAction(x node, byte kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                gl2 indicationNodeFactory = (gl2) af.s(node, dl2.a);
                if (indicationNodeFactory == null) {
                    lm2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indicationNodeFactory);
                }
                // The new factory is stored first; teardown runs only when an earlier factory
                // existed and qp2.p reports the two differ, so the first assignment never discards
                // anything.
                gl2 oldIndicationNodeFactory = node.M;
                node.M = indicationNodeFactory;
                if (oldIndicationNodeFactory != null && !qp2.p(indicationNodeFactory, oldIndicationNodeFactory)) {
                    w71 indicationNode = node.P;
                    // A present node is detached through f1, then P is cleared and p1 runs; when
                    // there is no node and W is set, nothing happens.
                    if (indicationNode != null || !node.W) {
                        if (indicationNode != null) {
                            node.f1(indicationNode);
                        }
                        node.P = null;
                        node.p1();
                    }
                }
                return ec7.a;
            }
            default: {
                node.t1();
                return Boolean.TRUE;
            }
        }
    }
}
