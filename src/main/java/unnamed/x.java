/*
 * x: the clickable node (foundation's AbstractClickableNode under R8's names), as far as its
 * indication handling goes: M is the indication factory read from LocalIndication, P the node it
 * created, W whether the node waits for an interaction before creating it; f1 undelegates a node,
 * p1 creates the indication node again when needed, t1 runs the click.
 */
package unnamed;

public abstract class x {
    public gl2 M;
    public w71 P;
    public boolean W;

    /** Stops delegating to the given node. */
    public abstract void f1(w71 node);

    /** Creates the indication node for the current factory if one is needed now. */
    public abstract void p1();

    /** Runs the node's click. */
    public abstract void t1();
}
