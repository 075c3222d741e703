/*
 * Runs one of several fixed actions on a wr6 node, chosen by the byte id given at construction.
 * Some actions launch a tr6 coroutine in the node's scope and answer TRUE at once, one keeps the
 * node's stored job in step with k1(), and the rest return values read from the node or unit.
 */
package unnamed;

public final class ActionRunner implements Clock2 {

    public final byte id;

    public final wr6 node;

    public ActionRunner(wr6 node, byte b) {
        this.id = b;
        this.node = node;
    }

    @Override
    public final Object execute() {
        byte b = this.id;
        nw6 selection = nw6.Selection;
        ec7 unit = ec7.a;
        wr6 node = this.node;

        switch (b) {
            case 0:
                // Cases 0, 6 and 10 differ only in the tr6 variant byte they launch (1, 2 and 0),
                // and the launched job is not kept.
                Coroutines.S(node.S0(), null, null, new tr6(node, null, (byte) 1), 3);
                return Boolean.TRUE;
            case 1:
                node.R = (cm7) af.s(node, oq0.v);
                node.G.h = node.k1();
                // A job starts only when k1() is true and none is stored, so repeated calls never
                // launch a duplicate.
                if (node.k1() && node.S == null) {
                    node.S = Coroutines.S(node.S0(), null, null, new tr6(node, null, (byte) 4), 3);
                } else if (!node.k1()) {
                    gr2 job = node.S;
                    if (job != null) {
                        job.g(null);
                    }
                    node.S = null;
                }
                return unit;
            case 2:
            case 3:
                xv.U(node);
                return unit;
            case 4:
                return CompositeKeyHash.B(node);
            case 5:
                // A non-null case 4 result gives or6.b; null gives or6.a.
                return CompositeKeyHash.B(node) != null ? or6.b : or6.a;
            case 6:
                Coroutines.S(node.S0(), null, null, new tr6(node, null, (byte) 2), 3);
                return Boolean.TRUE;
            case 7:
                return node.E.a.d().q.toString();
            case 8:
                if (!node.k1()) {
                    o22 state = node.N;
                    if (state.B) {
                        h22.m1(state.J);
                    }
                } else if (!node.I) {
                    ((z71) node.l1()).b();
                }
                return Boolean.TRUE;
            case 9:
                if (!node.k1()) {
                    o22 state2 = node.N;
                    if (state2.B) {
                        h22.m1(state2.J);
                    }
                }
                node.G.x(selection);
                return Boolean.TRUE;
            case 10:
                Coroutines.S(node.S0(), null, null, new tr6(node, null, (byte) 0), 3);
                return Boolean.TRUE;
            case 11:
                if (node.V != null) {
                    ((z71) node.l1()).b();
                } else {
                    node.m1(true);
                }
                return unit;
            // Any id above 11 lands here and calls G.x like case 9, but returns unit instead of
            // TRUE.
            default:
                node.G.x(selection);
                return unit;
        }
    }
}
