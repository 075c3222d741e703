/*
 * The tip amount presets: c the amounts (piconero), d the selected one (null for none), unit the
 * unit the amounts are shown in (the Monero page's amount unit).
 */
package unnamed;

public final class TipPresets {
    public final java.util.List c;
    public final Long d;
    public final TipDetails unit;

    public TipPresets(java.util.List c, Long d, TipDetails unit) {
        this.c = c;
        this.d = d;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TipPresets)) return false;
        TipPresets o = (TipPresets) other;
        return java.util.Objects.equals(c, o.c) && java.util.Objects.equals(d, o.d) && unit == o.unit;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(c, d, unit);
    }

    @Override
    public String toString() {
        return "TipPresets(c=" + c + ", d=" + d + ", unit=" + unit + ")";
    }
}
