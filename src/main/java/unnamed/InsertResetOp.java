package unnamed;

public final class InsertResetOp extends yx3 {
    public static final InsertResetOp DEFAULT = new InsertResetOp(0, 0, 3);

    // Moves the slot writer back to its start; not allowed while inserting.
    @Override
    public final void a(j60 changes, cj applier, rb5 slots, ve manager, zx3 context) {
        if (slots.n != 0) {
            re0.a("Cannot reset when inserting");
        }
        // F() runs before any field is zeroed.
        slots.F();
        slots.t = 0;
        // Unlike its neighbours, u is derived from n() and h instead of being reset to zero.
        slots.u = slots.n() - slots.h;
        slots.i = 0;
        slots.j = 0;
        slots.o = 0;
    }

    public InsertResetOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
