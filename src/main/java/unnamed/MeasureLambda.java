package unnamed;

public final class MeasureLambda implements q72 {
    public final byte kind;
    public final de2 state;

    public MeasureLambda(de2 composableState, byte b) {
        this.kind = b;
        this.state = composableState;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        um1 alignment = um1.o;
        de2 state = this.state;
        uc3 layout = (uc3) obj;
        oc3 measurable = (oc3) obj2;
        ms0 constraints = (ms0) obj3;
        switch (b) {
            case 0: {
                layout.getClass();
                measurable.getClass();
                bz4 placeable = measurable.r(constraints.a);
                state.c.i(placeable.p);
                // The offset is state.d passed through a02.w with bounds 0 and state.c, then
                // through lb3.H; the reported p shrinks by that amount.
                int offset = lb3.H(a02.w(state.d.h(), 0.0f, state.c.h()));
                return layout.O(placeable.o, placeable.p - offset, alignment, new e0(placeable, (byte) 8));
            }
            default: {
                layout.getClass();
                measurable.getClass();
                bz4 placeable = measurable.r(constraints.a);
                state.a.i(placeable.p);
                float h = state.b.h();
                // The offset is state.b but never below minus the recorded p. Example: with p 100
                // and state.b at -150, -100 is passed to lb3.H.
                float bottom = -state.a.h();
                int offset = lb3.H(h < bottom ? bottom : h);
                return layout.O(placeable.o, placeable.p + offset, alignment, new p3(placeable, offset, (byte) 2));
            }
        }
    }
}
