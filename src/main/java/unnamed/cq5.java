/*
 * One row of the settings search results: the hit, its title, the text shown under a page hit
 * (empty for none) and the text shown under an entry hit (null for none).
 */
package unnamed;

public class cq5 {
    public final SettingsSearchHit a;
    public final String b;
    public final String c;
    public final String d;

    public cq5(SettingsSearchHit a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof cq5)) return false;
        cq5 o = (cq5) other;
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b) && java.util.Objects.equals(c, o.c) && java.util.Objects.equals(d, o.d);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b, c, d);
    }

    @Override
    public String toString() {
        return "cq5(a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ")";
    }
}
