/*
 * The tip screen's state: where the tip goes (target, e.g. a TipWallet) and eight more values the
 * first commit names only by position in copy (b to i); copy takes R8's mask, a set bit keeping
 * the current value (bit 1 target, 2 b, 4 c, ... 256 i).
 */
package unnamed;

public final class TipUiState {
    public final TipTarget target;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final boolean f;
    public final Object g;
    public final Object h;
    public final boolean i;

    public TipUiState(TipTarget target, Object b, Object c, Object d, Object e, boolean f, Object g, Object h, boolean i) {
        this.target = target;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public static TipUiState copy(TipUiState s, TipTarget target, Object b, Object c, Object d, Object e, boolean f, Object g, Object h,
            boolean i, int mask) {
        return new TipUiState((mask & 1) != 0 ? s.target : target, (mask & 2) != 0 ? s.b : b, (mask & 4) != 0 ? s.c : c,
                (mask & 8) != 0 ? s.d : d, (mask & 16) != 0 ? s.e : e, (mask & 32) != 0 ? s.f : f, (mask & 64) != 0 ? s.g : g,
                (mask & 128) != 0 ? s.h : h, (mask & 256) != 0 ? s.i : i);
    }
}
